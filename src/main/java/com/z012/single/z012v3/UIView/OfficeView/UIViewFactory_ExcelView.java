/*
 * The single shared factory for spreadsheet views: each new view is a plain FileViewControl
 * carrying the Excel MIME type and the url last passed to setUrl, null if none was.
 */
package com.z012.single.z012v3.UIView.OfficeView;

import com.z012.single.z012v3.UIView.FileViewControl;
import com.z012.single.z012v3.UIView.UIViewAbstractFactory;
import com.z012.single.z012v3.UIView.UIViewControlBase;

public class UIViewFactory_ExcelView extends UIViewAbstractFactory {
	private static UIViewFactory_ExcelView mInstance = new UIViewFactory_ExcelView();

	public static UIViewFactory_ExcelView Instance() {
		return mInstance;
	}

	private String url;

	//文档交给能查看Excel的应用
	@Override
	public UIViewControlBase NewOneView() {
		return new FileViewControl(this, url, "application/vnd.ms-excel");
	}

	public void setUrl(String _url) {
		url = _url;
	}
}
