package com.z012.single.z012v3.UIView.UIViewControl;

import z012.java.ui.IMessageEvent;

public class ArrayViewCreateView implements IMessageEvent {

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
	}
}
