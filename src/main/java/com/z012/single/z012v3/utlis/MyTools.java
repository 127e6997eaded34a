package com.z012.single.z012v3.utlis;

import java.io.File;

/**
 * Path helpers for an unpacked V3 app.
 */
public class MyTools {

	public static boolean isExist(String path) {
		return new File(path).exists();
	}

	/**
	 * The sub-folder of the unpacked app that holds its pages, to append to its path: the single
	 * top folder (e.g. "demo/") of a zip that has one, else "".
	 */
	public static String getSubFile(String path) {
		File[] files = new File(path).listFiles();
		if (files != null && files.length == 1 && files[0].isDirectory()) {
			return files[0].getName() + "/";
		}
		return "";
	}
}
