/*
 * Closes the current frame in answer to a UI message. The caller is answered first. The frame's
 * parent then becomes current and slides in from the left, or, when there is no parent, the main
 * activity finishes. The old frame is disposed last.
 */
package com.z012.single.z012v3.UIView.UIViewControl;

import com.z012.single.z012v3.ExternalService;
import com.z012.single.z012v3.UIView.AppFrameView;
import com.z012.single.z012v3.UIView.UIViewMgr;

import z012.java.localext.InvokeResult;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;

//关闭当前框架

public class PageShowOut implements IMessageEvent {

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
		UIMessageObject e = (UIMessageObject) paras;

		UIViewMgr.Instance().AddFinishedResult(new InvokeResult(e.getInvokeParas(), ""));
		ShowOutAction(e);
	}

	/**
	 * The current frame is closed and the one under it comes back; closing the first frame
	 * closes the activity.
	 */
	public static void ShowOutAction(UIMessageObject e) {
		AppFrameView _frame = UIViewMgr.Instance().CurrentAppContentViewFrame;
		AppFrameView _parent = (_frame == null) ? null : _frame.ParentFrame;

		// Changed before the old frame is disposed, so the manager no longer points at it.
		UIViewMgr.Instance().CurrentAppContentViewFrame = _parent;
		if (_parent == null) {
			if (ExternalService.Instance().MainForm != null)
				ExternalService.Instance().MainForm.finish();
		} else {
			ExternalService.Instance().AppMainView.ShowViewAnimation(_parent, null, "FromLeft",
					UIViewMgr.Instance().DefaultAnimationTime, null, null);
		}
		// With no current frame, _parent was null as well, so the activity was finished and there
		// is nothing to dispose.
		if (_frame != null)
			_frame.DisposeView();
	}
}
