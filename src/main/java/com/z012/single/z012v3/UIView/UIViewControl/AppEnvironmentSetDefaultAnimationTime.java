/*
 * A message handler that sets the manager's default animation time from AnimationTime and then
 * answers the call with an empty result.
 */
package com.z012.single.z012v3.UIView.UIViewControl;

import com.z012.single.z012v3.UIView.UIViewMgr;

import z012.java.deviceadpater.MyTools;
import z012.java.localext.InvokeResult;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;

//设置默认动画时长（AnimationTime，毫秒）
public class AppEnvironmentSetDefaultAnimationTime implements IMessageEvent {

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
		UIMessageObject e = (UIMessageObject)paras;
		// The current default is passed as strToInt's fallback value, so text it cannot read
		// leaves the time as it was.
		UIViewMgr.Instance().DefaultAnimationTime = MyTools.Instance().strToInt(e.GetValue("AnimationTime"), UIViewMgr.Instance().DefaultAnimationTime);
		UIViewMgr.Instance().AddFinishedResult(new InvokeResult(e.getInvokeParas(), ""));
	}
}
