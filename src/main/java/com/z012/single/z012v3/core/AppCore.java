package com.z012.single.z012v3.core;

import android.app.Activity;
import android.widget.LinearLayout;

public class AppCore {
	private static AppCore mInstance = new AppCore();

	public static AppCore Instance() {
		return mInstance;
	}

	public LinearLayout GetModuleViewWithActivity(Activity _activity, String _url) {
		return new LinearLayout(_activity);
	}
}
