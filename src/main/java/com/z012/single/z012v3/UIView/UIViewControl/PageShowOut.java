package com.z012.single.z012v3.UIView.UIViewControl;

import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;

public class PageShowOut implements IMessageEvent {

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
	}
	public static void ShowOutAction(UIMessageObject e) {
	}
}
