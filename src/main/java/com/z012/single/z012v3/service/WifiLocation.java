package com.z012.single.z012v3.service;

import z012.java.localext.InvokeParas;

public class WifiLocation {
	public static boolean myLocation = false;

	public WifiLocation(InvokeParas _paras) {
	}

	public void start() {
	}

	public void onDestroy() {
	}
}
