package com.z012.single.z012v3.UIView.UIViewControl;

import com.z012.single.z012v3.UIView.UIViewMgr;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import z012.java.deviceadpater.MyLog;
import z012.java.localext.InvokeParas;
import z012.java.localext.InvokeResult;
import z012.java.model.SysEnvironment;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;

/**
 * 下载文件: SrcUrl into TargetFile of the current app's temp data, answering TargetFile.
 */
public class LocalFileDownloadFile implements IMessageEvent {

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
		InvokeParas _paras = ((UIMessageObject)paras).getInvokeParas();
		HttpURLConnection conn = null;
		try {
			String _srcURL = _paras.GetParamByName("SrcUrl");
			String _targetFile = _paras.GetParamByName("TargetFile");
			if (_targetFile == null || _targetFile.length() <= 0) throw new Exception("TargetFile参数无效");
			conn = (HttpURLConnection)new URL(_srcURL).openConnection();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) throw new Exception("下载失败: " + conn.getResponseCode());
			File _file = new File(SysEnvironment.Instance().getCurrentApp().getTDataMgr().GetFileFullPath(_targetFile));
			_file.getParentFile().mkdirs();
			InputStream _in = conn.getInputStream();
			FileOutputStream _out = new FileOutputStream(_file);
			try {
				byte[] _buffer = new byte[4096];
				int _count;
				while ((_count = _in.read(_buffer)) > 0) {
					_out.write(_buffer, 0, _count);
				}
			} finally {
				_out.close();
				_in.close();
			}
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, _targetFile));
		} catch (Exception _err) {
			MyLog.Instance().WriteErrorLog(_err);
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, _err));
		} finally {
			if (conn != null) conn.disconnect();
		}
	}
}
