package com.z012.single.z012v3.UIView;

import android.graphics.drawable.Drawable;

/**
 * A view that a frame shows: a page, an image, an array of views or a document.
 */
public interface UIViewControlBase {
	void DisposeView();

	void RefreshView();

	UIViewAbstractFactory getUIViewFactory();

	boolean InvokeScript(String _method);

	ViewBaseControl getViewControler();

	void setZoomable(boolean value);

	String getCurrentUrl();

	void setCurrentUrl(String value);

	void setEditable(boolean value);

	Drawable ToThumbnail();
}
