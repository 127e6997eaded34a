/*
 * Opens a mail app through ACTION_SENDTO on a mailto: address, with Subject and Body passed as
 * extras. It answers empty on success or with the exception raised.
 */
package com.z012.single.z012v3.UIView.UIViewControl;

import android.content.Intent;
import android.net.Uri;

import com.z012.single.z012v3.UIView.UIViewMgr;

import z012.externaladapter.ExternalCommandMgr;
import z012.java.localext.InvokeParas;
import z012.java.localext.InvokeResult;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;

//打开邮件程序写一封邮件
public class ConnectionSendEMail implements IMessageEvent {

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
		UIMessageObject e = (UIMessageObject)paras;
		InvokeParas _paras = e.getInvokeParas();
		try {
			String _address = e.GetValue("Address");
			// Null becomes empty so the URI reads "mailto:" rather than "mailto:null", and the
			// mail app then opens with no recipient.
			if (_address == null) _address = "";
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + _address));
			// Subject and Body are not defaulted like Address; they go into the intent as they
			// come.
			intent.putExtra(Intent.EXTRA_SUBJECT, e.GetValue("Subject"));
			intent.putExtra(Intent.EXTRA_TEXT, e.GetValue("Body"));
			ExternalCommandMgr.Instance().getMainActivity().startActivity(intent);
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, ""));
		} catch (Exception _err) {
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, _err));
		}
	}
}
