/*
 * Wraps one inner array view control and forwards the view interface calls to it, answering as a
 * blank view when there is none. LoadModel disposes the old inner control, asks
 * UIViewFactory_ArrayView for a new one by the model's style and adds it as the only child.
 * setCurrentUrl reads a local ".arrayview" file into a model and goes through LoadModel. Loading a
 * model and a failed file read both end by firing the loaded event.
 */
package com.z012.single.z012v3.UIView.ArrayView;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import com.z012.single.z012v3.UIView.UIViewAbstractFactory;
import com.z012.single.z012v3.UIView.UIViewControlBase;
import com.z012.single.z012v3.UIView.ViewBaseControl;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

import z012.externaladapter.ExternalCommandMgr;
import z012.java.deviceadpater.MyLog;
import z012.java.deviceadpater.MyTools;

/**
 * The view the ArrayView factory hands out: it holds the control of its model's ViewStyle. The
 * model comes from LoadModel, or from the XML of a ".arrayview" url given to setCurrentUrl.
 */
public class ArrayViewControl extends FrameLayout implements UIViewControlBase {
	/**
	 * Null before any load, after DisposeView, and when the style is unknown or building the
	 * control threw.
	 */
	private UIViewControlBase arrayControl;
	private String currentUrl;
	private ViewBaseControl viewControler = new ViewBaseControl(this);

	public ArrayViewControl() {
		super(ExternalCommandMgr.Instance().getMainActivity());
		setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}

	public void LoadModel(ArrayViewModel _model) {
		// Disposing first leaves no earlier control as a second child and resets arrayControl, so
		// a failed build below leaves it null.
		DisposeView();
		try {
			arrayControl = UIViewFactory_ArrayView.Instance().NewOneView(_model);
		} catch (Exception e) {
			MyLog.Instance().WriteErrorLog(e);
		}
		if (arrayControl != null) addView((View) arrayControl);
		// Fired even when no control was built, so a listener such as an AppWaitingView stops
		// waiting.
		viewControler.FireViewLoadedEvent();
	}

	@Override
	public void setCurrentUrl(String value) {
		try {
			currentUrl = MyTools.Instance().GetLocalAbsoluteUrl(value);
			// Only a view definition is loaded; any other url keeps the model given to LoadModel.
			if (currentUrl == null || !".arrayview".equals(MyTools.Instance().getExtension(currentUrl).toLowerCase())) return;
			File _file = new File(currentUrl.startsWith("file://") ? currentUrl.substring(7) : currentUrl);
			// The whole file is read at once into a buffer sized by its length, then decoded as
			// UTF-8 for the model to parse.
			byte[] _data = new byte[(int) _file.length()];
			DataInputStream _in = new DataInputStream(new FileInputStream(_file));
			try {
				_in.readFully(_data);
			} finally {
				_in.close();
			}
			ArrayViewModel _model = new ArrayViewModel();
			_model.LoadFromData(new String(_data, "UTF-8"));
			LoadModel(_model);
		} catch (Exception e) {
			MyLog.Instance().WriteErrorLog(e);
			// A failed read or parse keeps the earlier inner control and still fires the loaded
			// event, so waiters are released.
			viewControler.FireViewLoadedEvent();
		}
	}

	@Override
	public String getCurrentUrl() {
		return currentUrl;
	}

	@Override
	public void DisposeView() {
		if (arrayControl != null) arrayControl.DisposeView();
		arrayControl = null;
		removeAllViews();
	}

	@Override
	public void RefreshView() {
		if (arrayControl != null) arrayControl.RefreshView();
	}

	@Override
	public boolean InvokeScript(String _method) {
		// False when there is no inner control to run it.
		return arrayControl != null && arrayControl.InvokeScript(_method);
	}

	@Override
	public Drawable ToThumbnail() {
		return arrayControl == null ? null : arrayControl.ToThumbnail();
	}

	@Override
	public void setZoomable(boolean value) {
		if (arrayControl != null) arrayControl.setZoomable(value);
	}

	@Override
	public void setEditable(boolean value) {
		if (arrayControl != null) arrayControl.setEditable(value);
	}

	@Override
	public UIViewAbstractFactory getUIViewFactory() {
		return UIViewFactory_ArrayView.Instance();
	}

	@Override
	public ViewBaseControl getViewControler() {
		return viewControler;
	}
}
