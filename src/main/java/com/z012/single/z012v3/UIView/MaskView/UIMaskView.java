package com.z012.single.z012v3.UIView.MaskView;

public class UIMaskView {
}
