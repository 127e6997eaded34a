/*
 * The single shared factory for ImageViewControl; each new view is built on the main activity, and
 * reuse comes from the base class's cache.
 */
package com.z012.single.z012v3.UIView.ImageView;

import com.z012.single.z012v3.UIView.UIViewAbstractFactory;
import com.z012.single.z012v3.UIView.UIViewControlBase;

import z012.externaladapter.ExternalCommandMgr;

public class UIViewFactory_ImageView extends UIViewAbstractFactory {
	private static UIViewFactory_ImageView mInstance = new UIViewFactory_ImageView();

	public static UIViewFactory_ImageView Instance() {
		return mInstance;
	}

	@Override
	public UIViewControlBase NewOneView() {
		return new ImageViewControl(ExternalCommandMgr.Instance().getMainActivity());
	}
}
