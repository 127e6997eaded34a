package z012lib.z012RunTime;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Stand-in for the script runtime host's application class. It keeps the resumed activity, which
 * the script environment gives as its current page.
 */
public class z012AndroidApplication extends Application {
	public boolean mHasNavigationBar;
	private static Activity resumedActivity;

	public static Activity getResumedActivity() {
		return resumedActivity;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// a new application is a new process: no activity of it is resumed yet
		resumedActivity = null;
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			public void onActivityResumed(Activity activity) {
				resumedActivity = activity;
			}

			public void onActivityDestroyed(Activity activity) {
				if (resumedActivity == activity) {
					resumedActivity = null;
				}
			}

			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			}

			public void onActivityStarted(Activity activity) {
			}

			public void onActivityPaused(Activity activity) {
			}

			public void onActivityStopped(Activity activity) {
			}

			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}
		});
	}
}
