/*
 * A plain record of three public fields with no behaviour of its own.
 */
package com.z012.single.z012v3.UIView;

import z012.java.ui.UIMessageObject;

//底部按钮以ShowNext打开的页面：其视图、所用的顶部栏及当时的框架状态
public class BottomBarStatus {
	public String TopBar;
	public UIViewControlBase CachedView;
	public UIMessageObject CachedStatus;
}
