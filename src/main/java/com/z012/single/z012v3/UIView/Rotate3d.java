package com.z012.single.z012v3.UIView;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * A 3D turn about the Y axis from one angle to another, around the given centre (a cube face).
 */
public class Rotate3d extends Animation {
	private float fromDegree;
	private float toDegree;
	private float left;
	private float top;
	private float centerX;
	private float centerY;
	private Camera camera = new Camera();

	public Rotate3d(float _fromDegree, float _toDegree, float _left, float _top, float _centerX, float _centerY) {
		fromDegree = _fromDegree;
		toDegree = _toDegree;
		left = _left;
		top = _top;
		centerX = _centerX;
		centerY = _centerY;
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		float _degree = fromDegree + (toDegree - fromDegree) * interpolatedTime;
		Matrix _matrix = t.getMatrix();

		camera.save();
		camera.translate(left, top, 0);
		camera.rotateY(_degree);
		camera.getMatrix(_matrix);
		camera.restore();

		// turn around the centre, not the top left corner
		_matrix.preTranslate(-centerX, -centerY);
		_matrix.postTranslate(centerX, centerY);
	}
}
