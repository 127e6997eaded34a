package com.z012.single.cobub;

import android.content.Context;

public class UmsAgent {
	public static void setAppKey(String _appKey) {
	}

	public static void onEvent(Context _context, String _eventId, String _label) {
	}
}
