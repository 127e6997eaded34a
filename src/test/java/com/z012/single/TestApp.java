package com.z012.single;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.z012.single.z012v3.UIView.UIViewMgr;
import com.z012.single.z012v3.UIView.WebView.WebBrowserView;
import com.z012.single.z012v3.ui.HtmlActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import z012lib.z012Core.z012Model.z012ModelContainer;
import z012lib.z012Core.z012Model.z012ModelDefine.z012AppletFactory;
import z012lib.z012RunTime.z012AndroidApplication;

/** Drives the app as its user and its pages do: the launcher start, a script call, a page call. */
public final class TestApp {
	private static int taskId;

	/** MainActivity as the launcher starts it, the looper run until the root page is started. */
	public static MainActivity start() throws Exception {
		return start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
	}

	public static MainActivity start(Intent _intent) throws Exception {
		ActivityController<MainActivity> _controller = Robolectric.buildActivity(MainActivity.class, _intent).setup();
		final MainActivity _main = _controller.get();
		Intent _root = waitFor(() -> shadowOf(_main).getNextStartedActivity(), 10000);
		launch(_root);
		// the system destroys the start screen once the root page has replaced it
		if (_main.isFinishing()) _controller.pause().stop().destroy();
		return _main;
	}

	/** The activity that the intent names, created and resumed. */
	public static Activity launch(Intent _intent) throws Exception {
		Class<? extends Activity> _class = Class.forName(_intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(_class, _intent).setup().get();
	}

	/** Zips the files into the public data root and opens the app through the script call. */
	public static HtmlActivity openApp(String _appid, String _url, String... _nameContentPairs) throws Exception {
		Activity _resumed = z012AndroidApplication.getResumedActivity();
		// the resumed activity is kept across tests: an earlier test's one belongs to another application
		if (_resumed == null || _resumed.getApplication() != RuntimeEnvironment.getApplication()) start();
		File _zip = new File(z012AppletFactory.Instance.getMainApplet().getPublicData().getRootPath(), _appid + ".zip");
		ZipOutputStream _out = new ZipOutputStream(new FileOutputStream(_zip));
		for (int i = 0; i + 1 < _nameContentPairs.length; i += 2) {
			_out.putNextEntry(new ZipEntry(_nameContentPairs[i]));
			_out.write(_nameContentPairs[i + 1].getBytes("UTF-8"));
		}
		_out.close();
		final Activity _from = z012AndroidApplication.getResumedActivity();
		Boolean _opened = z012ModelContainer.Instance.Invoke("OpenV3Page", "open",
				new JSONObject().put("appid", _appid).put("url", _url).toString()).GetResultBoolean();
		if (!Boolean.TRUE.equals(_opened)) throw new AssertionError("OpenV3Page.open answered " + _opened);
		return (HtmlActivity) launch(waitFor(() -> shadowOf(_from).getNextStartedActivity(), 10000));
	}

	/** The page of the current frame. */
	public static WebBrowserView page() {
		return (WebBrowserView) UIViewMgr.Instance().CurrentAppContentViewFrame.getcurrentControl();
	}

	public static String call(String _service, String _action, String _args) throws Exception {
		return bridgeCall("call", _service, _action, _args);
	}

	public static String asyncCall(String _service, String _action, String _args) throws Exception {
		return bridgeCall("asynccall", _service, _action, _args);
	}

	/** A page call through the page's bridge object; the answer script the page got, or "". */
	private static String bridgeCall(String _call, String _service, String _action, String _args) throws Exception {
		final WebBrowserView _page = page();
		final String _id = String.valueOf(++taskId);
		bridge(_call, _service, _action, _id, _args);
		String _answer = waitFor(() -> {
			for (WebBrowserView _view : new WebBrowserView[] { _page, currentPage() }) {
				String _url = _view == null ? null : shadowOf(_view.web_browser).getLastLoadedUrl();
				if (_url != null && _url.contains("Task('" + _id + "'")) return _url;
			}
			return null;
		}, 5000);
		return _answer == null ? "" : _answer;
	}

	/** Hands a call to the current page's bridge object, as the page's script does, and returns at once. */
	public static void bridge(String _call, String _service, String _action, String _id, String _args) throws Exception {
		Object _bridge = shadowOf(page().web_browser).getJavascriptInterface("Z012CallCode");
		Method _handler = _bridge.getClass().getMethod("JavascriptHandler", String.class, String.class, String.class, String.class, String.class);
		_handler.setAccessible(true);
		_handler.invoke(_bridge, _call, _service, _action, _id, _args);
	}

	private static WebBrowserView currentPage() {
		if (UIViewMgr.Instance().CurrentAppContentViewFrame == null) return null;
		Object _view = UIViewMgr.Instance().CurrentAppContentViewFrame.getcurrentControl();
		return _view instanceof WebBrowserView ? (WebBrowserView) _view : null;
	}

	/** Runs the main looper, letting worker threads post to it, until nothing is left. */
	public static void idle() throws Exception {
		for (int i = 0; i < 5; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/** Runs the main looper until the value is there, or null after the timeout. */
	public static <T> T waitFor(Callable<T> _value, long _timeoutMillis) throws Exception {
		long _end = System.currentTimeMillis() + _timeoutMillis;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			T _result = _value.call();
			if (_result != null || System.currentTimeMillis() > _end) return _result;
			Thread.sleep(20);
		}
	}
}
