package com.z012.single.z012v3.UIView.ImageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.z012.single.z012v3.UIView.UIViewAbstractFactory;
import com.z012.single.z012v3.UIView.UIViewControlBase;
import com.z012.single.z012v3.UIView.ViewBaseControl;

import z012.java.deviceadpater.MyLog;
import z012.java.deviceadpater.MyTools;

//显示应用文件中的一张图片
public class ImageViewControl extends ImageView implements UIViewControlBase {
	private String currentUrl;
	private Bitmap bitmap;
	private ViewBaseControl viewControler = new ViewBaseControl(this);

	public ImageViewControl(Context context) {
		super(context);
		setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
	}

	//翻页视图中图片铺满整页
	public void changeScaleType() {
		setScaleType(ScaleType.FIT_XY);
	}

	@Override
	public void setCurrentUrl(String value) {
		// Cleared first so that a failed load or a url that isn't a file shows an empty image
		// rather than the previous picture.
		bitmap = null;
		try {
			currentUrl = MyTools.Instance().GetLocalAbsoluteUrl(value);
			if (currentUrl != null && currentUrl.startsWith("file://")) {
				bitmap = BitmapFactory.decodeFile(currentUrl.substring(7));
			}
		} catch (Exception e) {
			MyLog.Instance().WriteErrorLog(e);
		}
		setImageBitmap(bitmap);
		// Fired whether or not a bitmap was decoded, so listeners are told even of a failed load.
		viewControler.FireViewLoadedEvent();
	}

	@Override
	public String getCurrentUrl() {
		return currentUrl;
	}

	@Override
	public Drawable ToThumbnail() {
		return bitmap == null ? null : new BitmapDrawable(getResources(), bitmap);
	}

	@Override
	public void DisposeView() {
		bitmap = null;
		setImageDrawable(null);
	}

	@Override
	public void RefreshView() {
		setCurrentUrl(currentUrl);
	}

	@Override
	public boolean InvokeScript(String _method) {
		return false;
	}

	@Override
	public void setZoomable(boolean value) {
	}

	@Override
	public void setEditable(boolean value) {
	}

	@Override
	public UIViewAbstractFactory getUIViewFactory() {
		return UIViewFactory_ImageView.Instance();
	}

	@Override
	public ViewBaseControl getViewControler() {
		return viewControler;
	}
}
