/*
 * Checks that a script's CityNews.open call starts the city-news screen and that this screen shows
 * the region code and user id taken from the JSON arguments. The helper notes the resumed activity
 * before the call, because the started intent is read from that activity's shadow; it then
 * launches the screen and reads its text. A second open with "{}" shows that the values from the
 * first open are kept.
 */
package com.z012.single.citynews;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.z012.single.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import z012lib.z012Core.z012Model.z012ModelContainer;
import z012lib.z012RunTime.z012AndroidApplication;

@RunWith(RobolectricTestRunner.class)
public class CityNewsTest {

	@Test
	public void openShowsRegionAndUser() throws Exception {
		TestApp.start();
		assertEquals("regionCode: 4101\nuserId: u7", open("{\"cityInfo\":{\"AreaCode\":\"4101\"},\"userInfo\":{\"USERBASIC\":{\"userid\":\"u7\"}}}"));
		// opened with neither, it keeps them
		assertEquals("regionCode: 4101\nuserId: u7", open("{}"));
	}

	/** CityNews.open as a script calls it; the text of the city-news screen it starts. */
	private static String open(String _json) throws Exception {
		Activity _from = z012AndroidApplication.getResumedActivity();
		z012ModelContainer.Instance.Invoke("CityNews", "open", _json);
		Activity _news = TestApp.launch(shadowOf(_from).getNextStartedActivity());
		assertEquals(com.z012.citynews.ui.activity.MainActivity.class, _news.getClass());
		// The first child of the content view is cast to a TextView, so the screen is expected to
		// put one text view at its root.
		return ((TextView) ((ViewGroup) _news.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
	}
}
