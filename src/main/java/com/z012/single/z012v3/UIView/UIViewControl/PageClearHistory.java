/*
 * Clears the page history of the current frame when there is one, then answers empty in every
 * case.
 */
package com.z012.single.z012v3.UIView.UIViewControl;

import com.z012.single.z012v3.UIView.UIViewMgr;

import z012.java.localext.InvokeResult;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;

//清除当前框架的页面历史

public class PageClearHistory implements IMessageEvent {

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
		UIMessageObject e = (UIMessageObject) paras;

		// With no current frame there is nothing to clear, and the call still succeeds.
		if (UIViewMgr.Instance().CurrentAppContentViewFrame != null)
			UIViewMgr.Instance().CurrentAppContentViewFrame.ClearHistory();
		UIViewMgr.Instance().AddFinishedResult(new InvokeResult(e.getInvokeParas(), ""));
	}
}
