package com.z012.single.z012v3.UIView;

import z012.java.ui.UIMessageObject;

public class BottomBarStatus {
	public String TopBar;
	public UIViewControlBase CachedView;
	public UIMessageObject CachedStatus;
}
