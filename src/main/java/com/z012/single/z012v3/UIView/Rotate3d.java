package com.z012.single.z012v3.UIView;

import android.view.animation.Animation;

public class Rotate3d extends Animation {
	public Rotate3d(float _fromDegree, float _toDegree, float _left, float _top, float _centerX, float _centerY) {
	}
}
