/*
 * Drives the frame's bars through page calls under Robolectric. Each test opens a small app, sends
 * a Page or AppEnvironment call through TestApp, and then inspects the views of UIViewMgr's
 * current AppContentViewFrame. The bottom-bar test checks the button labels, navigation on a tap,
 * and which button shows its selection mark. The top-button test checks that a button with no
 * touch event returns to the earlier frame, and the colour test checks that a default top-bar
 * colour set once reaches the next frame. Because UIViewMgr is a shared instance, its default
 * colour is cleared after each test.
 */
package com.z012.single.z012v3.UIView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.z012.single.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrameSetupTest {

	@Before
	public void open() throws Exception {
		TestApp.openApp("frames", "index.html", "index.html", "<html><body>index</body></html>",
				"a.html", "<html><body>a</body></html>", "b.html", "<html><body>b</body></html>");
	}

	@After
	public void resetDefaults() {
		// Without this reset, the red default set in defaultTopBarColorIsUsedByNextFrame would
		// stay on the shared UIViewMgr instance for the tests that run after it.
		UIViewMgr.Instance().DefaultTopBarBackgroundColor = null;
	}

	@Test
	public void bottomBarTapOpensTargetAndSelectsIt() throws Exception {
		// Three items, with A marked Selected; success is read from the returned script, which
		// names runSucceedTask.
		assertTrue(TestApp.call("Page", "ConfigBottomButton", "{\"Items\":["
				+ "{\"Name\":\"A\",\"TargetUrl\":\"a.html\",\"ShowType\":\"ShowNext\",\"Selected\":\"true\"},"
				+ "{\"Name\":\"B\",\"TargetUrl\":\"b.html\",\"ShowType\":\"ShowNext\"},"
				+ "{\"Name\":\"C\",\"TargetUrl\":\"c.html\",\"ShowType\":\"ShowNext\"}]}").contains("runSucceedTask("));
		BottomBar _bar = UIViewMgr.Instance().CurrentAppContentViewFrame.getBottomBar();
		assertEquals(3, _bar.getChildCount());
		// Child 1 of a button is its label, and button index 1 is the second item, B.
		assertEquals("B", ((TextView) _bar.GetBottomButton(1).getChildAt(1)).getText().toString());

		_bar.GetBottomButton(1).performClick();
		TestApp.idle();
		assertTrue(UIViewMgr.Instance().getCurrentUrl().endsWith("/b.html"));
		// Child 2 of a button is its selection mark: after the tap it shows on B and is gone from
		// A, the item first marked Selected.
		assertEquals(View.VISIBLE, _bar.GetBottomButton(1).getChildAt(2).getVisibility());
		assertEquals(View.GONE, _bar.GetBottomButton(0).getChildAt(2).getVisibility());

		// no buttons: SetBottomBarModel divides by the count
		assertTrue(TestApp.call("Page", "ConfigBottomButton", "{\"Items\":[]}").contains("runFailTask("));
	}

	@Test
	public void topButtonWithoutTouchEventLeavesFrame() throws Exception {
		// The home page's frame is kept so the back button can be checked to return to this exact
		// instance.
		AppFrameView _first = UIViewMgr.Instance().CurrentAppContentViewFrame;
		// ShowIn stacks a new frame for a.html, and that frame's top bar receives the button.
		TestApp.call("Page", "ShowIn", "{\"Url\":\"a.html\"}");
		AppFrameView _second = UIViewMgr.Instance().CurrentAppContentViewFrame;
		assertTrue(TestApp.call("Page", "ConfigTopButton",
				"{\"Items\":[{\"Style\":\"TextOnly\",\"Name\":\"Back\"}]}").contains("runSucceedTask("));

		// The top bar's first child is the single configured button, TextOnly and with no touch
		// event set.
		TopButtonExtender _back = (TopButtonExtender) topBar(_second).getChildAt(0);
		// Configuring a button leaves the top bar visible.
		assertEquals(View.VISIBLE, topBar(_second).getVisibility());
		// With no touch event, the click leaves the frame, which the assertSame below checks
		// against the first frame.
		_back.performClick();
		TestApp.idle();
		assertSame(_first, UIViewMgr.Instance().CurrentAppContentViewFrame);
	}

	@Test
	public void defaultTopBarColorIsUsedByNextFrame() throws Exception {
		// Red given as #RRGGBB, which must equal Color.RED in the final assertion.
		assertTrue(TestApp.call("AppEnvironment", "SetDefaultTopBarBackgroundColor",
				"{\"TopBarBackgroundColor\":\"#FF0000\"}").contains("runSucceedTask("));
		// The default is checked on a frame made after it was set, so a new frame is opened with
		// ShowIn.
		TestApp.call("Page", "ShowIn", "{\"Url\":\"a.html\"}");
		ColorDrawable _background = (ColorDrawable) topBar(UIViewMgr.Instance().CurrentAppContentViewFrame).getBackground();
		assertEquals(Color.RED, _background.getColor());
	}

	/** The frame's top bar: its first child. */
	private static ViewGroup topBar(AppFrameView _frame) {
		return (ViewGroup) _frame.getChildAt(0);
	}
}
