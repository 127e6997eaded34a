package com.z012.single.cobub.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class CommonUtil {
	/** A stable id of this install: a UUID made once and kept in the preferences "cobub". */
	public static synchronized String getDeviceID(Context _context) {
		SharedPreferences _prefs = _context.getSharedPreferences("cobub", 0);
		String _id = _prefs.getString("deviceid", null);
		if (_id == null) {
			_id = UUID.randomUUID().toString();
			_prefs.edit().putString("deviceid", _id).commit();
		}
		return _id;
	}
}
