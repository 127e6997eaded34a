package com.z012.single.z012v3;

public class ReadConfigUtils {
	public static String getPropertityByName(String _name) {
		return null;
	}
}
