package com.z012.single.z012v3.UIView.UIViewControl;

import com.z012.single.z012v3.UIView.UIViewControlBase;
import com.z012.single.z012v3.UIView.UIViewMgr;

import z012.java.deviceadpater.MyLog;
import z012.java.localext.InvokeResult;
import z012.java.model.SysEnvironment;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;

//在当前框架中打开下一个页面

public class PageShowNext implements IMessageEvent {

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
		UIMessageObject e = (UIMessageObject) paras;

		String _url;
		UIViewControlBase _view;
		try {
			if (e.GetValue("Url") == null || e.GetValue("Url").length() <= 0)
				throw new Exception("Url is empty");
			_url = SysEnvironment.Instance().getCurrentApp().GetLocalFullUrl(UIViewMgr.Instance().getFullUrl(e));
			_view = UIViewMgr.Instance().GetView(_url, e.GetValue("ViewType"));
		} catch (Exception _err) {
			MyLog.Instance().WriteErrorLog(_err);
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(e.getInvokeParas(), _err));
			return;
		}
		// answered while the calling page is still the current one
		UIViewMgr.Instance().AddFinishedResult(new InvokeResult(e.getInvokeParas(), ""));
		_view.setCurrentUrl(_url);
		ShowNextView(e, _view);
	}

	/**
	 * The view (its url already set) is shown next in the current frame, which keeps the one
	 * before for ShowBack.
	 */
	public static void ShowNextView(UIMessageObject e, UIViewControlBase _view) {
		if (UIViewMgr.Instance().CurrentAppContentViewFrame != null)
			UIViewMgr.Instance().CurrentAppContentViewFrame.ShowNextView(_view);
	}
}
