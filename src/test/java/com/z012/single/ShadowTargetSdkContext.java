package com.z012.single;

import android.content.Intent;
import android.os.Build;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Android checks that a service intent is explicit only for apps that target Lollipop or later;
 * this app targets 16 and starts its statistics service by action, as the platform allows.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class ShadowTargetSdkContext extends ShadowContextImpl {
	@Override
	protected void validateServiceIntent(Intent service) {
		if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
			super.validateServiceIntent(service);
		}
	}
}
