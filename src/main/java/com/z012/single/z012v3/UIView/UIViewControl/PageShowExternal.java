/*
 * Opens Url with ACTION_VIEW so the system picks an outside app to show it. It answers empty, or
 * logs and answers the error.
 */
package com.z012.single.z012v3.UIView.UIViewControl;

import android.content.Intent;
import android.net.Uri;

import com.z012.single.z012v3.UIView.UIViewMgr;

import z012.externaladapter.ExternalCommandMgr;
import z012.java.deviceadpater.MyLog;
import z012.java.localext.InvokeResult;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;

//用外部程序打开Url

public class PageShowExternal implements IMessageEvent {

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
		UIMessageObject e = (UIMessageObject) paras;

		try {
			String _url = e.GetValue("Url");
			// An empty or missing Url fails here instead of starting a view intent with an empty
			// URI.
			if (_url == null || _url.length() <= 0)
				throw new Exception("Url is empty");
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(_url));
			// When no app handles the URI, startActivity throws and the catch answers that error.
			ExternalCommandMgr.Instance().getMainActivity().startActivity(intent);
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(e.getInvokeParas(), ""));
		} catch (Exception _err) {
			MyLog.Instance().WriteErrorLog(_err);
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(e.getInvokeParas(), _err));
		}
	}
}
