package com.z012.single.z012v3.ui;

import android.app.Activity;

public class CropImageActivity extends Activity {
}
