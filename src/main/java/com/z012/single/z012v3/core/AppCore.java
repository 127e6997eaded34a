package com.z012.single.z012v3.core;

import android.app.Activity;
import android.widget.LinearLayout;

import com.z012.single.z012v3.ExternalService;
import com.z012.single.z012v3.MainForm;
import com.z012.single.z012v3.MainThreadMgrImplement;
import com.z012.single.z012v3.SingleAppPresenter;
import com.z012.single.z012v3.UIView.AppContentView;
import com.z012.single.z012v3.UIView.MaskView.UIMaskView;
import com.z012.single.z012v3.UIView.UIViewMgr;

import z012.externaladapter.ExternalCommandMgr;
import z012.java.deviceadpater.MyLog;
import z012.java.model.SysEnvironment;
import z012.java.viewadapter.UIMgr;

/**
 * Joins a V3 frame to an activity: the middleware gets the activity, a presenter and the main
 * view, and the page opens in a new frame on it.
 */
public class AppCore {
	private static AppCore mInstance = new AppCore();

	public static AppCore Instance() {
		return mInstance;
	}

	// UIViewMgr subscribes its events once per process
	private boolean viewMgrInited = false;

	/**
	 * The layout holding the main view, showing _url (relative to the current app) in its first
	 * frame.
	 */
	public LinearLayout GetModuleViewWithActivity(Activity _activity, String _url) {
		ExternalCommandMgr.Instance().setMainActivity(_activity);
		ExternalService.Instance().MainForm = (MainForm) _activity;
		ExternalCommandMgr.Instance().MyMainThreadMgr = new MainThreadMgrImplement();

		SingleAppPresenter _presenter = new SingleAppPresenter();
		_presenter.Init();
		try {
			ExternalCommandMgr.Instance().setHomeUrl(SysEnvironment.Instance().getCurrentApp().GetLocalFullUrl(_url));
		} catch (Exception e) {
			MyLog.Instance().WriteErrorLog(e);
		}
		UIMgr.Instance().Init(_presenter, _presenter);
		if (!viewMgrInited) {
			UIViewMgr.Instance().Init();
			viewMgrInited = true;
		}

		_presenter.AppContentView = new AppContentView(_activity);
		ExternalService.Instance().AppMainView = _presenter.AppContentView;
		UIViewMgr.Instance().UIMaskView = new UIMaskView(_activity);

		LinearLayout _layout = new LinearLayout(_activity);
		_layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		_layout.addView(_presenter.AppContentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		_presenter.OnWindowsLoad();
		return _layout;
	}
}
