/*
 * Sends a text message built from the PhoneNumber and Message values, either directly through
 * SmsManager or by opening the messaging app already filled in. IsShowSMSView picks the mode:
 * missing, empty or "false" sends directly, "true" opens the view, and any other value does
 * nothing; no InvokeResult is posted in any case.
 */
package com.z012.single.z012v3.UIView.UIViewControl;

import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.Toast;

import java.util.ArrayList;

import z012.externaladapter.ExternalCommandMgr;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;

//发送短信

public class ConnectionSendTextSMS implements IMessageEvent {

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
		UIMessageObject e= (UIMessageObject)paras;
		
		String _phoneNumber=e.GetValue("PhoneNumber");
		String _message=e.GetValue("Message");
		String IsShowSMSView=e.GetValue("IsShowSMSView");
		
		if(IsShowSMSView==null)IsShowSMSView="";
		if("".equals(IsShowSMSView) || "false".equals(IsShowSMSView)){
			// 创建 Sms  manager
			SmsManager manager_sms = SmsManager.getDefault();
	
			//分拆短信内容（手机短信长度限制）
			ArrayList<String> texts = manager_sms.divideMessage(_message);
			// divideMessage splits long text into parts that fit one SMS each; every part is sent
			// separately with no sent or delivery callbacks.
			for (String text : texts){
						//发送短信
				manager_sms.sendTextMessage(_phoneNumber, null, text, null, null);
			}
			
			// The toast appears once the send calls return, not after delivery is confirmed.
			Toast.makeText(ExternalCommandMgr.Instance().getMainActivity(), "发送成功!" , Toast.LENGTH_LONG).show();
		}else if("true".equals(IsShowSMSView)){
			Intent intent = new Intent(Intent.ACTION_VIEW);  
			intent.putExtra("address", _phoneNumber);  
			intent.putExtra("sms_body", _message);  
			intent.setType("vnd.android-dir/mms-sms");  
			ExternalCommandMgr.Instance().getMainActivity().startActivity(intent);

			
		}
	}

}
