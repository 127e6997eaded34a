/*
 * Checks two native views under Robolectric without going through page calls. One test has an
 * AppContentView show its first view with each cube animation; the other checks that the
 * StatusView dialog comes back after the back key dismisses it. The app is opened first, so a main
 * activity and an a.png file exist.
 */
package com.z012.single.z012v3.UIView;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.z012.single.TestApp;
import com.z012.single.z012v3.UIView.MaskView.StatusView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import z012.externaladapter.ExternalCommandMgr;

@RunWith(RobolectricTestRunner.class)
public class NativeViewsTest {

	@Before
	public void open() throws Exception {
		TestApp.openApp("nativeviews", "index.html", "index.html", "<html><body>home</body></html>", "a.png", "");
	}

	@Test
	public void aCubeShowsTheFirstViewOfAContentView() {
		// Both cube directions are tried, each on a fresh AppContentView with no view shown
		// before, so the cube has no previous view to turn from.
		for (String _animation : new String[] { "CubeFromRight", "CubeFromLeft" }) {
			AppContentView _content = new AppContentView(ExternalCommandMgr.Instance().getMainActivity());
			UIViewControlBase _view = UIViewMgr.Instance().NewOneView("local://app/wr/a.png", "");
			_content.ShowViewAnimation(_view, null, _animation, 300, null, null);
			assertSame(_view, _content.getCurrentControl());
		}
	}

	@Test
	public void theStatusDialogShowsAgainAfterBack() throws Exception {
		// a view of this test's activity: the shared one keeps the activity of the test that made it
		StatusView _status = new StatusView();
		_status.ShowView();
		Dialog _dialog = ShadowDialog.getLatestDialog();
		// The back key dismisses the dialog, and ShowView must then show that same dialog again.
		_dialog.onBackPressed();
		TestApp.idle();
		_status.ShowView();
		assertTrue(_dialog.isShowing());
		_status.HideView();
	}
}
