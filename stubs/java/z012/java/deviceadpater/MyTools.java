// Stand-in for the V3 middleware core: small tools (numbers, paths, local URLs, the init file).
package z012.java.deviceadpater;

import java.io.File;

import z012.java.model.AppData;
import z012.java.model.SysEnvironment;

public class MyTools {
	private static MyTools mInstance = new MyTools();

	public static MyTools Instance() {
		return mInstance;
	}

	public int strToInt(String _value, int _default) {
		try {
			return Integer.parseInt(_value.trim());
		} catch (Exception e) {
			return _default;
		}
	}

	/** The text padded on the left with zeros to the given length. */
	public static String padLeft(int _length, String _text) {
		StringBuilder _sb = new StringBuilder();
		for (int i = _text.length(); i < _length; i++) {
			_sb.append('0');
		}
		return _sb.append(_text).toString();
	}

	/** The extension with its dot (".png"), or "" where the name has none. */
	public String getExtension(String _url) {
		String _path = _url;
		int _end = _path.indexOf('?');
		if (_end >= 0) _path = _path.substring(0, _end);
		int _dot = _path.lastIndexOf('.');
		if (_dot < 0 || _dot < _path.lastIndexOf('/')) return "";
		return _path.substring(_dot);
	}

	public String getDirectoryName(String _path) {
		return new File(_path).getParent();
	}

	public boolean fileExists(String _path) {
		return _path != null && new File(_path).isFile();
	}

	public boolean directoryExists(String _path) {
		return _path != null && new File(_path).isDirectory();
	}

	/** The value the environment's init file gives, or the default. */
	public String GetInitFileValue(String _key, String _default) {
		String _value = null;
		if (SysEnvironment.Instance().EnvironmentDefine != null) {
			_value = SysEnvironment.Instance().EnvironmentDefine.GetInitFileValue(_key);
		}
		return (_value == null || _value.length() <= 0) ? _default : _value;
	}

	/**
	 * A local url of the current app ("local://app/wr/a.html", "local://app/td/x.jpg") becomes a
	 * file url below its web root or temp data root; any other url is kept.
	 */
	public String GetLocalAbsoluteUrl(String _url) throws Exception {
		String _root = SysEnvironment.ROOT_URL + "/";
		if (_url == null || !_url.startsWith(_root)) {
			return _url;
		}
		AppData _app = SysEnvironment.Instance().getCurrentApp();
		String _rest = _url.substring(_root.length());
		if (_rest.startsWith("td/")) {
			return "file://" + _app.getTDataMgr().GetFileFullPath(_rest.substring(3));
		}
		return "file://" + _app.getWebFileMgr().GetFileFullPath(_rest.substring(3));
	}
}
