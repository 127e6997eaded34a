/*
 * Starts the system video recorder with its output pointed at a file under the FileMgr from
 * getTDataMgr. It answers the relative file name at once, before recording ends. The static
 * FileName marks the capture in progress for MediaStopRecordVideo, which reads and clears it, and
 * VideoCode is the request code both use.
 */
package com.z012.single.z012v3.UIView.UIViewControl;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.z012.single.z012v3.UIView.UIViewMgr;
import com.z012.single.z012v3.ui.HtmlActivity;

import java.io.File;

import z012.java.localext.InvokeParas;
import z012.java.localext.InvokeResult;
import z012.java.model.SysEnvironment;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;

/**
 * 开始录像: the system's video capture into a file of the current app's temp data, answering its
 * name.
 */
public class MediaStartRecordVideo implements IMessageEvent {

	/**
	 * Request code given to startActivityForResult; MediaStopRecordVideo passes it to
	 * finishActivity to close the same recorder.
	 */
	public static final int VideoCode = 10003;
	/** The file of the capture going on, or null. */
	public static String FileName;

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
		UIMessageObject e = (UIMessageObject)paras;
		InvokeParas _paras = e.getInvokeParas();
		try {
			String _fileName = e.GetValue("fileName");
			if (_fileName == null || _fileName.length() <= 0) {
				// Without a name, the file is named by the current epoch milliseconds followed by
				// ".mp4".
				_fileName = System.currentTimeMillis() + ".mp4";
			}
			File _file = new File(SysEnvironment.Instance().getCurrentApp().getTDataMgr().GetFileFullPath(_fileName));
			_file.getParentFile().mkdirs();
			Intent _intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
			_intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(_file));
			HtmlActivity.currentActivity.startActivityForResult(_intent, VideoCode);
			// FileName is set only after the launch succeeds, so a failed start leaves any earlier
			// value untouched.
			FileName = _fileName;
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, _fileName));
		} catch (Exception _err) {
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, _err));
		}
	}
}
