// Stand-in for the V3 middleware core: the frame's command manager. It holds the main activity,
// the main-thread manager and the home page, and registers the entry app in SysEnvironment.
package z012.externaladapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import java.util.Map;

import z012.java.model.AppData;
import z012.java.model.SysEnvironment;

public class ExternalCommandMgr {
	private static ExternalCommandMgr mInstance = new ExternalCommandMgr();

	public static ExternalCommandMgr Instance() {
		return mInstance;
	}

	private Activity mainActivity;
	private String homeUrl = "";
	public MainThreadMgr MyMainThreadMgr;

	public Activity getMainActivity() {
		return mainActivity;
	}

	/** The browser size follows the main activity's screen, in density-independent pixels. */
	public void setMainActivity(Activity _activity) {
		mainActivity = _activity;
		DisplayMetrics _metrics = _activity.getResources().getDisplayMetrics();
		SysEnvironment.Instance().BrowserWidth = (int) (_metrics.widthPixels / _metrics.density);
		SysEnvironment.Instance().BrowserHeight = (int) (_metrics.heightPixels / _metrics.density);
	}

	public Context getApplicationContext() {
		return mainActivity.getApplicationContext();
	}

	public String getHomeUrl() {
		return homeUrl;
	}

	public void setHomeUrl(String _url) {
		homeUrl = _url;
	}

	/** Makes the entry app's module known to the environment, after the current one. */
	public void Init(String _appID, String _version, Map<String, String> _dictMemValues) throws Exception {
		String _modulePath = SysEnvironment.Instance().GetModulePath(_appID, _version);
		SysEnvironment.Instance().AddAppData(new AppData(_modulePath, _modulePath + "/z012d", _dictMemValues));
	}

	public void dispose() {
		MyMainThreadMgr = null;
	}
}
