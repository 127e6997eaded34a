/*
 * A message handler that reads the package Url from the update server's /version and downloads it,
 * passing a status text to the downloader. It writes the package to the current app's temp data
 * and starts an ACTION_VIEW intent with the package-archive MIME type in a new task. The call is
 * answered once the installer has been started, not when installation ends. Any failure is logged
 * and answered as the error.
 */
package com.z012.single.z012v3.UIView.UIViewControl;

import android.content.Intent;
import android.net.Uri;

import com.z012.single.z012v3.UIView.UIViewMgr;

import org.json.JSONObject;

import java.io.File;

import z012.externaladapter.ExternalCommandMgr;
import z012.java.deviceadpater.MyLog;
import z012.java.localext.InvokeParas;
import z012.java.localext.InvokeResult;
import z012.java.model.FileMgr;
import z012.java.model.SysEnvironment;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;

// Downloads the update server's newest package (the Url of GET /version) into the app's temp data
// as upgrade.apk and hands it to the installer.
public class AppVersionUpgrade implements IMessageEvent {

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
		InvokeParas _paras = ((UIMessageObject) paras).getInvokeParas();
		try {
			// getString, unlike optString, throws when Url is missing, so that case is answered as
			// an error before anything is downloaded.
			String _url = new JSONObject(AppVersionInit.GetFromServer("/version")).getString("Url");
			FileMgr _tData = SysEnvironment.Instance().getCurrentApp().getTDataMgr();
			_tData.WriteFileBinary("upgrade.apk", AppVersionInit.Download(_url, "正在下载新版本"));
			Intent _intent = new Intent(Intent.ACTION_VIEW);
			_intent.setDataAndType(Uri.fromFile(new File(_tData.GetFileFullPath("upgrade.apk"))), "application/vnd.android.package-archive");
			_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			ExternalCommandMgr.Instance().getMainActivity().startActivity(_intent);
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, ""));
		} catch (Exception _err) {
			MyLog.Instance().WriteErrorLog(_err);
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, _err));
		}
	}
}
