package com.z012.single.z012v3.UIView;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Holds one view of an AppContentView: shows a spinner until the view has loaded, then the view,
 * and tells the listener given to it.
 */
public class AppWaitingView extends FrameLayout implements IViewLoadedListener {
	private IViewLoadedListener viewLoadedListener;
	private ViewBaseControl viewControl;
	private ProgressBar progressBar;

	public AppWaitingView(Context context, IViewLoadedListener _viewLoadedListener) {
		super(context);
		viewLoadedListener = _viewLoadedListener;
		setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		progressBar = new ProgressBar(context);
		addView(progressBar, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	/**
	 * True when the view has loaded already (LoadView it now); else it is shown when it fires its
	 * loaded event.
	 */
	public boolean InitViewControl(ViewBaseControl _viewControl) {
		if (_viewControl.IsLoaded)
			return true;
		viewControl = _viewControl;
		_viewControl.AddViewLoadedListener(this);
		return false;
	}

	@Override
	public void OnViewLoaded(UIViewControlBase _view) {
		viewControl.RemoveViewLoadedListener(this);
		LoadView((View) _view);
	}

	/**
	 * The view replaces the spinner; a view shown before in another waiting view is moved here.
	 */
	public void LoadView(View _view) {
		if (_view.getParent() instanceof ViewGroup)
			((ViewGroup) _view.getParent()).removeView(_view);
		removeAllViews();
		addView(_view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		if (viewLoadedListener != null && _view instanceof UIViewControlBase)
			viewLoadedListener.OnViewLoaded((UIViewControlBase) _view);
	}
}
