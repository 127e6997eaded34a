package z012lib.z012Core.z012Language;

import android.app.Activity;

/**
 * Stand-in for the script runtime host's script environment: a call's current page.
 */
public interface z012IScriptEnv {
	Page getCurrentPage();

	interface Page {
		Activity getCurrentActivity();
	}
}
