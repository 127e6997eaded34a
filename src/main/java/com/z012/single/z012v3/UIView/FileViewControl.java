package com.z012.single.z012v3.UIView;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.FrameLayout;

import z012.externaladapter.ExternalCommandMgr;
import z012.java.deviceadpater.MyLog;
import z012.java.deviceadpater.MyTools;

/**
 * The view of a file that is opened when its url is set: by default it is handed to a viewer app
 * by ACTION_VIEW with its MIME type (documents, APKs); the media views play it instead.
 */
public class FileViewControl extends FrameLayout implements UIViewControlBase {
	private UIViewAbstractFactory factory;
	private String mimeType;
	private String currentUrl;
	private ViewBaseControl viewControler = new ViewBaseControl(this);

	public FileViewControl(UIViewAbstractFactory _factory, String _url, String _mimeType) {
		super(ExternalCommandMgr.Instance().getMainActivity());
		factory = _factory;
		currentUrl = _url;
		mimeType = _mimeType;
		setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}

	/** Opens the file at its absolute url ("file://..." or a web url). */
	protected void OpenFile(String _url) throws Exception {
		Intent _intent = new Intent(Intent.ACTION_VIEW);
		_intent.setDataAndType(Uri.parse(_url), mimeType);
		ExternalCommandMgr.Instance().getMainActivity().startActivity(_intent);
	}

	@Override
	public void setCurrentUrl(String value) {
		try {
			currentUrl = MyTools.Instance().GetLocalAbsoluteUrl(value);
			OpenFile(currentUrl);
		} catch (Exception e) {
			MyLog.Instance().WriteErrorLog(e);
		}
		viewControler.FireViewLoadedEvent();
	}

	@Override
	public String getCurrentUrl() {
		return currentUrl;
	}

	@Override
	public void RefreshView() {
		setCurrentUrl(currentUrl);
	}

	@Override
	public void DisposeView() {
	}

	@Override
	public boolean InvokeScript(String _method) {
		return false;
	}

	@Override
	public Drawable ToThumbnail() {
		return null;
	}

	@Override
	public void setZoomable(boolean value) {
	}

	@Override
	public void setEditable(boolean value) {
	}

	@Override
	public UIViewAbstractFactory getUIViewFactory() {
		return factory;
	}

	@Override
	public ViewBaseControl getViewControler() {
		return viewControler;
	}
}
