package com.z012.single.cobub.common;

import android.content.Context;

public class CommonUtil {
	public static String getDeviceID(Context _context) {
		return "";
	}
}
