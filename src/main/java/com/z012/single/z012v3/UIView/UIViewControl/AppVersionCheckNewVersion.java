/*
 * A message handler that fetches the update server's /version JSON and compares its Version with
 * the installed version name. It answers with a JSON result of three strings. Any failure, from a
 * missing server setting to bad JSON or a missing package name, is logged and answered as the
 * error instead.
 */
package com.z012.single.z012v3.UIView.UIViewControl;

import com.z012.single.z012v3.UIView.UIViewMgr;

import org.json.JSONObject;

import z012.java.deviceadpater.MyLog;
import z012.java.deviceadpater.MyTools;
import z012.java.localext.InvokeParas;
import z012.java.localext.InvokeResult;
import z012.java.localext.JSONData;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;

/**
 * Compares the update server's newest version with the installed one; answers
 * {"HasNewVersion":"true"|"false","Version":<the server's>,"Url":<its package>}.
 */
public class AppVersionCheckNewVersion implements IMessageEvent {

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
		InvokeParas _paras = ((UIMessageObject) paras).getInvokeParas();
		try {
			JSONObject _server = new JSONObject(AppVersionInit.GetFromServer("/version"));
			String _version = _server.optString("Version");
			JSONData _result = new JSONData();
			_result.addStringValue("HasNewVersion", String.valueOf(IsNewer(_version, AppVersionInit.InstalledVersion())));
			_result.addStringValue("Version", _version);
			_result.addStringValue("Url", _server.optString("Url"));
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, _result));
		} catch (Exception _err) {
			MyLog.Instance().WriteErrorLog(_err);
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, _err));
		}
	}

	/** Dotted versions compared part by part as numbers ("1.10" > "1.9", "1.0" = "1.0.0"). */
	private static boolean IsNewer(String _version, String _installed) {
		String[] _a = _version.split("\\.");
		String[] _b = _installed.split("\\.");
		// Runs to the longer of the two lengths, with a missing part counting as 0: "1.2" against
		// "1.2.1" compares 1=1, then 2=2, then 0<1, so it returns false.
		for (int i = 0; i < Math.max(_a.length, _b.length); i++) {
			int _x = i < _a.length ? MyTools.Instance().strToInt(_a[i], 0) : 0;
			int _y = i < _b.length ? MyTools.Instance().strToInt(_b[i], 0) : 0;
			if (_x != _y) {
				return _x > _y;
			}
		}
		// All parts equal means not newer, so a server version equal to the installed one answers
		// "false".
		return false;
	}
}
