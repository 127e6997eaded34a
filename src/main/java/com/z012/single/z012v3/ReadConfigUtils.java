package com.z012.single.z012v3;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import z012.externaladapter.ExternalCommandMgr;
import z012.java.deviceadpater.MyLog;

/**
 * Reads the app's settings from the asset config.properties, loaded once.
 */
public class ReadConfigUtils {
	private final static String CONFIG_FILE = "config.properties";
	private static Properties properties;

	/**
	 * The value of the setting, or null when it is not set or the file can't be read.
	 */
	public static synchronized String getPropertyByName(String _name) {
		if (properties == null) {
			try {
				InputStream in = ExternalCommandMgr.Instance().getApplicationContext().getAssets().open(CONFIG_FILE);
				try {
					Properties _properties = new Properties();
					_properties.load(new InputStreamReader(in, "UTF-8"));
					properties = _properties;
				} finally {
					in.close();
				}
			} catch (Exception e) {
				MyLog.Instance().WriteErrorLog(e);
				return null;
			}
		}
		return properties.getProperty(_name);
	}
}
