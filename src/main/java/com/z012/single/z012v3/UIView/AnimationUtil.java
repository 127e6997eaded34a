package com.z012.single.z012v3.UIView;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * Slide animations of a ViewFlipper's views.
 */
public class AnimationUtil {
	/**
	 * 0: the new view slides in from the right and the old one out to the left; 1: the other way.
	 */
	public static void setAnimation(ViewFlipper _flipper, int _direction) {
		float _from = (_direction == 0) ? 1.0F : -1.0F;
		_flipper.setInAnimation(new TranslateAnimation(Animation.RELATIVE_TO_PARENT, _from, Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0));
		_flipper.setOutAnimation(new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, -_from,
				Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0));
	}

	public static void setDurationMillSecond(ViewFlipper _flipper, int _duration) {
		if (_flipper.getInAnimation() != null)
			_flipper.getInAnimation().setDuration(_duration);
		if (_flipper.getOutAnimation() != null)
			_flipper.getOutAnimation().setDuration(_duration);
	}
}
