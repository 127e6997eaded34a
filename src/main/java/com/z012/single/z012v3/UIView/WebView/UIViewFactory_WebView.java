/*
 * Process-wide factory whose NewOneView gives a new WebBrowserView on each call.
 */
package com.z012.single.z012v3.UIView.WebView;

import com.z012.single.z012v3.UIView.UIViewAbstractFactory;
import com.z012.single.z012v3.UIView.UIViewControlBase;

/**
 * Makes the web pages' views.
 */
public class UIViewFactory_WebView extends UIViewAbstractFactory {
	private static UIViewFactory_WebView mInstance = new UIViewFactory_WebView();

	public static UIViewFactory_WebView Instance() {
		return mInstance;
	}

	@Override
	public UIViewControlBase NewOneView() {
		return new WebBrowserView();
	}
}
