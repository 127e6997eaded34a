/*
 * Keeps at most one blocking progress dialog in a static field; showing a new one first dismisses
 * the old one, and closing clears the field.
 */
package com.z012.single.util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The loading dialog shown while the app data is prepared.
 */
public class MessageBox {

    private static ProgressDialog loadDataDialog;

    public static void showLoadDataDialog(Activity activity, String message) {
        // Closing first keeps an earlier dialog from staying on screen with nothing left to
        // dismiss it.
        closeLoadDataDialog();
        loadDataDialog = new ProgressDialog(activity);
        loadDataDialog.setMessage(message);
        loadDataDialog.setCancelable(false);
        loadDataDialog.show();
    }

    public static void closeLoadDataDialog() {
        if (loadDataDialog != null && loadDataDialog.isShowing()) {
            loadDataDialog.dismiss();
        }
        loadDataDialog = null;
    }
}
