/*
 * Checks the AppVersion CheckNewVersion call against a local HTTP server whose "/version" reply
 * gives a version and a download URL. The server's address is set under the UpdateServer key of
 * the "settings" preferences. The reply version is changed between the two calls so that the
 * answer's HasNewVersion flag can be compared with the installed version.
 */
package com.z012.single.z012v3.UIView;

import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.z012.single.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class AppVersionTest {

	@Test
	public void checkNewVersionComparesTheServersWithTheInstalledOne() throws Exception {
		TestApp.openApp("ver", "index.html", "index.html", "<html><body>index</body></html>");
		// A one-element array lets the server handler read a version that the test changes between
		// calls.
		final String[] _version = { "1.1" };
		HttpServer _server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		_server.createContext("/version", _exchange -> {
			byte[] _body = ("{\"Version\":\"" + _version[0] + "\",\"Url\":\"http://127.0.0.1/app.apk\"}").getBytes("UTF-8");
			_exchange.sendResponseHeaders(200, _body.length);
			_exchange.getResponseBody().write(_body);
			_exchange.close();
		});
		_server.start();
		try {
			RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit()
					.putString("UpdateServer", "http://127.0.0.1:" + _server.getAddress().getPort()).commit();
			String _answer = TestApp.asyncCall("AppVersion", "CheckNewVersion", "{}");
			// The server's 1.1 is newer than the installed version, so the answer reports a new
			// version and repeats 1.1.
			assertTrue(_answer, _answer.contains("\"HasNewVersion\":\"true\",\"Version\":\"1.1\""));

			// the installed version (the manifest's versionName)
			_version[0] = "1.0";
			_answer = TestApp.asyncCall("AppVersion", "CheckNewVersion", "{}");
			// When the server reports the installed version, HasNewVersion is "false".
			assertTrue(_answer, _answer.contains("\"HasNewVersion\":\"false\""));
		} finally {
			_server.stop(0);
		}
	}
}
