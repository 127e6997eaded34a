/*
 * Passes the whole message to the current frame's SetFrameModel, which reads the frame settings,
 * and answers empty, or logs and answers the exception.
 */
package com.z012.single.z012v3.UIView.UIViewControl;

import com.z012.single.z012v3.UIView.UIViewMgr;

import z012.java.deviceadpater.MyLog;
import z012.java.localext.InvokeResult;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;

//设置当前框架：TopBar（顶部按钮的JSON数组）、BottomBar（底部按钮的JSON数组）、ViewDirection
public class PageConfigFrame implements IMessageEvent {

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
		UIMessageObject e = (UIMessageObject)paras;
		try {
			// The message object itself goes in, not single values; a null current frame ends in
			// the catch.
			UIViewMgr.Instance().CurrentAppContentViewFrame.SetFrameModel(e);
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(e.getInvokeParas(), ""));
		} catch (Exception _err) {
			MyLog.Instance().WriteErrorLog(_err);
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(e.getInvokeParas(), _err));
		}
	}
}
