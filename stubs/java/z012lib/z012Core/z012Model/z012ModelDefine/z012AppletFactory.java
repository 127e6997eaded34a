package z012lib.z012Core.z012Model.z012ModelDefine;

import android.app.Activity;
import android.content.Intent;

import java.util.LinkedList;

/**
 * Stand-in for the script runtime host's applet factory: one main applet, its page activity
 * classes and its public data root (the data root given to the environment).
 */
public class z012AppletFactory {
	public static final z012AppletFactory Instance = new z012AppletFactory();

	private final z012Applet mainApplet = new z012Applet();

	public z012Applet getMainApplet() {
		return mainApplet;
	}

	public static class z012Applet {
		private Activity startActivity;
		private final PublicData publicData = new PublicData();
		private String srcPath;
		private String appName;
		private LinkedList<Class<?>> pageClasses = new LinkedList<Class<?>>();

		public void init(Activity activity, String dataRoot) {
			startActivity = activity;
			publicData.rootPath = dataRoot;
		}

		public void setSrcPath(String path) {
			srcPath = path;
		}

		public String getSrcPath() {
			return srcPath;
		}

		public void setPages(String name, LinkedList<Class<?>> classes) {
			appName = name;
			pageClasses = classes;
		}

		public LinkedList<Class<?>> getPageClasses() {
			return pageClasses;
		}

		public PublicData getPublicData() {
			return publicData;
		}

		/** Shows the first page class as the root page; the starting screen gives way to it. */
		public void StartApplet(Object para) throws Exception {
			if (pageClasses.isEmpty()) {
				throw new Exception("no page of applet " + appName);
			}
			startActivity.startActivity(new Intent(startActivity, pageClasses.getFirst()));
			startActivity.finish();
		}
	}

	public static class PublicData {
		private String rootPath;

		public String getRootPath() {
			return rootPath;
		}
	}
}
