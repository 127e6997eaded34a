/*
 * The single shared factory for presentation views: each new view is a plain FileViewControl
 * carrying the PowerPoint MIME type and the url last passed to setUrl, null if none was.
 */
package com.z012.single.z012v3.UIView.OfficeView;

import com.z012.single.z012v3.UIView.FileViewControl;
import com.z012.single.z012v3.UIView.UIViewAbstractFactory;
import com.z012.single.z012v3.UIView.UIViewControlBase;

public class UIViewFactory_PPTView extends UIViewAbstractFactory {
	private static UIViewFactory_PPTView mInstance = new UIViewFactory_PPTView();

	public static UIViewFactory_PPTView Instance() {
		return mInstance;
	}

	private String url;

	//文档交给能查看PPT的应用
	@Override
	public UIViewControlBase NewOneView() {
		return new FileViewControl(this, url, "application/vnd.ms-powerpoint");
	}

	public void setUrl(String _url) {
		url = _url;
	}
}
