package com.z012.single.z012v3.UIView.OfficeView;

import com.z012.single.z012v3.UIView.UIViewAbstractFactory;
import com.z012.single.z012v3.UIView.UIViewControlBase;

public class UIViewFactory_WordView extends UIViewAbstractFactory {
	private static UIViewFactory_WordView mInstance = new UIViewFactory_WordView();

	public static UIViewFactory_WordView Instance() {
		return mInstance;
	}

	@Override
	public UIViewControlBase NewOneView() {
		return null;
	}

	public void setUrl(String _url) {
	}
}
