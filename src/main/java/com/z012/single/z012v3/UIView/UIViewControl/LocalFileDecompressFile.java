/*
 * Unpacks a zip file into a directory, both resolved through the FileMgr from getTDataMgr, by
 * handing the full paths to ZipTool.readByApacheZipFile. It answers empty on success, and logs and
 * answers any exception.
 */
package com.z012.single.z012v3.UIView.UIViewControl;

import com.z012.single.z012v3.UIView.UIViewMgr;

import java.io.File;

import z012.java.deviceadpater.MyLog;
import z012.java.deviceadpater.ZipTool;
import z012.java.localext.InvokeParas;
import z012.java.localext.InvokeResult;
import z012.java.model.FileMgr;
import z012.java.model.SysEnvironment;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;

/**
 * 解压文件: SrcZipFile unpacked into TargetDirectory.
 */
public class LocalFileDecompressFile implements IMessageEvent {

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
		InvokeParas _paras = ((UIMessageObject)paras).getInvokeParas();
		try {
			FileMgr _tData = SysEnvironment.Instance().getCurrentApp().getTDataMgr();
			String _srcZipFile = _paras.GetParamByName("SrcZipFile");
			// Only SrcZipFile is checked here; TargetDirectory goes straight to GetFileFullPath as
			// given.
			if (_srcZipFile == null || _srcZipFile.length() <= 0) throw new Exception("SrcZipFile参数无效");
			// Both names are turned into full paths before the call, so ZipTool works on real file
			// system locations, not app-relative names.
			ZipTool.readByApacheZipFile(new File(_tData.GetFileFullPath(_srcZipFile)), _tData.GetFileFullPath(_paras.GetParamByName("TargetDirectory")));
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, ""));
		} catch (Exception _err) {
			MyLog.Instance().WriteErrorLog(_err);
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, _err));
		}
	}
}
