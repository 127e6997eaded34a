/*
 * The single shared factory for audio views; each new view gets the url last passed to setUrl,
 * which is null until then.
 */
package com.z012.single.z012v3.UIView.MediaView;

import com.z012.single.z012v3.UIView.UIViewAbstractFactory;
import com.z012.single.z012v3.UIView.UIViewControlBase;

public class UIViewFactory_AudioView extends UIViewAbstractFactory {
	private static UIViewFactory_AudioView mInstance = new UIViewFactory_AudioView();

	public static UIViewFactory_AudioView Instance() {
		return mInstance;
	}

	private String url;

	@Override
	public UIViewControlBase NewOneView() {
		return new AudioViewControl(url);
	}

	public void setUrl(String _url) {
		url = _url;
	}
}
