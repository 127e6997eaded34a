/*
 * Exercises the device-facing page calls: Connection's WebPost and CallTo, Notification's Confirm,
 * Post and ClearPushNumber, and Location's CurrentPosition and GPS service. Every test opens an
 * app first, so that TestApp.page has a web view with the bridge object. Calls that wait for a
 * user or a location fix go through send, which uses a fixed task id, and their answers are then
 * found in the page's last loaded URL. Locations are faked with ShadowLocationManager, and
 * notifications and dialing are checked through Robolectric shadows.
 */
package com.z012.single.z012v3.UIView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.z012.single.TestApp;
import com.z012.single.z012v3.service.WifiLocation;
import com.z012.single.z012v3.ui.HtmlActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class DeviceFeaturesTest {
	private HtmlActivity activity;

	@Before
	public void open() throws Exception {
		activity = TestApp.openApp("device", "index.html", "index.html", "<html><body>index</body></html>");
	}

	@Test
	public void webPostAnswersTheServersBodyOrTheErrorAndCallToDials() throws Exception {
		HttpServer _server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		_server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange _exchange) throws java.io.IOException {
				byte[] _body = "hello".getBytes("UTF-8");
				_exchange.sendResponseHeaders(200, _body.length);
				_exchange.getResponseBody().write(_body);
				_exchange.close();
			}
		});
		_server.start();
		String _url = "http://127.0.0.1:" + _server.getAddress().getPort() + "/";
		try {
			String _answer = TestApp.asyncCall("Connection", "WebPost", "{\"Url\":\"" + _url + "\",\"PostPara\":\"a=1\"}");
			// The expected success result is the body followed by one space.
			assertTrue(_answer, _answer.contains("runSucceedTask('") && _answer.contains("', 'hello ')"));
		} finally {
			_server.stop(0);
		}
		// With the server stopped and no PostPara given, the call answers with a failure.
		assertTrue(TestApp.asyncCall("Connection", "WebPost", "{\"Url\":\"" + _url + "\"}").contains("runFailTask('"));

		assertTrue(TestApp.call("Connection", "CallTo", "{\"PhoneNumber\":\"10086\"}").contains("runSucceedTask('"));
		Intent _dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, _dial.getAction());
		// CallTo opens the dialer with a tel: URI and does not place the call.
		assertEquals("tel:10086", _dial.getDataString());
	}

	@Test
	public void confirmAnswersTheButtonAndPostedNotificationsAreCleared() throws Exception {
		// A fixed task id lets the later answer be matched in the page URL.
		send("call", "Notification", "Confirm", "c1", "{\"Message\":\"sure?\"}");
		AlertDialog _dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("sure?", shadowOf(_dialog).getMessage().toString());
		// Pressing the negative button answers the task with "Cancel".
		_dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		TestApp.idle();
		assertTrue(shadowOf(TestApp.page().web_browser).getLastLoadedUrl().contains("runSucceedTask('c1', 'Cancel')"));

		NotificationManager _manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		assertTrue(TestApp.call("Notification", "Post", "{\"Title\":\"t\",\"Message\":\"m\"}").contains("runSucceedTask('"));
		assertEquals(1, shadowOf(_manager).size());
		assertTrue(TestApp.call("Notification", "ClearPushNumber", "{}").contains("runSucceedTask('"));
		// ClearPushNumber removes the one notification that Post added.
		assertEquals(0, shadowOf(_manager).size());
	}

	@Test
	public void currentPositionAnswersTheProvidersFixAndGPServiceFiresIt() throws Exception {
		ShadowLocationManager _shadow = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
		// The 3000 ms timeout leaves time for the simulated fix below.
		send("asynccall", "Location", "CurrentPosition", "p1", "{\"Timeout\":\"3000\"}");
		// The result is not checked; this only gives the WifiLocation.myLocation flag up to 3
		// seconds to become true before the fix is simulated.
		TestApp.waitFor(() -> WifiLocation.myLocation ? true : null, 3000);
		_shadow.simulateLocation(fix(LocationManager.NETWORK_PROVIDER));
		String _answer = TestApp.waitFor(() -> {
			String _url = shadowOf(TestApp.page().web_browser).getLastLoadedUrl();
			return _url.contains("Task('p1'") ? _url : null;
		}, 3000);
		// Latitude and longitude are answered as JSON strings taken from the simulated fix.
		assertTrue(_answer, _answer.contains("runSucceedTask('p1', {\"Latitude\":\"34.5\",\"Longitude\":\"113.25\""));

		// The listener count is taken before StartGPService, so that StopGPService can be shown to
		// remove exactly what it added.
		int _listeners = _shadow.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size();
		assertTrue(TestApp.call("Location", "StartGPService", "{}").contains("runSucceedTask('"));
		_shadow.simulateLocation(fix(LocationManager.NETWORK_PROVIDER));
		TestApp.idle();
		// While the GPS service runs, each fix is sent to the page as a Location.PositionChanged
		// event, with its JSON escaped inside the script string.
		assertTrue(shadowOf(TestApp.page().web_browser).getLastLoadedUrl().contains("Events.FireEvent('Location.PositionChanged', '{\\\"Latitude\\\":\\\"34.5\\\""));
		assertTrue(TestApp.call("Location", "StopGPService", "{}").contains("runSucceedTask('"));
		assertEquals(_listeners, _shadow.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size());
	}

	@Test
	public void currentPositionWithoutAFixAnswersTheTimeoutError() throws Exception {
		// With a 300 ms timeout and no simulated fix, the call fails.
		assertTrue(TestApp.asyncCall("Location", "CurrentPosition", "{\"Timeout\":\"300\"}").contains("runFailTask('"));
		// The failure message includes the timeout value.
		assertTrue(shadowOf(TestApp.page().web_browser).getLastLoadedUrl().contains("(300)"));
	}

	private static Location fix(String _provider) {
		Location _location = new Location(_provider);
		_location.setLatitude(34.5);
		_location.setLongitude(113.25);
		// The fix carries the current time, so it is not older than the moment it is simulated.
		_location.setTime(System.currentTimeMillis());
		return _location;
	}

	/** A page call sent without waiting for its answer. */
	private static void send(String _call, String _service, String _action, String _taskID, String _args) throws Exception {
		Object _bridge = shadowOf(TestApp.page().web_browser).getJavascriptInterface("Z012CallCode");
		java.lang.reflect.Method _handler = _bridge.getClass().getMethod("JavascriptHandler", String.class, String.class, String.class, String.class, String.class);
		_handler.setAccessible(true);
		_handler.invoke(_bridge, _call, _service, _action, _taskID, _args);
		// Unlike TestApp.bridge, the looper is run afterwards, so a dialog or location request the
		// call makes already exists when send returns.
		TestApp.idle();
	}
}
