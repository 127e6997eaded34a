package com.umeng.socialize.weixin.view;

import android.app.Activity;

/**
 * Stand-in for the social-sharing SDK's WeChat callback screen: a plain activity.
 */
public class WXCallbackActivity extends Activity {
}
