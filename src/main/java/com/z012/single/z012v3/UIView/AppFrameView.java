package com.z012.single.z012v3.UIView;

import android.content.Context;
import android.widget.LinearLayout;

import z012.java.ui.UIMessageObject;

public class AppFrameView extends LinearLayout implements UIViewControlBase {
	public static float Density = 1;
	public float real_width;

	public AppFrameView(Context context) {
		super(context);
	}

	public static int adjustFontSize(int _width, int _height) {
		return 0;
	}

	public UIViewControlBase getcurrentControl() {
		return null;
	}

	public boolean InvokeTouchEvent(UIMessageObject _touchEvent) {
		return false;
	}

	public void SetFrameModel(UIMessageObject _frameModel) {
	}

	public UIMessageObject GetCurrentFrameStatus() {
		return null;
	}

	public void DisposeView() {
	}

	public void RefreshView() {
	}

	public UIViewAbstractFactory getUIViewFactory() {
		return null;
	}

	public boolean InvokeScript(String _method) {
		return false;
	}

	public ViewBaseControl getViewControler() {
		return null;
	}

	public void setZoomable(boolean value) {
	}

	public String getCurrentUrl() {
		return null;
	}

	public void setCurrentUrl(String value) {
	}

	public void setEditable(boolean value) {
	}

	public android.graphics.drawable.Drawable ToThumbnail() {
		return null;
	}
}
