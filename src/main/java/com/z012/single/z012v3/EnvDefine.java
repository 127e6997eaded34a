/*
 * Answers the environment's init-file lookups from the app's config.properties asset through
 * ReadConfigUtils.
 */
package com.z012.single.z012v3;

import z012.java.model.IEnvironmentDefine;

public class EnvDefine implements IEnvironmentDefine {
	@Override
	public String GetInitFileValue(String _key) {
		return ReadConfigUtils.getPropertyByName(_key);
	}
}
