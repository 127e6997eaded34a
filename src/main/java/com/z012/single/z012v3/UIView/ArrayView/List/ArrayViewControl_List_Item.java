/*
 * A horizontal row built on the main activity: a thumbnail image then a text, centred vertically,
 * each filled separately by setViewControl and setViewText.
 */
package com.z012.single.z012v3.UIView.ArrayView.List;

import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import z012.externaladapter.ExternalCommandMgr;

//列表的一行：左边子视图的缩略图，右边名称
public class ArrayViewControl_List_Item extends LinearLayout {
	private ImageView image;
	private TextView text;

	public ArrayViewControl_List_Item() {
		super(ExternalCommandMgr.Instance().getMainActivity());
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// The padding here and the 80 limits below are raw pixels, so the row looks smaller on
		// denser screens.
		setPadding(10, 10, 10, 10);
		image = new ImageView(getContext());
		image.setAdjustViewBounds(true);
		// The max sizes take effect because adjustViewBounds is on and keep the aspect ratio: a
		// 160x80 drawable shows as 80x40.
		image.setMaxHeight(80);
		image.setMaxWidth(80);
		addView(image, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		text = new TextView(getContext());
		// The size is in scaled pixels, so it follows the user's font size setting.
		text.setTextSize(18);
		text.setPadding(10, 0, 0, 0);
		addView(text, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setViewText(String _text) {
		text.setText(_text);
	}

	public void setViewControl(Drawable _thumbnail) {
		image.setImageDrawable(_thumbnail);
	}
}
