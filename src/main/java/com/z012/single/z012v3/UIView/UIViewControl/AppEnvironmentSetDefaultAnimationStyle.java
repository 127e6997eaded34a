/*
 * A message handler that stores the message's AnimationStyle as the manager's default and then
 * answers the call with an empty result.
 */
package com.z012.single.z012v3.UIView.UIViewControl;

import com.z012.single.z012v3.UIView.UIViewMgr;

import z012.java.localext.InvokeResult;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;

//设置新页面切换的默认动画风格（AnimationStyle，如Cube或Slide）
public class AppEnvironmentSetDefaultAnimationStyle implements IMessageEvent {

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
		UIMessageObject e = (UIMessageObject)paras;
		// Stored as given, without checking it against any known style.
		UIViewMgr.Instance().DefaultAnimationStyle = e.GetValue("AnimationStyle");
		UIViewMgr.Instance().AddFinishedResult(new InvokeResult(e.getInvokeParas(), ""));
	}
}
