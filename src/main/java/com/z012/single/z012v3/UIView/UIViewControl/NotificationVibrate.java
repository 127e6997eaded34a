/*
 * Vibrates the device for Time milliseconds, with 500 handed to strToInt as the default. It
 * answers right away, not after the vibration ends.
 */
package com.z012.single.z012v3.UIView.UIViewControl;

import android.content.Context;
import android.os.Vibrator;

import com.z012.single.z012v3.UIView.UIViewMgr;

import z012.externaladapter.ExternalCommandMgr;
import z012.java.deviceadpater.MyTools;
import z012.java.localext.InvokeParas;
import z012.java.localext.InvokeResult;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;

//振动 Time 毫秒
public class NotificationVibrate implements IMessageEvent {

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
		InvokeParas _paras = ((UIMessageObject)paras).getInvokeParas();
		try {
			int _time = MyTools.Instance().strToInt(_paras.GetParamByName("Time"), 500);
			Vibrator _vibrator = (Vibrator) ExternalCommandMgr.Instance().getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
			// vibrate(long) returns at once, and the vibration goes on while the answer is sent.
			_vibrator.vibrate(_time);
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, ""));
		} catch (Exception _err) {
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, _err));
		}
	}
}
