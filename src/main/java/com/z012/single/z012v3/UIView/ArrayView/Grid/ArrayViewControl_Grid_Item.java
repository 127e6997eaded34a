package com.z012.single.z012v3.UIView.ArrayView.Grid;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import z012.externaladapter.ExternalCommandMgr;

public class ArrayViewControl_Grid_Item extends LinearLayout {
	public ArrayViewControl_Grid_Item(Context context) {
		super(context);
	}

	public void setViewText(String _text) {
	}

	public void setViewControl(Drawable _thumbnail) {
	}
}
