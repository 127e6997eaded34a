package com.z012.single.z012v3.UIView.ArrayView;

import com.z012.single.z012v3.UIView.UIViewAbstractFactory;
import com.z012.single.z012v3.UIView.UIViewControlBase;

public class UIViewFactory_ArrayView extends UIViewAbstractFactory {
	private static UIViewFactory_ArrayView mInstance = new UIViewFactory_ArrayView();

	public static UIViewFactory_ArrayView Instance() {
		return mInstance;
	}

	@Override
	public UIViewControlBase NewOneView() {
		return null;
	}
}
