package com.z012.single.z012v3.UIView;

/**
 * Told when a view has loaded its content.
 */
public interface IViewLoadedListener {
	void OnViewLoaded(UIViewControlBase _view);
}
