/*
 * A LinearLayout on the main activity holding an int width_num that callers set and read; nothing
 * in this class reads it or lays out by it.
 */
package com.z012.single.z012v3.UIView.ArrayView.HLayout;

import android.widget.LinearLayout;

import z012.externaladapter.ExternalCommandMgr;

public class ArrayViewControl_HLayout_Item extends LinearLayout {
	private int width_num;

	public ArrayViewControl_HLayout_Item() {
		super(ExternalCommandMgr.Instance().getMainActivity());
	}

	public int getWidth_num() {
		return width_num;
	}

	public void setWidth_num(int _value) {
		width_num = _value;
	}
}
