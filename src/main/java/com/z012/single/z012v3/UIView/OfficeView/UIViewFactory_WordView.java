/*
 * The single shared factory for Word document views: each new view is a plain FileViewControl
 * carrying the Word MIME type and the url last passed to setUrl, null if none was.
 */
package com.z012.single.z012v3.UIView.OfficeView;

import com.z012.single.z012v3.UIView.FileViewControl;
import com.z012.single.z012v3.UIView.UIViewAbstractFactory;
import com.z012.single.z012v3.UIView.UIViewControlBase;

public class UIViewFactory_WordView extends UIViewAbstractFactory {
	private static UIViewFactory_WordView mInstance = new UIViewFactory_WordView();

	public static UIViewFactory_WordView Instance() {
		return mInstance;
	}

	private String url;

	//文档交给能查看Word的应用
	@Override
	public UIViewControlBase NewOneView() {
		return new FileViewControl(this, url, "application/msword");
	}

	public void setUrl(String _url) {
		url = _url;
	}
}
