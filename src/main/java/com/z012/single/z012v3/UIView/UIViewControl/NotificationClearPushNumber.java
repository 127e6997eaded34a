/*
 * Cancels every notification this app has posted, such as those from NotificationPost, through the
 * NotificationManager. It answers empty or with the exception.
 */
package com.z012.single.z012v3.UIView.UIViewControl;

import android.app.NotificationManager;
import android.content.Context;

import com.z012.single.z012v3.UIView.UIViewMgr;

import z012.externaladapter.ExternalCommandMgr;
import z012.java.localext.InvokeParas;
import z012.java.localext.InvokeResult;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;

//清除本应用发出的全部通知
public class NotificationClearPushNumber implements IMessageEvent {

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
		InvokeParas _paras = ((UIMessageObject)paras).getInvokeParas();
		try {
			NotificationManager _manager = (NotificationManager) ExternalCommandMgr.Instance().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
			// cancelAll covers every id, including the ones NotificationPost took from its
			// counter.
			_manager.cancelAll();
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, ""));
		} catch (Exception _err) {
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, _err));
		}
	}
}
