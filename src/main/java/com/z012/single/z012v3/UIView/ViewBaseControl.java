/*
 * Holds a view's type, its loaded flag and its loaded listeners; FireViewLoadedEvent sets the flag
 * and calls each listener with the owning view.
 */
package com.z012.single.z012v3.UIView;

import java.util.ArrayList;
import java.util.List;

/**
 * What every view shares: its type and its loaded event.
 */
public class ViewBaseControl {
	public String ViewType = "";
	public boolean IsLoaded = false;
	private UIViewControlBase owner;
	private List<IViewLoadedListener> viewLoadedListeners = new ArrayList<IViewLoadedListener>();

	public ViewBaseControl(UIViewControlBase _owner) {
		owner = _owner;
	}

	public UIViewControlBase getOwner() {
		return owner;
	}

	public void AddViewLoadedListener(IViewLoadedListener _listener) {
		// Null and duplicate listeners are ignored, so each listener is called once per firing.
		if (_listener != null && !viewLoadedListeners.contains(_listener))
			viewLoadedListeners.add(_listener);
	}

	public void RemoveViewLoadedListener(IViewLoadedListener _listener) {
		viewLoadedListeners.remove(_listener);
	}

	public void FireViewLoadedEvent() {
		IsLoaded = true;
		// A copy is iterated, so a listener may remove itself while it is being called.
		for (IViewLoadedListener _listener : new ArrayList<IViewLoadedListener>(viewLoadedListeners)) {
			_listener.OnViewLoaded(owner);
		}
	}
}
