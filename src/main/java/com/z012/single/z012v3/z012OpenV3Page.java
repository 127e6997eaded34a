/*
 * Script-callable "open" method that launches a packaged sub-app in HtmlActivity. The app ID
 * selects a data directory and an extraction directory under the files directory. If a matching
 * zip sits in the main applet's root path, it is extracted on a background thread behind a
 * progress dialog and then deleted; otherwise an existing extracted directory is opened directly.
 * The rootPath field is shared state: InvokeMethod sets it before startV3, and showPage reads it,
 * possibly after extraction finishes.
 */
package com.z012.single.z012v3;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import com.z012.single.util.FileUtils;
import com.z012.single.z012v3.ui.HtmlActivity;
import com.z012.single.z012v3.utlis.MyTools;

import java.io.File;
import java.io.IOException;

import z012.java.deviceadpater.MyLog;
import z012.java.model.AppData;
import z012.java.model.SysEnvironment;

import z012lib.z012Core.z012ConfigData.z012JsonNode;
import z012lib.z012Core.z012Language.z012IScriptEnv;
import z012lib.z012Core.z012Model.z012InvokeResult;
import z012lib.z012Core.z012Model.z012ModelBase;
import z012lib.z012Core.z012Model.z012ModelDefine.z012AppletFactory;
import z012lib.z012Core.z012Model.z012ModelDefine.z012Application;
import z012lib.z012Core.z012Model.z012ModelDefine.z012DefineBaseModel;
import z012lib.z012Core.z012Model.z012ModelMethodBase;
import z012lib.z012Tools.z012IO;

public class z012OpenV3Page extends z012DefineBaseModel {
	public static z012OpenV3Page Instance;
	static {
		try {
			Instance = new z012OpenV3Page();
		} catch (Exception ex) {
			// 静态变量不能抛出异常
			ex.printStackTrace();
		}
	}

	private z012OpenV3Page() throws Exception {
	}

	@Override
	public String GetModelName() {
		return "OpenV3Page";
	}

	@Override
	public String GetModelDesc() {
		return "打开中间件3.0";
	}

	@Override
	public void OnInit() throws Exception {
		super.OnInit();
		RegistMethod(new Open());
	}

	@Override
	public z012ModelBase GetModelInstance(z012IScriptEnv _scriptEnv, String _classPath, String _cacheID) throws Exception {
		if (_classPath != null && _classPath.length() > 0) {
			throw new Exception(GetModelName() + "不允许从指定Path路径中装载");
		} else if (_cacheID != null && _cacheID.length() > 0) {
			throw new Exception(GetModelName() + "不允许从指定CacheID的缓存装载");
		}

		return Instance;
	}

	public static String ROOT_PATH = "/z012appstore/cityid/apps/";

	public class Open extends z012ModelMethodBase {
		@Override
		public String getMethodName() {
			return "open";
		}

		@Override
		public String getMethodDesc() {
			return "打开页面";
		}

		@Override
		public void InvokeMethod(z012IScriptEnv _scriptEnv, z012JsonNode _jsonPara, String _callbackFuncName,
				z012InvokeResult jsonResult) throws Exception {

			Activity _activity = _scriptEnv.getCurrentPage().getCurrentActivity();
			String _appid = _jsonPara.GetOneText("appid", "");
			String _url = _jsonPara.GetOneText("url", "");

			// This must be set before startV3, which builds every path from it.
			rootPath = getRootPath(_activity);

			boolean _flag = startV3(_activity, _appid, _url);
			// The result is true once opening has started; when a zip is being extracted, a later
			// extraction failure does not change it.
			jsonResult.SetResultBoolean(_flag);
		}
	}

	private String rootPath;

	private boolean startV3(Activity activity, String appid, String url) {
		String appsPath = rootPath + ROOT_PATH;
		String srcZipRoot = z012AppletFactory.Instance.getMainApplet().getPublicData().getRootPath();
		// Rejects an app ID whose resolved paths leave their base directories. For example, "../x"
		// turns ".../apps/../x/z012d" into ".../cityid/x/z012d", which is outside ".../apps/", so
		// false is returned. Only the path text is checked; the files need not exist.
		if (!isUnderDirectory(appsPath, appsPath + appid + "/z012d")
				|| !isUnderDirectory(appsPath, appsPath + appid + "/z012m")
				|| !isUnderDirectory(srcZipRoot, new File(srcZipRoot, appid + ".zip").getPath())) {
			System.out.println("找不到对应的目录文件");
			return false;
		}

		String logPath = rootPath + ROOT_PATH + appid + "/z012d/";
		// Logging is redirected to the sub-app's data directory before opening starts, and it
		// stays redirected even if extraction later fails.
		MyLog.Instance().setApplicationPath(logPath);

		String absolutePath = rootPath + ROOT_PATH + appid + "/z012m/";
		System.out.println("absolutePath : " + absolutePath);

		// 首先检查压缩包的情况
		String srcZipPath = z012AppletFactory.Instance.getMainApplet().getPublicData().getRootPath();
		File file = new File(srcZipPath, appid + ".zip");

		// 如果没有压缩包在判断是否有已经解压规定文件
		if (!file.exists()) {
			// Without a zip, the previously extracted directory is used; if that directory is
			// missing too, false is returned.
			if (!MyTools.isExist(absolutePath)) {
				System.out.println("找不到对应的目录文件");
				return false;
			}
			// 存在,直接打开
			showPage(activity, url, absolutePath, appid);
		} else {
			// 直接解压压缩包
			srcZipPath = file.getAbsolutePath();
			String targetPath = rootPath + ROOT_PATH + appid + "/z012m";

			File cacheDir = new File(targetPath);
			if (!cacheDir.exists()) {
				cacheDir.mkdirs();
			}

			// The zip takes priority: even when an extracted directory already exists, it is
			// replaced by the zip's contents.
			decompressZip(activity, srcZipPath, targetPath, url, absolutePath, appid);
		}
		return true;
	}

	/**
	 * 解压文件
	 * 
	 * @param activity
	 * @param srcZipPath
	 * @param targetPath
	 * @param url
	 * @param absolutePath
	 * @param appid
	 */
	private void decompressZip(final Activity activity, final String srcZipPath, final String targetPath,
			final String url, final String absolutePath, final String appid) {
		// Each open dismisses its own dialog, whether the extraction works or fails.
		final ProgressDialog mpDialog = new ProgressDialog(activity);
		// 设置进度条风格，风格为圆形，旋转的
		mpDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// 设置ProgressDialog 提示信息
		mpDialog.setMessage("解压数据，请稍候...");
		// 设置ProgressDialog 的进度条是否不明确 false 就是不设置为不明确
		mpDialog.setIndeterminate(false);
		// 设置ProgressDialog 是否可以按退回按键取消
		mpDialog.setCancelable(false);

		// 设置是否可以在外部点击取消
		mpDialog.setCanceledOnTouchOutside(false);
		// 让ProgressDialog显示
		mpDialog.show();
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					// The target is emptied before extraction so that files from an earlier
					// package do not linger. The zip is deleted only after a successful release,
					// so later opens take the extracted-directory path.
					z012IO.Instance.DeleteDirectory(targetPath);
					z012IO.Instance.CreateDirectory(targetPath);
					FileUtils.releaseZipToFile(srcZipPath, targetPath);
					new File(srcZipPath).delete();
					// The dialog and the activity start must run on the UI thread, so the result
					// is posted back through the activity.
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							mpDialog.dismiss();
							showPage(activity, url, absolutePath, appid);
						}
					});
				} catch (Exception e) {
					// Printed; the dialog closes and no page opens.
					e.printStackTrace();
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							mpDialog.dismiss();
						}
					});
				}
			}
		}).start();

	}

	/**
	 * 打开页面
	 * 
	 * @param activity
	 * @param url
	 * @param absolutePath
	 * @param appid
	 */
	private void showPage(Activity activity, String url, String absolutePath, String appid) {
		// 打开HTML5页面
		String subFilePath = MyTools.getSubFile(absolutePath);
		// The entry path is absolutePath followed by getSubFile's result. If building AppData
		// fails, the trace is printed and the activity still starts without changing the current
		// app.
		try {
			// 设置应用层数据
			AppData appData = new AppData(absolutePath + subFilePath, rootPath + ROOT_PATH + appid + "/z012d",
					z012Application.Instance.dictMemValues);
			SysEnvironment.Instance().setCurrentApp(appData);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Intent intent = new Intent(activity, HtmlActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("appid", appid);
		activity.startActivity(intent);
		// getIdentifier returns 0 for a missing animation resource, and overridePendingTransition
		// treats 0 as no animation.
		int zjg_slider_in_id = activity.getResources().getIdentifier("zjg_slider_in", "anim", activity.getPackageName());
		int zjg_slider_out_id = activity.getResources().getIdentifier("zjg_slider_out", "anim", activity.getPackageName());
		activity.overridePendingTransition(zjg_slider_in_id, zjg_slider_out_id);

	}

	private String getRootPath(Activity activity) {
		return activity.getFilesDir().getAbsolutePath();
	}

	private boolean isUnderDirectory(String basePath, String path) {
		try {
			String base = new File(basePath).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			// A separator is appended before the prefix test so that a sibling such as ".../apps2"
			// does not count as inside ".../apps"; any IOException counts as outside.
			return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}
}
