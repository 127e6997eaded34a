/*
 * A LinearLayout built on the main activity that holds one integer, height_num, which callers set
 * and read back; nothing here lays out by it.
 */
package com.z012.single.z012v3.UIView.ArrayView.VLayout;

import android.widget.LinearLayout;

import z012.externaladapter.ExternalCommandMgr;

public class ArrayViewControl_VLayout_Item extends LinearLayout {
	private int height_num;

	public ArrayViewControl_VLayout_Item() {
		super(ExternalCommandMgr.Instance().getMainActivity());
	}

	public int getHeight_num() {
		return height_num;
	}

	public void setHeight_num(int _value) {
		height_num = _value;
	}
}
