package com.z012.single.z012v3;

import android.app.Activity;

/**
 * The activity a V3 frame runs in (ExternalService.MainForm).
 */
public class MainForm extends Activity {
}
