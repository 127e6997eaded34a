package com.z012.single.z012v3.UIView.UIViewControl;

import com.z012.single.z012v3.UIView.UIViewControlBase;

import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;

public class PageShowNext implements IMessageEvent {

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
	}
	public static void ShowNextView(UIMessageObject e, UIViewControlBase _view) {
	}
}
