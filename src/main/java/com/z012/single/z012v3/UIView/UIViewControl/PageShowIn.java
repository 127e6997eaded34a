package com.z012.single.z012v3.UIView.UIViewControl;

import com.z012.single.z012v3.ExternalService;
import com.z012.single.z012v3.UIView.AppContentView;
import com.z012.single.z012v3.UIView.AppFrameView;
import com.z012.single.z012v3.UIView.UIViewControlBase;
import com.z012.single.z012v3.UIView.UIViewMgr;

import z012.externaladapter.ExternalCommandMgr;
import z012.java.deviceadpater.MyLog;
import z012.java.localext.InvokeResult;
import z012.java.model.SysEnvironment;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;

//在新的框架中打开页面

public class PageShowIn implements IMessageEvent {

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
		UIMessageObject e = (UIMessageObject) paras;

		String _url;
		try {
			if (e.GetValue("Url") == null || e.GetValue("Url").length() <= 0)
				throw new Exception("Url is empty");
			_url = SysEnvironment.Instance().getCurrentApp().GetLocalFullUrl(UIViewMgr.Instance().getFullUrl(e));
		} catch (Exception _err) {
			MyLog.Instance().WriteErrorLog(_err);
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(e.getInvokeParas(), _err));
			return;
		}
		// answered before the new frame becomes current, so the answer reaches the calling page
		UIViewMgr.Instance().AddFinishedResult(new InvokeResult(e.getInvokeParas(), ""));
		ShowInAction(e, _url, e.GetValue("ViewType"));
	}

	/**
	 * A new frame is pushed on the main view and shows the view of _url (a full url) of the given
	 * type ("" or null: by its extension).
	 */
	public static void ShowInAction(UIMessageObject e, String _url, String _viewType) {
		AppContentView _mainView = ExternalService.Instance().AppMainView;
		AppFrameView _frame = new AppFrameView(ExternalCommandMgr.Instance().getMainActivity());
		_frame.ParentFrame = UIViewMgr.Instance().CurrentAppContentViewFrame;
		UIViewMgr.Instance().CurrentAppContentViewFrame = _frame;
		_mainView.ShowViewAnimation(_frame, null, _mainView.getCurrentControl() == null ? "None" : "FromRight",
				UIViewMgr.Instance().DefaultAnimationTime, null, null);

		UIViewControlBase _view = UIViewMgr.Instance().GetView(_url, _viewType);
		_frame.ShowView(_view, _url);
	}
}
