/*
 * A message handler that sets UmsAgent's app key from AppKey and then answers the call with an
 * empty result.
 */
package com.z012.single.z012v3.UIView.UIViewControl;

import com.z012.single.cobub.UmsAgent;
import com.z012.single.z012v3.UIView.UIViewMgr;

import z012.java.localext.InvokeParas;
import z012.java.localext.InvokeResult;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;

// Statistics: sets the app key (AppKey) that the kept events carry.
public class CobubInit implements IMessageEvent {

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
		UIMessageObject e = (UIMessageObject) paras;
		InvokeParas _paras = e.getInvokeParas();
		String _appKey = e.GetValue("AppKey");
		// A missing AppKey is passed as an empty string rather than null.
		UmsAgent.setAppKey(_appKey == null ? "" : _appKey);
		UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, ""));
	}
}
