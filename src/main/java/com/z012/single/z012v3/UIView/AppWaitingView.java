package com.z012.single.z012v3.UIView;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class AppWaitingView extends FrameLayout {
	public AppWaitingView(Context context, IViewLoadedListener _viewLoadedListener) {
		super(context);
	}

	public boolean InitViewControl(ViewBaseControl _viewControl) {
		return true;
	}

	public void LoadView(View _view) {
	}
}
