package com.z012.single.z012v3.UIView.UIViewControl;

import android.app.Activity;

import com.z012.single.z012v3.UIView.UIViewMgr;

import java.io.ByteArrayOutputStream;

import z012.externaladapter.ExternalCommandMgr;
import z012.java.deviceadpater.MyLog;
import z012.java.localext.InvokeParas;
import z012.java.localext.InvokeResult;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;

/**
 * Answers the installed version (the package's version name). The update server is the setting
 * "UpdateServer" (preferences "settings", e.g. "http://update.example:8080"); it answers
 * GET /version with {"Version":"1.1","Url":"<the new package>"} and GET /config with its
 * configuration (JSON).
 */
public class AppVersionInit implements IMessageEvent {

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
		InvokeParas _paras = ((UIMessageObject) paras).getInvokeParas();
		try {
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, InstalledVersion()));
		} catch (Exception _err) {
			MyLog.Instance().WriteErrorLog(_err);
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, _err));
		}
	}

	static String InstalledVersion() throws Exception {
		Activity _activity = ExternalCommandMgr.Instance().getMainActivity();
		return _activity.getPackageManager().getPackageInfo(_activity.getPackageName(), 0).versionName;
	}

	/** The update server's answer to GET <UpdateServer><path>, as text. */
	static String GetFromServer(String _path) throws Exception {
		String _server = ExternalCommandMgr.Instance().getMainActivity().getSharedPreferences("settings", 0).getString("UpdateServer", "");
		if (_server.length() == 0) {
			throw new Exception("no update server set");
		}
		return new String(Download(_server + _path, null), "UTF-8");
	}

	static byte[] Download(String _url, String _status) throws Exception {
		ByteArrayOutputStream _out = new ByteArrayOutputStream();
		LocalFileDownloadFile.Download(_url, _out, _status);
		return _out.toByteArray();
	}
}
