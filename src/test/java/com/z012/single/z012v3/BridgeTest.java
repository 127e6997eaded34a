/*
 * Exercises the JavaScript bridge that pages use to call native handlers. Most tests open a small
 * app with TestApp.openApp, write two files into its TData store and then call LocalFile actions.
 * TestApp.call and asyncCall wait for the answer script loaded into the page, while TestApp.bridge
 * only hands the call over, which lets a test queue several calls before the UI thread runs any of
 * them. Other tests cover outside links, geolocation prompts, failure answers, the detail dialog
 * and page reload.
 */
package com.z012.single.z012v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.GeolocationPermissions;
import android.webkit.WebView;
import android.widget.TextView;

import com.z012.single.TestApp;
import com.z012.single.z012v3.ui.HtmlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipFile;

import z012.java.model.FileMgr;
import z012.java.model.SysEnvironment;
import z012.java.viewadapter.UIMgr;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

	/**
	 * Returns the current app's FileMgr, so tests can resolve paths of the zips that the handlers
	 * write.
	 */
	private FileMgr openAppWithTwoFiles() throws Exception {
		TestApp.openApp("bridge", "index.html", "index.html", "<html><body>bridge</body></html>");
		FileMgr _tdata = SysEnvironment.Instance().getCurrentApp().getTDataMgr();
		_tdata.WriteFileBinary("a.txt", "A".getBytes("UTF-8"));
		_tdata.WriteFileBinary("b.txt", "B".getBytes("UTF-8"));
		return _tdata;
	}

	@Test
	public void pageCallRunsTheHandlerAndAnswersThePage() throws Exception {
		FileMgr _tdata = openAppWithTwoFiles();
		// In the JSON text, "\n" decodes to a newline, so SrcFiles lists two files to put into one
		// zip.
		String _answer = TestApp.call("LocalFile", "CompressFile", "{\"SrcFiles\":\"a.txt\\nb.txt\",\"TargetZipFile\":\"ab.zip\"}");
		// A plain call succeeds with a numeric task id and an empty result string.
		assertTrue(_answer, _answer.matches("javascript:try\\{ Z012Core.runSucceedTask\\('\\d+', ''\\);\\}catch\\(e\\)\\{\\};"));
		ZipFile _zip = new ZipFile(_tdata.GetFileFullPath("ab.zip"));
		assertEquals(2, _zip.size());
		_zip.close();
		// asynccall runs the handler on a worker thread; its answer reaches the page all the same
		_answer = TestApp.asyncCall("LocalFile", "CompressFile", "{\"SrcFiles\":\"a.txt\",\"TargetZipFile\":\"a.zip\"}");
		assertTrue(_answer, _answer.contains("runSucceedTask"));
	}

	@Test
	public void quickCallsKeepTheirOwnParametersAndABadCallRunsNothing() throws Exception {
		FileMgr _tdata = openAppWithTwoFiles();
		// both calls reach the bridge before the UI thread runs either
		TestApp.bridge("asynccall", "LocalFile", "CompressFile", "901", "{\"SrcFiles\":\"a.txt\",\"TargetZipFile\":\"q1.zip\"}");
		TestApp.bridge("call", "LocalFile", "CompressFile", "902", "{\"SrcFiles\":\"b.txt\",\"TargetZipFile\":\"q2.zip\"}");
		// The asynccall zip is written on a worker thread, so the test polls for it. Once it
		// exists, the looper has already been run and the plain call's zip must be there too.
		assertTrue(TestApp.waitFor(() -> new File(_tdata.GetFileFullPath("q1.zip")).exists() ? true : null, 5000));
		assertTrue(new File(_tdata.GetFileFullPath("q2.zip")).exists());
		// arguments that aren't JSON fail the call; the earlier call isn't run again
		new File(_tdata.GetFileFullPath("q2.zip")).delete();
		TestApp.bridge("call", "LocalFile", "CompressFile", "903", "{");
		TestApp.idle();
		assertFalse(new File(_tdata.GetFileFullPath("q2.zip")).exists());
	}

	@Test
	public void outsidePagesGetNeitherTheBridgeNorTheLocation() throws Exception {
		HtmlActivity _html = TestApp.openApp("outside", "index.html", "index.html", "<html></html>");
		WebView _web = TestApp.page().web_browser;
		String _local = shadowOf(_web).getLastLoadedUrl();
		// Following an http link is handed to the system: the page keeps its local URL and an
		// ACTION_VIEW intent for the link is started.
		shadowOf(_web).getWebViewClient().shouldOverrideUrlLoading(_web, "http://example.org/x.html");
		assertEquals(_local, shadowOf(_web).getLastLoadedUrl());
		Intent _browser = shadowOf(_html).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, _browser.getAction());
		assertEquals("http://example.org/x.html", _browser.getDataString());

		final List<String> _granted = new ArrayList<String>();
		GeolocationPermissions.Callback _callback = (_origin, _allow, _retain) -> _granted.add(_origin + " " + _allow);
		shadowOf(_web).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://example.org", _callback);
		shadowOf(_web).getWebChromeClient().onGeolocationPermissionsShowPrompt("file://", _callback);
		assertEquals(Arrays.asList("http://example.org false", "file:// true"), _granted);
	}

	@Test
	public void failuresAnswerThePageWithTheirMessage() throws Exception {
		openAppWithTwoFiles();
		// the handler's error, escaped into the script as UIViewMgr escapes it
		String _answer = TestApp.call("LocalFile", "CompressFile", "{\"SrcFiles\":\"it's-missing.txt\",\"TargetZipFile\":\"c.zip\"}");
		// The apostrophe in the file name appears as \' in the answer, so the message does not end
		// the script's quoted string early.
		assertTrue(_answer, _answer.contains("Z012Core.runFailTask('") && _answer.contains("it\\'s-missing.txt"));
		// an event that nothing handles fails the call itself
		_answer = TestApp.call("LocalFile", "NoSuchAction", "{}");
		// The failure message names the service and action that have no handler.
		assertTrue(_answer, _answer.contains("runFailTask(") && _answer.contains("no handler for LocalFile.NoSuchAction"));
	}

	@Test
	public void detailMessageShowsItsDialog() throws Exception {
		openAppWithTwoFiles();
		UIMgr.Instance().ShowDetailMessage("detail text");
		TestApp.idle();
		AlertDialog _detail = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(_detail.isShowing());
		assertEquals("detail text", ((TextView) _detail.findViewById(android.R.id.message)).getText().toString());
	}

	@Test
	public void refreshApplicationReloadsTheCurrentPage() throws Exception {
		openAppWithTwoFiles();
		String _answer = TestApp.call("RefreshApplication", "", "{}");
		assertTrue(_answer, _answer.contains("runSucceedTask"));
		// RefreshApplication takes an empty action and reloads the page web view exactly once.
		assertEquals(1, shadowOf(TestApp.page().web_browser).getReloadInvocations());
	}
}
