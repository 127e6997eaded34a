/*
 * A message handler that forwards EventID and Label to UmsAgent.onEvent with the application
 * context and then answers the call with an empty result.
 */
package com.z012.single.z012v3.UIView.UIViewControl;

import com.z012.single.cobub.UmsAgent;
import com.z012.single.z012v3.UIView.UIViewMgr;

import z012.externaladapter.ExternalCommandMgr;
import z012.java.localext.InvokeParas;
import z012.java.localext.InvokeResult;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;

// Statistics: keeps the event EventID with its Label.
public class CobubPostEvent implements IMessageEvent {

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
		UIMessageObject e = (UIMessageObject) paras;
		InvokeParas _paras = e.getInvokeParas();
		// Neither value is checked before it is passed on, and the call is answered as a success
		// either way.
		UmsAgent.onEvent(ExternalCommandMgr.Instance().getApplicationContext(), e.GetValue("EventID"), e.GetValue("Label"));
		UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, ""));
	}
}
