/*
 * Checks the page's Popup calls: month, time and date pickers that answer the calling task, and a
 * popup page opened by OpenView and closed by CloseView. The pick helper sends picker calls
 * straight through the page's Z012CallCode bridge, so each call returns at once. assertAnswer
 * later reads the answer from the last script loaded into the page. Each picker is tried twice:
 * once accepted untouched, answering the current date or time, and once after a value is set.
 * Answers use unpadded fields, such as 2020-2-5 and 9:5.
 */
package com.z012.single.z012v3.UIView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TimePicker;

import com.z012.single.TestApp;
import com.z012.single.z012v3.UIView.WebView.WebBrowserView;
import com.z012.single.z012v3.ui.HtmlActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class PopupsTest {

	@Before
	public void open() throws Exception {
		HtmlActivity _activity = TestApp.openApp("popups", "index.html", "index.html", "<html><body>index</body></html>", "pop.html", "<html><body>pop</body></html>");
		// the loaded page has the focus (the pickers show at it), which Robolectric does not track
		shadowOf(_activity).setCurrentFocus(TestApp.page().web_browser);
	}

	@Test
	public void selectMonthAnswersPickedOrTodaysDate() throws Exception {
		// The clock is read both before and after the picker, so a day turning over between the
		// two reads still matches one of the values.
		String _today = now("yyyy-M-d");
		ViewGroup _layout = (ViewGroup) pick("SelectMonth", "m1").getContentView();
		// Child 1 of the popup's layout acts as the OK button, and child 0 is the picker.
		_layout.getChildAt(1).performClick();
		assertAnswer("m1", _today, now("yyyy-M-d"));

		_layout = (ViewGroup) pick("SelectMonth", "m2").getContentView();
		((DatePicker) _layout.getChildAt(0)).updateDate(2020, 1, 5);
		_layout.getChildAt(1).performClick();
		// DatePicker months count from zero, so updateDate(2020, 1, 5) answers 2020-2-5.
		assertAnswer("m2", "2020-2-5");
		// Accepting the month also closes its popup.
		assertFalse(popup().isShowing());
	}

	@Test
	public void selectTimeAnswersPickedOrCurrentTime() throws Exception {
		// Read before the call, so a minute turning over during the test still matches one of the
		// two values.
		String _now = now("H:m");
		ViewGroup _layout = (ViewGroup) pick("SelectTime", "t1").getContentView();
		_layout.getChildAt(1).performClick();
		assertAnswer("t1", _now, now("H:m"));

		_layout = (ViewGroup) pick("SelectTime", "t2").getContentView();
		((TimePicker) _layout.getChildAt(0)).setHour(9);
		((TimePicker) _layout.getChildAt(0)).setMinute(5);
		_layout.getChildAt(1).performClick();
		// Hour 9 and minute 5 go out without leading zeros, as 9:5.
		assertAnswer("t2", "9:5");
	}

	@Test
	public void selectDateAnswersPickedOrTodaysDate() throws Exception {
		String _today = now("yyyy-M-d");
		// SelectDate shows a DatePickerDialog rather than a popup window, so the dialog is fetched
		// from ShadowDialog instead of using the returned popup.
		pick("SelectDate", "d1");
		((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertAnswer("d1", _today, now("yyyy-M-d"));

		pick("SelectDate", "d2");
		DatePickerDialog _dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		_dialog.getDatePicker().updateDate(2020, 1, 5);
		_dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertAnswer("d2", "2020-2-5");
	}

	@Test
	public void openViewShowsUrlInPopupAndCloseViewClosesIt() throws Exception {
		assertTrue(TestApp.call("Popup", "OpenView", "{\"Url\":\"pop.html\"}").contains("runSucceedTask("));
		PopupWindow _popup = popup();
		assertTrue(_popup.isShowing());
		// The popup's content view is itself a WebBrowserView, which has loaded pop.html.
		assertTrue(((WebBrowserView) _popup.getContentView()).getCurrentUrl().endsWith("/pop.html"));

		assertTrue(TestApp.call("Popup", "CloseView", "{}").contains("runSucceedTask("));
		assertFalse(_popup.isShowing());
	}

	/** A picker's page call, sent without waiting (its answer comes only at OK); the popup shown. */
	private static PopupWindow pick(String _action, String _taskID) throws Exception {
		// The object the page registered under the name Z012CallCode.
		Object _bridge = shadowOf(TestApp.page().web_browser).getJavascriptInterface("Z012CallCode");
		Method _handler = _bridge.getClass().getMethod("JavascriptHandler", String.class, String.class, String.class, String.class, String.class);
		// setAccessible lets reflection invoke the method even when the bridge's class is not
		// public.
		_handler.setAccessible(true);
		// Five strings: "call", the Popup service, the picker action, the task id and empty JSON
		// parameters.
		_handler.invoke(_bridge, "call", "Popup", _action, _taskID, "{}");
		TestApp.idle();
		return popup();
	}

	private static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static String now(String _format) {
		// The pattern letters give unpadded fields: yyyy-M-d gives 2020-2-5, and H:m gives 9:5.
		return new SimpleDateFormat(_format).format(new Date());
	}

	/** The page got the task's answer: one of the values (a clock read before and after the call). */
	private static void assertAnswer(String _taskID, String... _values) throws Exception {
		TestApp.idle();
		String _script = shadowOf(TestApp.page().web_browser).getLastLoadedUrl();
		for (String _value : _values)
			if (_script.contains("runSucceedTask('" + _taskID + "', '" + _value + "')")) return;
		// Reached only when nothing matched; comparing against the first value makes the failure
		// print both the expected script and the actual one.
		assertEquals("runSucceedTask('" + _taskID + "', '" + _values[0] + "')", _script);
	}
}
