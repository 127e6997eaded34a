/*
 * Builds a top-bar button as a RelativeLayout holding one ImageView and one TextView, arranged by
 * a style keyword and an optional "w,h" size string. setOnClickListener(AppFrameView) stores the
 * frame view and routes clicks from the layout or either child to one handler. That handler reads
 * the button's UIMessageObject tag and passes it to AppFrameView.InvokeTouchEvent, calling
 * PageShowOut.ShowOutAction(null) when the tag is missing or the call returns false. Touch and
 * focus listeners tint backgrounds with color matrices for pressed and focused feedback. init and
 * getTextSize read appFrameView.real_width, so setOnClickListener(AppFrameView) must run before
 * them.
 */
package com.z012.single.z012v3.UIView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.z012.single.z012v3.UIView.UIViewControl.PageShowOut;

import z012.externaladapter.ExternalCommandMgr;
import z012.java.deviceadpater.MyTools;
import z012.java.model.SysEnvironment;
import z012.java.ui.UIMessageObject;

public class TopButtonExtender extends RelativeLayout {
	/**
	 * Color matrix that doubles each of R, G and B, adds an offset of 2 and keeps alpha,
	 * brightening the background. For example, a channel value of 100 becomes 202, and results are
	 * clamped at 255.
	 */
	public static final float[] BT_SELECTED = new float[]//
			{ 2, 0, 0, 0, 2, //
					0, 2, 0, 0, 2, //
					0, 0, 2, 0, 2, //
					0, 0, 0, 1, 0 };

	/**
	 * Identity matrix that restores the original colors on release, cancel or focus loss.
	 */
	public static final float[] BT_NOT_SELECTED = new float[]//
			{ 1, 0, 0, 0, 0, //
					0, 1, 0, 0, 0, //
					0, 0, 1, 0, 0, //
					0, 0, 0, 1, 0 };
	private AppFrameView appFrameView;
	/**
	 * Density is static, so it is already set when this instance field is initialized, even though
	 * it is declared further down.
	 */
	public float width = SysEnvironment.Instance().BrowserWidth
			* Density;

	public TopButtonExtender(Context context) {
		super(context);
	}

	/**
	 * Both children are built from the main activity rather than the constructor's context. Each
	 * instance owns one pair, and every init call re-adds the same pair.
	 */
	private ImageView imageView = new ImageView(ExternalCommandMgr.Instance().getMainActivity());

	private TextView textView = new TextView(ExternalCommandMgr.Instance().getMainActivity());

	public void setOnClickListener(AppFrameView _appFrameView) {
		appFrameView = _appFrameView;
		android.view.View.OnClickListener selectListener = new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click may come from a child, so the handler walks up to the enclosing
				// button; one listener therefore serves all three views.
				TopButtonExtender parent = null;
				if (v instanceof TopButtonExtender) {
					parent = (TopButtonExtender) v;
				} else if (v.getParent() instanceof TopButtonExtender) {
					parent = (TopButtonExtender) v.getParent();
				}
				UIMessageObject _topButtonModel = (UIMessageObject) parent.getTag();
				if (_topButtonModel != null) {
					// A true result means the frame view handled the tag, and nothing more is
					// done.
					if (appFrameView.InvokeTouchEvent(_topButtonModel)) {
					} else {
						PageShowOut.ShowOutAction( null);
					}
				} else {
					PageShowOut.ShowOutAction( null);
				}
			}
		};

		setListener(selectListener);
	}

	private static float Density = ExternalCommandMgr.Instance().getMainActivity()
			.getResources().getDisplayMetrics().density;

	/**
	 * Installs the listener on the layout and on both children, so a child that consumes the click
	 * still reaches the same handler.
	 */
	public void setListener(OnClickListener _listener) {
		imageView.setOnClickListener(_listener);

		setClickable(true);
		// The argument is an OnClickListener, so this resolves to View's overload and not to the
		// AppFrameView one above.
		setOnClickListener(_listener);
		textView.setOnClickListener(_listener);
	}

	/**
	 * Clears the children and re-adds them for the given style. style must be non-null. If the
	 * layout width is widened, the view must already carry RelativeLayout.LayoutParams.
	 */
	public void init(String style, String _size) {
		this.removeAllViews();

		int w = -1;
		int h = -1;
		if (_size != null && _size.length() > 0) {
			// "60,40" yields w=60 and h=40. A part that does not parse, or a string without
			// exactly two parts, leaves -1.
			String[] sizes = _size.split(",");
			if (sizes.length == 2) {
				w = MyTools.Instance().strToInt(sizes[0], -1);
				h = MyTools.Instance().strToInt(sizes[1], -1);
			}
			// Only ever widens the layout. The test uses the raw width, so a WRAP_CONTENT width
			// (-2) is replaced by any parsed w.
			if (w > this.getLayoutParams().width) {
				LayoutParams _p = (LayoutParams) this.getLayoutParams();
				_p.width = w;
				this.setLayoutParams(_p);
			}
		}

		// Style names are matched case-sensitively. An unknown style adds no children, but the
		// text styling at the end still runs.
		if (style.equals("ImageOnly")) {
			@SuppressWarnings("deprecation")
			RelativeLayout.LayoutParams p = new LayoutParams(w == -1 ? LayoutParams.FILL_PARENT : w, h == -1 ? LayoutParams.FILL_PARENT : h);
			p.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			addView(imageView, p);
		}

		if (style.equals("TextInImage")) {
			@SuppressWarnings("deprecation")
			RelativeLayout.LayoutParams p1 = new LayoutParams(w == -1 ? LayoutParams.FILL_PARENT : w, h == -1 ? LayoutParams.FILL_PARENT : h);
			p1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			// Image and text get equal centered params, so the text is drawn over the image.
			addView(imageView, p1);

			@SuppressWarnings("deprecation")
			RelativeLayout.LayoutParams p2 = new LayoutParams(w == -1 ? LayoutParams.FILL_PARENT : w, h == -1 ? LayoutParams.FILL_PARENT : h);
			p2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			addView(textView, p2);
		}

		if (style.equals("TextLeftImage")) {
			@SuppressWarnings("deprecation")
			RelativeLayout.LayoutParams p1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			p1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			p1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			addView(textView, p1);
			// Id 1 lets the image anchor RIGHT_OF the text.
			textView.setId(1);
			@SuppressWarnings("deprecation")
			RelativeLayout.LayoutParams p2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

			p2.addRule(RelativeLayout.RIGHT_OF, 1);
			p2.leftMargin = 1;
			p2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

			addView(imageView, p2);
		}

		if (style.equals("TextRightImage")) {
			@SuppressWarnings("deprecation")
			RelativeLayout.LayoutParams p1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			p1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			p1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			addView(imageView, p1);

			// Here the image takes id 1 and the text is placed to its right.
			imageView.setId(1);

			@SuppressWarnings("deprecation")
			RelativeLayout.LayoutParams p2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

			p2.addRule(RelativeLayout.RIGHT_OF, 1);
			p2.leftMargin = 1;
			p2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

			addView(textView, p2);
		}

		if (style.equals("TextOnly")) {
			@SuppressWarnings("deprecation")
			RelativeLayout.LayoutParams p = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			addView(textView, p);
		}

		if (textView != null) {
			textView.setGravity(Gravity.CENTER);
			textView.setTextColor(Color.WHITE);

			// Both arguments are two thirds of real_width; for example, a real_width of 90 passes
			// 60 twice.
			textView.setTextSize(AppFrameView.adjustFontSize((int) (appFrameView.real_width * 2.0F / 3.0F), (int) (appFrameView.real_width * 2.0F / 3.0F)));
		}
	}

	/**
	 * Resolves the enclosing button and installs the pressed tint and the shared focus listener on
	 * the layout itself.
	 */
	public void setButtonFocusChanged(View inView) {
		TopButtonExtender parent = null;
		if (inView instanceof TopButtonExtender) {
			parent = (TopButtonExtender) inView;
		} else if (inView.getParent() instanceof TopButtonExtender) {
			parent = (TopButtonExtender) inView.getParent();
		}
		parent.setOnTouchListener(new touchActionListener());// 设置触碰时的事件侦听器
		parent.setOnFocusChangeListener(buttonOnFocusChangeListener);// 设置焦点改变时的事件侦听器
	}

	/**
	 * Tints the layout's own background, not the image's: BT_SELECTED on down, identity on up or
	 * cancel. Without a background it does nothing.
	 */
	class touchActionListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (v instanceof ImageView && v.getParent() instanceof TopButtonExtender) {
				v = (View) v.getParent();
			} else if (v instanceof TextView && v.getParent() instanceof TopButtonExtender) {
				v = (View) v.getParent();
			}

			if (v instanceof TopButtonExtender) {
				if (((TopButtonExtender) v).getBackground() != null) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {// 按下
						((TopButtonExtender) v).getBackground().setColorFilter(new ColorMatrixColorFilter(BT_SELECTED));
					} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {// 抬起
						((TopButtonExtender) v).getBackground().setColorFilter(new ColorMatrixColorFilter(BT_NOT_SELECTED));
					}
				}
			}
			// Returning false leaves the event unconsumed, so click handling still runs.
			return false;
		}
	}

	/**
	 * Every branch tints an image background: the focused button's own image, or its parent's
	 * image for a text child. Each branch needs that background to be non-null.
	 */
	public static final OnFocusChangeListener buttonOnFocusChangeListener = new OnFocusChangeListener() {
		@SuppressWarnings("deprecation")
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (v instanceof TopButtonExtender) {
				if (hasFocus) {
					((TopButtonExtender) v).imageView.getBackground().setColorFilter(new ColorMatrixColorFilter(BT_SELECTED));
					((TopButtonExtender) v).imageView.setBackgroundDrawable(((TopButtonExtender) v).imageView.getBackground());
				} else {
					((TopButtonExtender) v).imageView.getBackground().setColorFilter(new ColorMatrixColorFilter(BT_NOT_SELECTED));
					((TopButtonExtender) v).imageView.setBackgroundDrawable(((TopButtonExtender) v).imageView.getBackground());
				}
			} else if (v instanceof ImageView && v.getParent() instanceof TopButtonExtender) {
				if (hasFocus) {
					v.getBackground().setColorFilter(new ColorMatrixColorFilter(BT_SELECTED));
					v.setBackgroundDrawable(v.getBackground());
				} else {
					v.getBackground().setColorFilter(new ColorMatrixColorFilter(BT_NOT_SELECTED));
					v.setBackgroundDrawable(v.getBackground());
				}
			} else if (v instanceof TextView && v.getParent() instanceof TopButtonExtender) {
				if (hasFocus) {
					((TopButtonExtender) v.getParent()).imageView.getBackground().setColorFilter(new ColorMatrixColorFilter(BT_SELECTED));
					((TopButtonExtender) v.getParent()).imageView.setBackgroundDrawable(((TopButtonExtender) v.getParent()).imageView.getBackground());
				} else {
					((TopButtonExtender) v.getParent()).imageView.getBackground().setColorFilter(new ColorMatrixColorFilter(BT_NOT_SELECTED));
					((TopButtonExtender) v.getParent()).imageView.setBackgroundDrawable(((TopButtonExtender) v.getParent()).imageView.getBackground());
				}
			}
		}
	};

	public void setText(String string) {
		if (textView != null) {
			textView.setText(string);
		}
	}

	public void setImageBackgroundDrawable(BitmapDrawable drawable) {
		if (imageView != null) {
			imageView.setBackgroundDrawable(drawable);
		}
	}

	/**
	 * Returns the same size init computes from real_width, so it needs appFrameView to be set.
	 */
	public float getTextSize() {
		if (textView != null) {
			textView.getTextSize();
		}
		return AppFrameView.adjustFontSize((int) (appFrameView.real_width * 2.0F / 3.0F), (int) (appFrameView.real_width * 2.0F / 3.0F));
	}

	public void setTypeface(Typeface font) {
		if (textView != null) {
			textView.setTypeface(font);
		}

	}

	/**
	 * Overrides the size init applied, until the next init call.
	 */
	public void setTextSize(float size) {
		if (textView != null) {
			textView.setTextSize(size);
		}
	}

	public void setTextColor(int _color) {
		if (textView != null) {
			textView.setTextColor(_color);
		}
	}
}
