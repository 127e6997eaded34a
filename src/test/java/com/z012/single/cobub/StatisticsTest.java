/*
 * Checks that a statistics event sent through the Cobub script calls stays stored in the "cobub"
 * preferences until the upload service delivers it. TestApp.start triggers the service, and its
 * start intent is reused to run the service by hand twice: first against a port with nothing
 * listening, then against a local HTTP server. The server address is changed between runs through
 * the "settings" preferences, and each run waits until the service stops itself.
 */
package com.z012.single.cobub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;
import com.z012.single.TestApp;
import com.z012.single.cobub.common.CommonUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import z012lib.z012Core.z012Model.z012ModelContainer;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void eventIsKeptUntilTheServiceHasSentIt() throws Exception {
		TestApp.start();
		// The intent that starting the app sends to the service is kept and used for both service
		// runs below.
		Intent _start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals("com.z012.single.cobub.CobubService", _start.getAction());
		z012ModelContainer.Instance.Invoke("Cobub", "setappkey", "{\"appkey\":\"k1\"}");
		z012ModelContainer.Instance.Invoke("Cobub", "event", "{\"clickType\":\"open\",\"serviceId\":\"s1\",\"userid\":\"u1\"}");

		// the server is down: the event stays kept
		ServerSocket _closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		// Binding and then closing a socket frees a port with nothing listening, so the first
		// upload fails with a refused connection.
		_closed.close();
		setServer(_closed.getLocalPort());
		runService(_start);
		assertEquals(1, kept().length());
		JSONObject _event = kept().getJSONObject(0);
		assertEquals("k1", _event.getString("appkey"));
		assertEquals(CommonUtil.getDeviceID(context), _event.getString("deviceid"));
		// The label joins serviceId, userid and device id with commas: "s1,u1," followed by the
		// device id.
		assertEquals("s1,u1," + CommonUtil.getDeviceID(context), _event.getString("label"));

		// the server is up: it gets the event, which is no longer kept
		HttpServer _server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		final String[] _got = new String[1];
		// The service posts to "/events" under the base URL in StatisticsServer; the body is saved
		// so it can be compared with the stored event.
		_server.createContext("/events", _exchange -> {
			_got[0] = new String(_exchange.getRequestBody().readAllBytes(), "UTF-8");
			_exchange.sendResponseHeaders(200, -1);
			_exchange.close();
		});
		_server.start();
		try {
			setServer(_server.getAddress().getPort());
			runService(_start);
		} finally {
			_server.stop(0);
		}
		// The request body is a JSON array whose first element must equal the event stored while
		// the server was down.
		assertEquals(_event.toString(), new JSONArray(_got[0]).getJSONObject(0).toString());
		assertEquals(0, kept().length());
	}

	private void setServer(int _port) {
		context.getSharedPreferences("settings", 0).edit().putString("StatisticsServer", "http://127.0.0.1:" + _port).commit();
	}

	private void runService(Intent _start) throws Exception {
		CobubService _service = Robolectric.buildService(CobubService.class, _start).create().startCommand(0, 1).get();
		// The lambda returns null rather than false until the service calls stopSelf, so waitFor
		// keeps running the looper for up to 10 seconds.
		assertTrue(TestApp.waitFor(() -> shadowOf(_service).isStoppedBySelf() ? true : null, 10000));
	}

	private JSONArray kept() throws Exception {
		return new JSONArray(context.getSharedPreferences("cobub", 0).getString("events", "[]"));
	}
}
