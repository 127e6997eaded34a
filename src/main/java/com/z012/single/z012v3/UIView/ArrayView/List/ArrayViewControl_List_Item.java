package com.z012.single.z012v3.UIView.ArrayView.List;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;

import z012.externaladapter.ExternalCommandMgr;

public class ArrayViewControl_List_Item extends LinearLayout {
	public ArrayViewControl_List_Item() {
		super(ExternalCommandMgr.Instance().getMainActivity());
	}

	public void setViewText(String _text) {
	}

	public void setViewControl(Drawable _thumbnail) {
	}
}
