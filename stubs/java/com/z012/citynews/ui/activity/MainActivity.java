package com.z012.citynews.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.z012.citynews.util.Constants;

/**
 * Stand-in for the city-news module's screen: it shows the region and user it was opened for.
 */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView _text = new TextView(this);
		_text.setText("regionCode: " + Constants.regionCode + "\nuserId: " + Constants.userId);
		setContentView(_text);
	}
}
