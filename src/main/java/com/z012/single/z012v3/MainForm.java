package com.z012.single.z012v3;

import android.app.Activity;

public class MainForm extends Activity {
}
