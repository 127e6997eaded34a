/*
 * Closes the recorder that MediaStartRecordVideo launched, via finishActivity with its request
 * code, and answers the file name that start stored. With no stored name, it answers an error
 * instead.
 */
package com.z012.single.z012v3.UIView.UIViewControl;

import com.z012.single.z012v3.UIView.UIViewMgr;
import com.z012.single.z012v3.ui.HtmlActivity;

import z012.java.localext.InvokeParas;
import z012.java.localext.InvokeResult;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;

/**
 * 停止录像: ends the video capture and answers its file name.
 */
public class MediaStopRecordVideo implements IMessageEvent {

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
		InvokeParas _paras = ((UIMessageObject)paras).getInvokeParas();
		try {
			String _fileName = MediaStartRecordVideo.FileName;
			if (_fileName == null) throw new Exception("没有正在进行的录像");
			HtmlActivity.currentActivity.finishActivity(MediaStartRecordVideo.VideoCode);
			// Clearing FileName makes a second stop fail with the no-recording error instead of
			// finishing again.
			MediaStartRecordVideo.FileName = null;
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, _fileName));
		} catch (Exception _err) {
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, _err));
		}
	}
}
