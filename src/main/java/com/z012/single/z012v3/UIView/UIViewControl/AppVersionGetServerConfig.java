/*
 * A message handler that answers with the update server's /config text. A missing UpdateServer
 * setting, a failed download or a decoding error is logged and answered as the error.
 */
package com.z012.single.z012v3.UIView.UIViewControl;

import com.z012.single.z012v3.UIView.UIViewMgr;

import z012.java.deviceadpater.MyLog;
import z012.java.localext.InvokeParas;
import z012.java.localext.InvokeResult;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;

// Answers the update server's configuration (GET <UpdateServer>/config) as text.
public class AppVersionGetServerConfig implements IMessageEvent {

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
		InvokeParas _paras = ((UIMessageObject) paras).getInvokeParas();
		try {
			// The text is passed through without parsing, so a configuration that isn't valid JSON
			// still counts as success.
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, AppVersionInit.GetFromServer("/config")));
		} catch (Exception _err) {
			MyLog.Instance().WriteErrorLog(_err);
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, _err));
		}
	}
}
