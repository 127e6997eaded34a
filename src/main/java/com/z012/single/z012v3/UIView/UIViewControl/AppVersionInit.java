package com.z012.single.z012v3.UIView.UIViewControl;

import android.app.Activity;

import com.z012.single.z012v3.UIView.UIViewMgr;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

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
		return new String(Download(_server + _path), "UTF-8");
	}

	static byte[] Download(String _url) throws Exception {
		HttpURLConnection _conn = (HttpURLConnection) new URL(_url).openConnection();
		try {
			_conn.setConnectTimeout(15000);
			_conn.setReadTimeout(15000);
			if (_conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception(_url + ": HTTP " + _conn.getResponseCode());
			}
			InputStream _in = _conn.getInputStream();
			ByteArrayOutputStream _out = new ByteArrayOutputStream();
			byte[] _buffer = new byte[8192];
			int _n;
			while ((_n = _in.read(_buffer)) > 0) {
				_out.write(_buffer, 0, _n);
			}
			_in.close();
			return _out.toByteArray();
		} finally {
			_conn.disconnect();
		}
	}
}
