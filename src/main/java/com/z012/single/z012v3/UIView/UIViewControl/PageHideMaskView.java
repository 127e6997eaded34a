/*
 * Hides the mask view held in the UIMaskView field of UIViewMgr and then answers the call with an
 * empty result.
 */
package com.z012.single.z012v3.UIView.UIViewControl;

import com.z012.single.z012v3.UIView.UIViewMgr;

import z012.java.localext.InvokeResult;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;

//隐藏遮罩层

public class PageHideMaskView implements IMessageEvent {

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
		UIMessageObject e = (UIMessageObject) paras;

		UIViewMgr.Instance().UIMaskView.HideView();
		UIViewMgr.Instance().AddFinishedResult(new InvokeResult(e.getInvokeParas(), ""));
	}
}
