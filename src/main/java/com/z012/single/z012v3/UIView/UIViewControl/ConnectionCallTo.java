/*
 * Opens the system dialer with the number from PhoneNumber filled in, without placing the call. It
 * answers empty on success or with the exception on failure.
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

//拨打电话
public class ConnectionCallTo implements IMessageEvent {

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
		UIMessageObject e = (UIMessageObject)paras;
		InvokeParas _paras = e.getInvokeParas();
		try {
			String _phoneNumber = e.GetValue("PhoneNumber");
			// A missing number becomes empty, so the URI reads "tel:" with no digits instead of
			// the concatenation producing "tel:null".
			if (_phoneNumber == null) _phoneNumber = "";
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + _phoneNumber));
			// startActivity throws when no app handles ACTION_DIAL, and the catch turns that into
			// an error answer.
			ExternalCommandMgr.Instance().getMainActivity().startActivity(intent);
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, ""));
		} catch (Exception _err) {
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, _err));
		}
	}
}
