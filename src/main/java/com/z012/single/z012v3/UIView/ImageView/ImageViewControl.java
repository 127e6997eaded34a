package com.z012.single.z012v3.UIView.ImageView;

import android.content.Context;
import android.widget.ImageView;

import com.z012.single.z012v3.UIView.UIViewControlBase;

public abstract class ImageViewControl extends ImageView implements UIViewControlBase {
	public ImageViewControl(Context context) {
		super(context);
	}

	public void changeScaleType() {
	}
}
