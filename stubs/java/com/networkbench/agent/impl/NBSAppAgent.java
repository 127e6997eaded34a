package com.networkbench.agent.impl;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the performance monitoring agent. Its licence check stays in force: every key is
 * refused, so the agent never starts; it only logs that.
 */
public class NBSAppAgent {
	private final String licenseKey;
	private boolean locationServiceEnabled;

	private NBSAppAgent(String licenseKey) {
		this.licenseKey = licenseKey;
	}

	public static NBSAppAgent setLicenseKey(String licenseKey) {
		return new NBSAppAgent(licenseKey);
	}

	public NBSAppAgent withLocationServiceEnabled(boolean enabled) {
		locationServiceEnabled = enabled;
		return this;
	}

	public void start(Context context) {
		Log.w("NBSAppAgent", "licence key \"" + licenseKey + "\" refused; agent not started (location service "
				+ locationServiceEnabled + ")");
	}
}
