package com.z012.single.z012v3.UIView.MaskView;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A translucent cover with a spinner over the activity's frame; while shown it takes all touches.
 */
public class UIMaskView extends FrameLayout {
	private Activity activity;

	public UIMaskView(Activity _activity) {
		super(_activity);
		activity = _activity;
		setBackgroundColor(Color.argb(0x80, 0, 0, 0));
		setClickable(true);
		addView(new ProgressBar(_activity), new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		setVisibility(GONE);
	}

	/** Laid over the activity's content the first time. */
	public void ShowView() {
		if (getParent() == null)
			activity.addContentView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setVisibility(VISIBLE);
		bringToFront();
	}

	public void HideView() {
		setVisibility(GONE);
	}
}
