// Stand-in for the V3 middleware core: one V3 app, its web files, its temp data and its local URLs.
package z012.java.model;

import java.util.Map;

public class AppData {
	private FileMgr webFileMgr;
	private FileMgr tDataMgr;
	public Map<String, String> DictMemValues;

	public AppData(String _webRoot, String _dataRoot, Map<String, String> _dictMemValues) throws Exception {
		webFileMgr = new FileMgr(_webRoot);
		tDataMgr = new FileMgr(_dataRoot);
		DictMemValues = _dictMemValues;
	}

	public String getWebRoot() {
		return webFileMgr.getRootPath();
	}

	public FileMgr getWebFileMgr() {
		return webFileMgr;
	}

	public FileMgr getTDataMgr() {
		return tDataMgr;
	}

	/** A url relative to the web root becomes a local url; a full one is kept. */
	public String GetLocalFullUrl(String _url) throws Exception {
		if (_url == null) {
			_url = "";
		}
		if (_url.startsWith("#") || _url.indexOf("://") > 0) {
			return _url;
		}
		while (_url.startsWith("/")) {
			_url = _url.substring(1);
		}
		return SysEnvironment.ROOT_URL + "/wr/" + _url;
	}
}
