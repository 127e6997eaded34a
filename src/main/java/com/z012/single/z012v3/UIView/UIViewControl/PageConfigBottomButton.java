/*
 * Builds a BottomBarModel from the Items JSON and installs it in the current frame's bottom bar.
 * Any parse or layout error is logged and answered as an error.
 */
package com.z012.single.z012v3.UIView.UIViewControl;

import com.z012.single.z012v3.UIView.BottomBarModel;
import com.z012.single.z012v3.UIView.UIViewMgr;

import z012.java.deviceadpater.MyLog;
import z012.java.localext.InvokeResult;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;

//设置底部按钮：Items为按钮的JSON数组（Name、Image、SelectedImage、TargetUrl、ViewType、ShowType、JavascriptMethod、Selected、TopBar）
public class PageConfigBottomButton implements IMessageEvent {

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
		UIMessageObject e = (UIMessageObject)paras;
		try {
			BottomBarModel _bottomBarModel = new BottomBarModel();
			// An exception from LoadFromData skips SetBottomBarModel, so this call leaves the bar
			// as it was.
			_bottomBarModel.LoadFromData(e.GetValue("Items"));
			// An empty list makes SetBottomBarModel divide by zero: that error is the answer.
			UIViewMgr.Instance().CurrentAppContentViewFrame.getBottomBar().SetBottomBarModel(_bottomBarModel);
			// A null CurrentAppContentViewFrame throws on the line above and is answered through
			// the catch too.
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(e.getInvokeParas(), ""));
		} catch (Exception _err) {
			MyLog.Instance().WriteErrorLog(_err);
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(e.getInvokeParas(), _err));
		}
	}
}
