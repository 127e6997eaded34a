/*
 * A single app-wide spinner progress dialog that callers show, update and hide through the shared
 * instance. isClosed tracks whether the dialog is up, so ShowView and HideView act only on a state
 * change. ShowMessage sets a base message and ShowMessage2 shows that base with a suffix. Hiding
 * clears the base message.
 */
package com.z012.single.z012v3.UIView.MaskView;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import z012.externaladapter.ExternalCommandMgr;

public class StatusView {

	/**
	 * Built when the class is first loaded, so the main activity from ExternalCommandMgr must
	 * already exist at that point.
	 */
	private static StatusView mInstance = new StatusView();

	public static StatusView Instance() {
		return mInstance;
	}

	public boolean isClosed = true;
	private ProgressDialog dialog;
	/**
	 * Base text kept for ShowMessage2. It is reset to an empty string on every HideView.
	 */
	private String currentMsg;

	public StatusView() {
		dialog = new ProgressDialog(	ExternalCommandMgr.Instance()	.getMainActivity());
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setTitle("进度对话框");
        dialog.setIcon(android.R.drawable.ic_dialog_info);
        // The cancel button goes through HideView, so the stored message is cleared as well.
        dialog.setButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {  
            	button_cancle_Click();
            }
        });
        dialog.setIndeterminate(false);
        dialog.setCancelable(true);		
        // Back cancels the dialog; HideView dismisses it, so this runs for the user's cancel alone.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            	isClosed = true;
            }
        });
	}

	public void ShowMessage(String _msg) {
		currentMsg = _msg;
		dialog.setMessage(_msg);
	}

	private void button_cancle_Click() {
		HideView();
	}

	/**
	 * The suffix is appended to the stored base but not saved, so repeated calls replace it rather
	 * than pile up. For example, a base of "Loading" with " 50%" shows "Loading 50%".
	 */
	public void ShowMessage2(String _msg) {
		dialog.setMessage(currentMsg + _msg);
	}

	public void ShowView() {
		if (isClosed) {
			dialog.show();
			isClosed = false;
		}
	}

	public void HideView() {
		if (!isClosed) {
			// Checks again under the lock so two callers racing past the outer test dismiss the
			// dialog only once.
			synchronized (this) {
				if (!isClosed) {
					ShowMessage("");
					dialog.dismiss();
					isClosed = true;
				}
			}
		}
	}
}
