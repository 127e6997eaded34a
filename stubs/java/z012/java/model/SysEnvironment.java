// Stand-in for the V3 middleware core: the environment of the V3 apps (the apps it knows, the
// current one, the browser size and the local URL root).
package z012.java.model;

import java.util.ArrayList;
import java.util.List;

import z012.externaladapter.ExternalCommandMgr;

public class SysEnvironment {
	private static SysEnvironment mInstance = new SysEnvironment();

	public static SysEnvironment Instance() {
		return mInstance;
	}

	/** Local URLs: ROOT_URL + "/wr/" is the current app's web root, ROOT_URL + "/td/" its temp data. */
	public static final String ROOT_URL = "local://app";

	public int BrowserWidth;
	public int BrowserHeight;
	public IEnvironmentDefine EnvironmentDefine;
	private AppData currentApp;
	private List<AppData> allAppData = new ArrayList<AppData>();

	public AppData getCurrentApp() {
		return currentApp;
	}

	public void setCurrentApp(AppData _appData) {
		currentApp = _appData;
		AddAppData(_appData);
	}

	/** An app whose web root is known already is not added twice. */
	public void AddAppData(AppData _appData) {
		for (AppData _app : allAppData) {
			if (_app.getWebRoot().equals(_appData.getWebRoot())) {
				return;
			}
		}
		allAppData.add(_appData);
	}

	/** The known apps, the current one first. */
	public List<AppData> GetAllAppData() {
		List<AppData> _list = new ArrayList<AppData>();
		if (currentApp != null) {
			_list.add(currentApp);
		}
		for (AppData _app : allAppData) {
			if (currentApp == null || !_app.getWebRoot().equals(currentApp.getWebRoot())) {
				_list.add(_app);
			}
		}
		return _list;
	}

	public String GetModulePath(String _appID, String _version) {
		return ExternalCommandMgr.Instance().getMainActivity().getFilesDir().getAbsolutePath() + "/z012m/" + _appID + "/" + _version;
	}

	public String GetRootUrl() {
		return ROOT_URL;
	}
}
