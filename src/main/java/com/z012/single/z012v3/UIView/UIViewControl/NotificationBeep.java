/*
 * Plays a short beep Count times on a background thread and answers once all have played. It
 * answers with the exception if creating the tone or sleeping fails.
 */
package com.z012.single.z012v3.UIView.UIViewControl;

import android.media.AudioManager;
import android.media.ToneGenerator;

import com.z012.single.z012v3.UIView.UIViewMgr;

import z012.java.deviceadpater.MyTools;
import z012.java.localext.InvokeParas;
import z012.java.localext.InvokeResult;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;

//蜂鸣 Count 次，响完后返回
public class NotificationBeep implements IMessageEvent {

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
		final InvokeParas _paras = ((UIMessageObject)paras).getInvokeParas();
		// 1 is the default handed to strToInt; a count of zero or less skips the loop and answers
		// at once.
		final int _count = MyTools.Instance().strToInt(_paras.GetParamByName("Count"), 1);
		new Thread() {
			public void run() {
				ToneGenerator _tone = null;
				try {
					_tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
					for (int i = 0; i < _count; i++) {
						_tone.startTone(ToneGenerator.TONE_PROP_BEEP, 200);
						// Each 200 ms tone is followed by a 400 ms pause, so three beeps take
						// about 1.2 s before the answer.
						Thread.sleep(400);
					}
					UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, ""));
				} catch (Exception _err) {
					UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, _err));
				} finally {
					// release frees the generator whether the loop finished or threw.
					if (_tone != null) _tone.release();
				}
			}
		}.start();
	}
}
