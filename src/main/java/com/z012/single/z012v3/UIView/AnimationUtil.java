package com.z012.single.z012v3.UIView;

import android.widget.ViewFlipper;

public class AnimationUtil {
	public static void setAnimation(ViewFlipper _flipper, int _direction) {
	}

	public static void setDurationMillSecond(ViewFlipper _flipper, int _duration) {
	}
}
