/*
 * Shows the view for a Url as a full-screen popup over the main activity's window. The static
 * popupWindow holds the one popup: opening a new one closes the previous one, and CloseView
 * dismisses it. Any failure is answered as an error instead of an empty result.
 */
package com.z012.single.z012v3.UIView.UIViewControl;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.z012.single.z012v3.UIView.UIViewMgr;

import z012.externaladapter.ExternalCommandMgr;
import z012.java.localext.InvokeResult;
import z012.java.model.SysEnvironment;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;

//在当前框架之上弹出显示Url的视图，由Popup.CloseView关闭

public class PopupOpenView implements IMessageEvent {
	/**
	 * The popup now shown, or null; it is shared by every instance and by PopupCloseView through
	 * CloseView.
	 */
	private static PopupWindow popupWindow;

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
		UIMessageObject e = (UIMessageObject) paras;
		try {
			// a relative Url without BaseUrl is taken from the current app's web root
			String _url = SysEnvironment.Instance().getCurrentApp().GetLocalFullUrl(UIViewMgr.Instance().getFullUrl(e));
			View _view = (View) UIViewMgr.Instance().NewOneView(_url, e.GetValue("ViewType"));
			// The old popup is closed only after the new view was made, so a failing Url leaves it
			// shown.
			CloseView();
			popupWindow = new PopupWindow(_view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
			popupWindow.showAtLocation(ExternalCommandMgr.Instance().getMainActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(e.getInvokeParas(), ""));
		} catch (Exception _err) {
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(e.getInvokeParas(), _err));
		}
	}

	/**
	 * Closes the popup view, if one is shown.
	 */
	public static void CloseView() {
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}
}
