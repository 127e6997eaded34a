package com.z012.single.z012v3.UIView.UIViewControl;

import com.z012.single.z012v3.UIView.UIViewMgr;

import z012.java.localext.InvokeResult;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;

//返回当前框架的上一个页面

public class PageShowBack implements IMessageEvent {

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
		UIMessageObject e = (UIMessageObject) paras;

		UIViewMgr.Instance().AddFinishedResult(new InvokeResult(e.getInvokeParas(), ""));
		ShowBackAction(e);
	}

	/** One view back in the current frame; with none left, the frame is closed. */
	public static void ShowBackAction(UIMessageObject e) {
		if (UIViewMgr.Instance().CurrentAppContentViewFrame == null
				|| !UIViewMgr.Instance().CurrentAppContentViewFrame.ShowBackView())
			PageShowOut.ShowOutAction(e);
	}
}
