/*
 * Checks page navigation within a frame and between frames, driven by Page calls on a two-page app
 * whose start page is a.html. ShowNext and ShowBack change the page shown inside the same
 * AppContentViewFrame. ShowIn and ShowOut push and pop whole frames, which the app's main view
 * displays. The activity returned by openApp is kept so each test can check whether navigation
 * finishes it.
 */
package com.z012.single.z012v3.UIView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import com.z012.single.TestApp;
import com.z012.single.z012v3.ExternalService;
import com.z012.single.z012v3.UIView.WebView.WebBrowserView;
import com.z012.single.z012v3.ui.HtmlActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
	private HtmlActivity html;

	@Before
	public void open() throws Exception {
		html = TestApp.openApp("nav", "a.html", "a.html", "<html>a</html>", "b.html", "<html>b</html>");
	}

	@Test
	public void showNextThenShowBackInTheFrame() throws Exception {
		AppFrameView _frame = UIViewMgr.Instance().CurrentAppContentViewFrame;
		WebBrowserView _a = TestApp.page();

		assertTrue(TestApp.call("Page", "ShowNext", "{\"Url\":\"b.html\"}").contains("runSucceedTask"));
		assertSame(_frame, UIViewMgr.Instance().CurrentAppContentViewFrame);
		assertNotSame(_a, TestApp.page());
		// Pages load from the app's z012m folder under the app name, so b.html ends in
		// /nav/z012m/b.html.
		assertTrue(shadowOf(TestApp.page().web_browser).getLastLoadedUrl().endsWith("/nav/z012m/b.html"));
		// an empty Url is refused
		assertTrue(TestApp.call("Page", "ShowNext", "{\"Url\":\"\"}").contains("runFailTask"));

		TestApp.call("Page", "ShowBack", "{}");
		assertSame(_a, TestApp.page());
		// Going back to a.html inside the frame keeps the activity open.
		assertFalse(html.isFinishing());
	}

	@Test
	public void showInThenShowOutStacksFrames() throws Exception {
		AppFrameView _first = UIViewMgr.Instance().CurrentAppContentViewFrame;

		TestApp.call("Page", "ShowIn", "{\"Url\":\"b.html\"}");
		AppFrameView _second = UIViewMgr.Instance().CurrentAppContentViewFrame;
		assertNotSame(_first, _second);
		// The new frame becomes both UIViewMgr's current frame and the control that the main view
		// shows.
		assertSame(_second, ExternalService.Instance().AppMainView.getCurrentControl());
		assertTrue(shadowOf(TestApp.page().web_browser).getLastLoadedUrl().endsWith("/nav/z012m/b.html"));

		TestApp.call("Page", "ShowOut", "{}");
		// ShowOut restores the first frame in both places.
		assertSame(_first, UIViewMgr.Instance().CurrentAppContentViewFrame);
		assertSame(_first, ExternalService.Instance().AppMainView.getCurrentControl());
		assertFalse(html.isFinishing());
	}

	@Test
	public void backKeyOnTheFirstPageLeavesTheFrame() throws Exception {
		// On the first page of the only frame there is nothing to go back to, so the key is
		// consumed and the activity finishes.
		assertTrue(html.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(html.isFinishing());
	}
}
