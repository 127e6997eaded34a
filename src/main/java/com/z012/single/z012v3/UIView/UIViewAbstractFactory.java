package com.z012.single.z012v3.UIView;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the views of one type and keeps those handed back for reuse.
 */
public abstract class UIViewAbstractFactory {
	private List<UIViewControlBase> cachedViews = new ArrayList<UIViewControlBase>();

	public abstract UIViewControlBase NewOneView();

	/** A cached view when there is one, else a new one. */
	public UIViewControlBase GetOneView() {
		if (cachedViews.size() > 0)
			return cachedViews.remove(cachedViews.size() - 1);
		return NewOneView();
	}

	public void CacheView(UIViewControlBase _view) {
		if (_view != null && !cachedViews.contains(_view))
			cachedViews.add(_view);
	}

	public void ClearView() {
		for (UIViewControlBase _view : cachedViews) {
			_view.DisposeView();
		}
		cachedViews.clear();
	}
}
