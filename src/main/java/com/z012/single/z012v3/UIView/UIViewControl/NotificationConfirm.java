/*
 * Shows a modal dialog with Title and Message and two buttons, answering the call from whichever
 * button's listener runs. No answer is sent until one of them is tapped.
 */
package com.z012.single.z012v3.UIView.UIViewControl;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.z012.single.z012v3.UIView.UIViewMgr;

import z012.externaladapter.ExternalCommandMgr;
import z012.java.localext.InvokeParas;
import z012.java.localext.InvokeResult;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;

//确认框，返回按下的按钮："OK" 或 "Cancel"
public class NotificationConfirm implements IMessageEvent {

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
		UIMessageObject e = (UIMessageObject)paras;
		final InvokeParas _paras = e.getInvokeParas();
		AlertDialog.Builder _builder = new AlertDialog.Builder(ExternalCommandMgr.Instance().getMainActivity());
		// Not cancelable, so back or outside taps cannot close it without an answer; exactly one
		// of the two listeners answers.
		_builder.setTitle(e.GetValue("Title")).setMessage(e.GetValue("Message")).setCancelable(false);
		_builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, "OK"));
			}
		});
		_builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, "Cancel"));
			}
		});
		// show returns at once, and the handler ends without answering; the answer comes only from
		// a button.
		_builder.show();
	}
}
