/*
 * Starts an activity of another app from Action, Package, Class and Data. A package alone launches
 * that app's launcher entry; otherwise an explicit or implicit Intent is built from the values
 * given. Data is added in both cases, and failures, such as no matching activity, are logged and
 * answered as errors.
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

//启动其他应用的Activity

public class PageCallExternal implements IMessageEvent {

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
		UIMessageObject e = (UIMessageObject) paras;

		String _action = e.GetValue("Action");
		String _package = e.GetValue("Package");
		String _class = e.GetValue("Class");
		String _data = e.GetValue("Data");
		try {
			Intent intent;
			// For example, Package "p" with no Class or Action takes the launcher path, Package
			// "p" with Class "p.A" builds an explicit component, and Action alone gives an
			// implicit intent.
			if (_package != null && _package.length() > 0 && (_class == null || _class.length() <= 0)
					&& (_action == null || _action.length() <= 0)) {
				// only a package: the app's launcher activity
				intent = ExternalCommandMgr.Instance().getMainActivity().getPackageManager().getLaunchIntentForPackage(_package);
				// getLaunchIntentForPackage gives null for a package that is not installed or has
				// no launcher activity.
				if (intent == null)
					throw new Exception("no activity to start in " + _package);
			} else {
				intent = new Intent();
				if (_action != null && _action.length() > 0)
					intent.setAction(_action);
				if (_package != null && _package.length() > 0) {
					// Class counts only together with Package; a Class without Package is not
					// used.
					if (_class != null && _class.length() > 0)
						intent.setClassName(_package, _class);
					else
						intent.setPackage(_package);
				}
			}
			// Data is set last, so on the launcher path it is added to the intent that
			// getLaunchIntentForPackage returned.
			if (_data != null && _data.length() > 0)
				intent.setData(Uri.parse(_data));
			ExternalCommandMgr.Instance().getMainActivity().startActivity(intent);
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(e.getInvokeParas(), ""));
		} catch (Exception _err) {
			MyLog.Instance().WriteErrorLog(_err);
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(e.getInvokeParas(), _err));
		}
	}
}
