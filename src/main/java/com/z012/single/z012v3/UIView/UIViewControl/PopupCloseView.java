/*
 * Closes the popup opened by PopupOpenView, if there is one, and then answers the caller with an
 * empty result.
 */
package com.z012.single.z012v3.UIView.UIViewControl;

import com.z012.single.z012v3.UIView.UIViewMgr;

import z012.java.localext.InvokeResult;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;

//关闭Popup.OpenView弹出的视图

public class PopupCloseView implements IMessageEvent {

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
		PopupOpenView.CloseView();
		UIViewMgr.Instance().AddFinishedResult(new InvokeResult(((UIMessageObject) paras).getInvokeParas(), ""));
	}
}
