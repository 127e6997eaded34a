package com.z012.single.z012v3.UIView;

import z012.java.ui.UIMessageObject;

public class BottomButtonItem extends UIMessageObject {
}
