package com.z012.single.actvity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * A page of the root applet: the screen names the page it stands for.
 */
public class PageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getClass().getSimpleName());
        setContentView(text);
    }
}
