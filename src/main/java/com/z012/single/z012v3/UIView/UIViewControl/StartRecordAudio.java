/*
 * Starts audio recording through RecordAudio under a file name taken from fileName and posts that
 * name as the result, or posts the exception if starting fails.
 */
package com.z012.single.z012v3.UIView.UIViewControl;

import com.z012.single.z012v3.UIView.UIViewMgr;

import z012.java.localext.InvokeParas;
import z012.java.localext.InvokeResult;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;

/**
 * 开始录音
 *
 */
public class StartRecordAudio  implements IMessageEvent{

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
		UIMessageObject e= (UIMessageObject)paras;
		
		InvokeParas _paras=e.getInvokeParas();
		
		try {
			String _fileName = e.GetValue("fileName");
			// A missing or empty name becomes the current time in milliseconds as a digit string,
			// and that generated name is the one returned.
			if(_fileName==null||_fileName.equals("")||_fileName.length()<=0){
				_fileName =System.currentTimeMillis() + "";
			} 
			RecordAudio.Instance().startRecordAudio(_fileName);
			UIViewMgr.Instance().AddFinishedResult(new	InvokeResult(_paras,_fileName));
			
		} catch(Exception _err){
			UIViewMgr.Instance().AddFinishedResult(new	InvokeResult(_paras,_err));
		}
	}

}
