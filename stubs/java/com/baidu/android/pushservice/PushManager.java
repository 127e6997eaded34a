package com.baidu.android.pushservice;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the push service's client. There is no push service here: push is never enabled
 * and resuming only logs.
 */
public class PushManager {
	public static boolean isPushEnabled(Context context) {
		return false;
	}

	public static void resumeWork(Context context) {
		Log.i("PushManager", "no push service; resumeWork does nothing");
	}
}
