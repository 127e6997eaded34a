/*
 * Singleton factory whose views are FileViewControls for the url last given to setUrl, typed as an
 * Android package archive; setUrl must come before NewOneView, and each view keeps the url it was
 * made with.
 */
package com.z012.single.z012v3.UIView.APKView;

import com.z012.single.z012v3.UIView.FileViewControl;
import com.z012.single.z012v3.UIView.UIViewAbstractFactory;
import com.z012.single.z012v3.UIView.UIViewControlBase;

public class UIViewFactory_APKView extends UIViewAbstractFactory {
	private static UIViewFactory_APKView mInstance = new UIViewFactory_APKView();

	public static UIViewFactory_APKView Instance() {
		return mInstance;
	}

	private String url;

	//安装包交给系统安装程序
	@Override
	public UIViewControlBase NewOneView() {
		return new FileViewControl(this, url, "application/vnd.android.package-archive");
	}

	public void setUrl(String _url) {
		url = _url;
	}
}
