/*
 * Zips a directory into one archive file; both are named relative to the FileMgr from getTDataMgr.
 * The handler checks the source, creates the target's parent folders and opens a ZipOutputStream.
 * The recursive addFiles then writes every file, and the stream is closed in a finally block
 * before the call is answered. Any failure is logged and answered as an error.
 */
package com.z012.single.z012v3.UIView.UIViewControl;

import com.z012.single.z012v3.UIView.UIViewMgr;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import z012.java.deviceadpater.MyLog;
import z012.java.localext.InvokeParas;
import z012.java.localext.InvokeResult;
import z012.java.model.FileMgr;
import z012.java.model.SysEnvironment;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;

/**
 * 压缩目录: the files below SrcDirectory into TargetZipFile, each under its path in the folder.
 */
public class LocalFileCompressDirectory implements IMessageEvent {

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
		InvokeParas _paras = ((UIMessageObject)paras).getInvokeParas();
		try {
			FileMgr _tData = SysEnvironment.Instance().getCurrentApp().getTDataMgr();
			String _srcDirectory = _paras.GetParamByName("SrcDirectory");
			// SrcDirectory must name an existing directory, so a missing path or a plain file ends
			// here, before the target file is created.
			if (_srcDirectory == null || !new File(_tData.GetFileFullPath(_srcDirectory)).isDirectory()) throw new Exception("SrcDirectory参数无效");
			File _target = new File(_tData.GetFileFullPath(_paras.GetParamByName("TargetZipFile")));
			// mkdirs lets TargetZipFile sit in folders that do not exist yet; when they already
			// exist it does nothing.
			_target.getParentFile().mkdirs();
			ZipOutputStream _zip = new ZipOutputStream(new FileOutputStream(_target));
			try {
				addFiles(_zip, _tData, _srcDirectory, "");
			} finally {
				// Closing in finally writes out the archive on success and releases the file on
				// failure, where the partly written archive stays on disk.
				_zip.close();
			}
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, ""));
		} catch (Exception _err) {
			MyLog.Instance().WriteErrorLog(_err);
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, _err));
		}
	}

	/**
	 * Walks one directory level. _directory is the FileMgr-relative path used to read files, and
	 * _entryPath is the prefix inside the archive. For example, b.txt in folder sub of
	 * SrcDirectory "d" is read as "d/sub/b.txt" and stored as "sub/b.txt".
	 */
	private void addFiles(ZipOutputStream _zip, FileMgr _tData, String _directory, String _entryPath) throws Exception {
		for (File _file : new File(_tData.GetFileFullPath(_directory)).listFiles()) {
			String _name = _directory + "/" + _file.getName();
			// Directories get no entry of their own, so an empty folder leaves no trace in the
			// archive.
			if (_file.isDirectory()) {
				addFiles(_zip, _tData, _name, _entryPath + _file.getName() + "/");
			} else {
				_zip.putNextEntry(new ZipEntry(_entryPath + _file.getName()));
				// GetFileBinary returns the file's bytes as one array, which is written to the
				// entry in a single call.
				_zip.write(_tData.GetFileBinary(_name));
				_zip.closeEntry();
			}
		}
	}
}
