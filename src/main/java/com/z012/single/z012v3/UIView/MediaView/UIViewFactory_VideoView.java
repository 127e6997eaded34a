/*
 * The single shared factory for video views; each new view gets the url last passed to setUrl,
 * which is null until then.
 */
package com.z012.single.z012v3.UIView.MediaView;

import com.z012.single.z012v3.UIView.UIViewAbstractFactory;
import com.z012.single.z012v3.UIView.UIViewControlBase;

public class UIViewFactory_VideoView extends UIViewAbstractFactory {
	private static UIViewFactory_VideoView mInstance = new UIViewFactory_VideoView();

	public static UIViewFactory_VideoView Instance() {
		return mInstance;
	}

	private String url;

	@Override
	public UIViewControlBase NewOneView() {
		return new VideoViewControl(url);
	}

	public void setUrl(String _url) {
		url = _url;
	}
}
