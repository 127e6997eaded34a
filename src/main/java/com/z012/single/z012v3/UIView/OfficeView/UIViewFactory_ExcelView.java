package com.z012.single.z012v3.UIView.OfficeView;

import com.z012.single.z012v3.UIView.UIViewAbstractFactory;
import com.z012.single.z012v3.UIView.UIViewControlBase;

public class UIViewFactory_ExcelView extends UIViewAbstractFactory {
	private static UIViewFactory_ExcelView mInstance = new UIViewFactory_ExcelView();

	public static UIViewFactory_ExcelView Instance() {
		return mInstance;
	}

	@Override
	public UIViewControlBase NewOneView() {
		return null;
	}

	public void setUrl(String _url) {
	}
}
