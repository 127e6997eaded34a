package z012lib.z012RunTime.z012External;

import android.app.Activity;

import java.io.File;
import java.util.LinkedList;

import z012lib.z012Core.z012Model.z012ModelDefine.z012AppletFactory;
import z012lib.z012RunTime.z012RunTimeEnv;
import z012lib.z012Tools.z012IO;

/**
 * Stand-in for the script runtime host's entry points: it keeps the roots, checks the bundled
 * data version and starts the root applet's first page. It runs no scripts.
 */
public class z012RunTimeInterfacecs {

	public static void InitEnvironment(Activity activity, String srcRoot, String dataRoot, String logRoot) {
		z012RunTimeEnv.Instance.SrcRootPath = srcRoot;
		z012RunTimeEnv.Instance.DataRootPath = dataRoot;
		z012RunTimeEnv.Instance.LogRootPath = logRoot;
		z012AppletFactory.Instance.getMainApplet().init(activity, dataRoot);
	}

	public static void SetScreenSize(int width, int height) {
		z012RunTimeEnv.Instance.ScreenWidth = width;
		z012RunTimeEnv.Instance.ScreenHeight = height;
	}

	/** True when the version differs from the one last copied, or none was copied yet. */
	public static boolean NeedReloadAppData(String version) throws Exception {
		String _versionFile = z012RunTimeEnv.Instance.SrcRootPath + "/sys/srcdata/appversion";
		if (!new File(_versionFile).isFile()) {
			return true;
		}
		return !z012IO.Instance.GetUTF8String(z012IO.Instance.ReadAllBytes(_versionFile)).equals(version);
	}

	/** Loads the applet whose data lies in the folder; false when it holds no appdata.z. */
	public static boolean TryLoadApplet(String srcLoadDir) {
		if (!new File(srcLoadDir, "appdata.z").isFile()) {
			return false;
		}
		z012AppletFactory.Instance.getMainApplet().setSrcPath(srcLoadDir);
		return true;
	}

	public static void setWriteLog(boolean writeDebugLog, boolean writeInfoLog) {
		z012RunTimeEnv.Instance.WriteDebugLog = writeDebugLog;
		z012RunTimeEnv.Instance.WriteInfoLog = writeInfoLog;
	}

	public static void StartRootApplet(String appName, LinkedList<Class<?>> pageClasses, boolean isRoot) {
		z012AppletFactory.Instance.getMainApplet().setPages(appName, pageClasses);
	}

	public static z012AppletFactory.z012Applet GetMainApplet() {
		return z012AppletFactory.Instance.getMainApplet();
	}
}
