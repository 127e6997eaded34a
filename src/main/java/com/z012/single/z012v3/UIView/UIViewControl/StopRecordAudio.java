/*
 * Stops the running recording through RecordAudio and answers with its file name, or with an error
 * when no recording was going or stopping fails.
 */
package com.z012.single.z012v3.UIView.UIViewControl;

import com.z012.single.z012v3.UIView.UIViewMgr;

import z012.java.localext.InvokeParas;
import z012.java.localext.InvokeResult;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;

/**
 * 停止录音, answering the recording's file name
 */
public class StopRecordAudio implements IMessageEvent {

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
		InvokeParas _paras = ((UIMessageObject)paras).getInvokeParas();
		try {
			String _fileName = RecordAudio.Instance().stopRecordAudio();
			// A null name means RecordAudio had no recorder, so the caller gets an error.
			if (_fileName == null) throw new Exception("没有正在进行的录音");
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, _fileName));
		} catch (Exception _err) {
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, _err));
		}
	}
}
