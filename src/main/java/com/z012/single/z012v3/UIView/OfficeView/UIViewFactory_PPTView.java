package com.z012.single.z012v3.UIView.OfficeView;

import com.z012.single.z012v3.UIView.UIViewAbstractFactory;
import com.z012.single.z012v3.UIView.UIViewControlBase;

public class UIViewFactory_PPTView extends UIViewAbstractFactory {
	private static UIViewFactory_PPTView mInstance = new UIViewFactory_PPTView();

	public static UIViewFactory_PPTView Instance() {
		return mInstance;
	}

	@Override
	public UIViewControlBase NewOneView() {
		return null;
	}

	public void setUrl(String _url) {
	}
}
