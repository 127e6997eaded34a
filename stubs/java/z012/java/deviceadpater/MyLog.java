// Stand-in for the V3 middleware core: the error log, a file below the current app's log folder.
package z012.java.deviceadpater;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;

public class MyLog {
	private static MyLog mInstance = new MyLog();

	public static MyLog Instance() {
		return mInstance;
	}

	private String applicationPath;

	public void setApplicationPath(String _path) {
		applicationPath = _path;
	}

	public void WriteErrorLog(Throwable _ex) {
		_ex.printStackTrace();
		write(android.util.Log.getStackTraceString(_ex));
	}

	public void WriteErrorLog(String _msg) {
		System.err.println(_msg);
		write(_msg);
	}

	private synchronized void write(String _text) {
		if (applicationPath == null) return;
		try {
			File _file = new File(applicationPath, "log/error.log");
			_file.getParentFile().mkdirs();
			PrintWriter _out = new PrintWriter(new FileWriter(_file, true));
			_out.println(new Date() + " " + _text);
			_out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
