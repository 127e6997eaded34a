package com.z012.single.z012v3.UIView.UIViewControl;

import com.z012.single.z012v3.UIView.UIViewMgr;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import z012.java.deviceadpater.MyLog;
import z012.java.localext.InvokeParas;
import z012.java.localext.InvokeResult;
import z012.java.model.SysEnvironment;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;
import z012.java.viewadapter.UIMgr;

/**
 * 下载文件: SrcUrl into TargetFile of the current app's temp data, answering TargetFile.
 */
public class LocalFileDownloadFile implements IMessageEvent {

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
		InvokeParas _paras = ((UIMessageObject)paras).getInvokeParas();
		try {
			String _srcURL = _paras.GetParamByName("SrcUrl");
			String _targetFile = _paras.GetParamByName("TargetFile");
			if (_targetFile == null || _targetFile.length() <= 0) throw new Exception("TargetFile参数无效");
			File _file = new File(SysEnvironment.Instance().getCurrentApp().getTDataMgr().GetFileFullPath(_targetFile));
			_file.getParentFile().mkdirs();
			FileOutputStream _out = new FileOutputStream(_file);
			try {
				Download(_srcURL, _out, "正在下载" + _targetFile);
			} finally {
				_out.close();
			}
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, _targetFile));
		} catch (Exception _err) {
			MyLog.Instance().WriteErrorLog(_err);
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, _err));
		}
	}

	/**
	 * Copies the body of _url to _out. With a _status message, the status dialog shows it and the
	 * share that has arrived (where the length is known) until the download ends.
	 */
	static void Download(String _url, OutputStream _out, String _status) throws Exception {
		if (_status != null) UIMgr.Instance().ShowStatusMessage(_status);
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection)new URL(_url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) throw new Exception("下载失败: " + _url + ": " + conn.getResponseCode());
			long _length = conn.getContentLength();
			long _done = 0;
			long _percent = -1;
			InputStream _in = conn.getInputStream();
			try {
				byte[] _buffer = new byte[4096];
				int _count;
				while ((_count = _in.read(_buffer)) > 0) {
					_out.write(_buffer, 0, _count);
					_done += _count;
					// one message to the UI thread per percent, not per buffer
					if (_status != null && _length > 0 && _done * 100 / _length != _percent) {
						_percent = _done * 100 / _length;
						UIMgr.Instance().ShowStatusMessage2(" " + _percent + "%");
					}
				}
			} finally {
				_in.close();
			}
		} finally {
			if (conn != null) conn.disconnect();
			if (_status != null) UIMgr.Instance().ShowStatusMessage("");
		}
	}
}
