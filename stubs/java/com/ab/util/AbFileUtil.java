package com.ab.util;

import android.os.Environment;

import java.io.File;

/**
 * Stand-in for the UI framework's file helper: the download folder for images, made on external
 * storage.
 */
public class AbFileUtil {
	/** The folder's path, or null when it cannot be made. */
	public static String getDownPathImageDir() {
		File _dir = new File(Environment.getExternalStorageDirectory(), "download/cache_images");
		if (!_dir.isDirectory() && !_dir.mkdirs()) {
			return null;
		}
		return _dir.getAbsolutePath() + "/";
	}
}
