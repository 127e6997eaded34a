package com.ab.util;

/**
 * Stand-in for the UI framework's string helper: the one call the app makes.
 */
public class AbStrUtil {
	/** True for null or a text of only blanks. */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}
}
