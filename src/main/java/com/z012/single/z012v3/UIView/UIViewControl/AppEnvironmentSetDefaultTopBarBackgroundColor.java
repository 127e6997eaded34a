/*
 * A message handler that parses TopBarBackgroundColor into a ColorDefine and stores it as the
 * manager's default top-bar colour. The call is always answered: with an empty result on success,
 * otherwise with the logged error.
 */
package com.z012.single.z012v3.UIView.UIViewControl;

import com.z012.single.z012v3.UIView.UIViewMgr;

import z012.java.deviceadpater.MyLog;
import z012.java.model.object.ColorDefine;
import z012.java.localext.InvokeResult;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;

//设置新框架顶部栏的默认背景色（TopBarBackgroundColor，如#RRGGBB）
public class AppEnvironmentSetDefaultTopBarBackgroundColor implements IMessageEvent {

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
		UIMessageObject e = (UIMessageObject)paras;
		try {
			// The field is assigned only after ColorDefine succeeds, so a colour it rejects keeps
			// the old default.
			UIViewMgr.Instance().DefaultTopBarBackgroundColor = new ColorDefine(e.GetValue("TopBarBackgroundColor"));
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(e.getInvokeParas(), ""));
		} catch (Exception _err) {
			MyLog.Instance().WriteErrorLog(_err);
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(e.getInvokeParas(), _err));
		}
	}
}
