package com.z012.single.z012v3.UIView.APKView;

import com.z012.single.z012v3.UIView.UIViewAbstractFactory;
import com.z012.single.z012v3.UIView.UIViewControlBase;

public class UIViewFactory_APKView extends UIViewAbstractFactory {
	private static UIViewFactory_APKView mInstance = new UIViewFactory_APKView();

	public static UIViewFactory_APKView Instance() {
		return mInstance;
	}

	@Override
	public UIViewControlBase NewOneView() {
		return null;
	}

	public void setUrl(String _url) {
	}
}
