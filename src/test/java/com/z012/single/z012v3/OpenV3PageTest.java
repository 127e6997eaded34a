/*
 * Checks the OpenV3Page.open script call, which unpacks an app zip from the main applet's public
 * data root and starts an HtmlActivity that shows the app's page in a frame. The tests cover a
 * first open and a repeat open, an appid that points outside the apps folder, and two opens in a
 * row where one zip is broken. Each open is checked through its Boolean result, the activity
 * started from the resumed activity, and the dialogs that Robolectric recorded.
 */
package com.z012.single.z012v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import com.z012.single.TestApp;
import com.z012.single.z012v3.UIView.UIViewMgr;
import com.z012.single.z012v3.ui.HtmlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import z012lib.z012Core.z012Model.z012ModelContainer;
import z012lib.z012Core.z012Model.z012ModelDefine.z012AppletFactory;
import z012lib.z012RunTime.z012AndroidApplication;

@RunWith(RobolectricTestRunner.class)
public class OpenV3PageTest {
	/**
	 * Folder where the "demo" app's pages are unpacked, under the files directory at
	 * z012appstore/cityid/apps/demo/z012m.
	 */
	private final File pages = new File(RuntimeEnvironment.getApplication().getFilesDir(), "z012appstore/cityid/apps/demo/z012m");

	@Test
	public void openUnpacksTheAppAndShowsItsPageInAFrame() throws Exception {
		HtmlActivity _html = TestApp.openApp("demo", "index.html", "index.html", "<html><body>demo</body></html>");

		assertTrue(new File(pages, "index.html").isFile());
		// The zip is gone once it has been unpacked.
		assertFalse(new File(publicRoot(), "demo.zip").exists());
		assertFrameShown(_html);

		// a second open finds no zip and opens the unpacked copy
		Activity _from = z012AndroidApplication.getResumedActivity();
		// With no zip left, open still answers true and starts a page from the copy already
		// unpacked.
		assertEquals(Boolean.TRUE, open("demo"));
		assertFrameShown((HtmlActivity) TestApp.launch(shadowOf(_from).getNextStartedActivity()));
	}

	@Test
	public void anAppidOutsideTheAppsFolderIsRefused() throws Exception {
		TestApp.start();
		// x.zip lies one level above the public root, which is where appid "../x" plus ".zip"
		// would lead.
		File _outside = new File(new File(publicRoot()).getParentFile(), "x.zip");
		_outside.createNewFile();
		Activity _from = z012AndroidApplication.getResumedActivity();

		// The call answers false, leaves the outside file in place and starts no activity.
		assertEquals(Boolean.FALSE, open("../x"));
		assertTrue(_outside.exists());
		assertNull(shadowOf(_from).getNextStartedActivity());
	}

	@Test
	public void overlappingAndFailedUnpacksCloseTheirDialogs() throws Exception {
		TestApp.start();
		Activity _from = z012AndroidApplication.getResumedActivity();
		// one.zip has a single empty index.html entry, and two.zip is plain text that cannot be
		// read as a zip.
		ZipOutputStream _zip = new ZipOutputStream(new FileOutputStream(new File(publicRoot(), "one.zip")));
		_zip.putNextEntry(new ZipEntry("index.html"));
		_zip.close();
		FileOutputStream _broken = new FileOutputStream(new File(publicRoot(), "two.zip"));
		_broken.write("not a zip".getBytes());
		_broken.close();

		assertEquals(Boolean.TRUE, open("one"));
		assertEquals(Boolean.TRUE, open("two"));
		// The dialog list is taken right after both opens; its last two entries are expected to be
		// the dialogs those opens showed.
		List<Dialog> _dialogs = ShadowDialog.getShownDialogs();
		// Only the good zip leads to a started page.
		assertNotNull(TestApp.waitFor(() -> shadowOf(_from).getNextStartedActivity(), 5000));
		TestApp.idle();
		// Both dialogs must be closed, including the one for the unpack that failed.
		for (Dialog _dialog : _dialogs.subList(_dialogs.size() - 2, _dialogs.size())) assertFalse(_dialog.isShowing());
		// No second activity follows, because the broken zip starts no page.
		assertNull(shadowOf(_from).getNextStartedActivity());
	}

	private static Boolean open(String _appid) throws Exception {
		return z012ModelContainer.Instance.Invoke("OpenV3Page", "open", "{\"appid\":\"" + _appid + "\",\"url\":\"index.html\"}").GetResultBoolean();
	}

	private static String publicRoot() {
		return z012AppletFactory.Instance.getMainApplet().getPublicData().getRootPath();
	}

	/** ll_content_view holds the main view, whose frame shows the page loaded from the unpacked index.html. */
	private void assertFrameShown(HtmlActivity _html) {
		// ll_content_view is looked up by name, since the test refers to the app's resources only
		// through getIdentifier.
		ViewGroup _content = (ViewGroup) _html.findViewById(_html.getResources().getIdentifier("ll_content_view", "id", _html.getPackageName()));
		ViewGroup _module = (ViewGroup) _content.getChildAt(0);
		assertSame(ExternalService.Instance().AppMainView, _module.getChildAt(0));
		assertSame(UIViewMgr.Instance().CurrentAppContentViewFrame, ExternalService.Instance().AppMainView.getCurrentControl());
		assertEquals("file://" + pages + "/index.html", shadowOf(TestApp.page().web_browser).getLastLoadedUrl());
	}
}
