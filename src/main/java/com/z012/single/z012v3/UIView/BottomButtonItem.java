package com.z012.single.z012v3.UIView;

import z012.java.ui.UIMessageObject;

//底部按钮的定义：Name、Image、SelectedImage、TargetUrl、ViewType、ShowType、JavascriptMethod、Selected、TopBar
public class BottomButtonItem extends UIMessageObject {
}
