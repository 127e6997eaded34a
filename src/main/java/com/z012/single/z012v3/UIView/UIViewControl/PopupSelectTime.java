/*
 * Opens the SelectTime picker on the main activity with the caller's invoke parameters; this
 * handler adds no result itself.
 */
package com.z012.single.z012v3.UIView.UIViewControl;

import com.z012.single.z012v3.UIView.PopupView.SelectTime;

import z012.externaladapter.ExternalCommandMgr;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;

//选择时间，确定后返回所选时间

public class PopupSelectTime implements IMessageEvent {

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
		UIMessageObject e = (UIMessageObject) paras;
		new SelectTime(ExternalCommandMgr.Instance().getMainActivity(), e.getInvokeParas()).SetModel();
	}
}
