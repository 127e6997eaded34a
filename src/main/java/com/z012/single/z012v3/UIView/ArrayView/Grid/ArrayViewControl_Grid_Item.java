/*
 * A vertical cell centred horizontally: a thumbnail image above a text line, each set on its own
 * by setViewText and setViewControl.
 */
package com.z012.single.z012v3.UIView.ArrayView.Grid;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

//网格的一格：上面子视图的缩略图，下面名称
public class ArrayViewControl_Grid_Item extends LinearLayout {
	private ImageView image;
	private TextView text;

	public ArrayViewControl_Grid_Item(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		image = new ImageView(context);
		// The image's bounds follow the drawable's aspect ratio, so a wide thumbnail leaves no
		// empty bands above and below it.
		image.setAdjustViewBounds(true);
		addView(image, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		text = new TextView(context);
		text.setGravity(Gravity.CENTER);
		// The text spans the whole cell width and centres itself, so short names sit under the
		// middle of the image whatever its width.
		addView(text, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setViewText(String _text) {
		text.setText(_text);
	}

	public void setViewControl(Drawable _thumbnail) {
		image.setImageDrawable(_thumbnail);
	}
}
