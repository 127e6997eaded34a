/*
 * A message handler that photographs a barcode and answers with the decoded text. The first step
 * starts the camera app with a fixed output file and request code 10002. The answer comes later
 * through onActivityResult: it resizes the picture with HtmlActivity.resizeImage at 1024 by 1024,
 * turns its pixels into a ZXing luminance source and decodes it with MultiFormatReader. invokePara
 * and imageFile are kept between the two steps, so a second call before the first returns replaces
 * them.
 */
package com.z012.single.z012v3.UIView.UIViewControl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.ab.util.AbFileUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.z012.single.z012v3.UIView.UIViewMgr;
import com.z012.single.z012v3.ui.HtmlActivity;

import java.io.File;

import z012.java.localext.InvokeParas;
import z012.java.localext.InvokeResult;
import z012.java.ui.ActivityResultListener;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageCenter;
import z012.java.ui.UIMessageObject;

/**
 * 扫描条码: a picture from the camera, decoded, answering the code's text.
 */
public class CameraGetBarCode implements IMessageEvent, ActivityResultListener {

	private final int BarCodeCode = 10002;
	private InvokeParas invokePara;
	private File imageFile;

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
		invokePara = ((UIMessageObject)paras).getInvokeParas();
		try {
			// The activity's objects are dropped with each activity, so it is offered per call.
			if (!UIMessageCenter.Instance().GetObjects("Activity.OnActivityResult").contains(this)) {
				UIMessageCenter.Instance().FireObject("Activity.OnActivityResult", this);
			}
			// Like HtmlActivity's photos, in a folder that the camera app can write to.
			imageFile = new File(AbFileUtil.getDownPathImageDir(), "BarCode.jpg");
			Intent _intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			_intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
			HtmlActivity.currentActivity.startActivityForResult(_intent, BarCodeCode);
		} catch (Exception _err) {
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(invokePara, _err));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Results with other request codes are not this handler's, so they are ignored.
		if (requestCode != BarCodeCode) return;
		if (resultCode != Activity.RESULT_OK) {
			// A cancelled or failed capture is answered with no value rather than with an error.
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(invokePara));
			return;
		}
		try {
			Bitmap _bitmap = HtmlActivity.resizeImage(imageFile.getPath(), 1024, 1024);
			int _width = _bitmap.getWidth();
			int _height = _bitmap.getHeight();
			// One int per ARGB pixel, row by row with the stride equal to the width, which is the
			// layout RGBLuminanceSource takes.
			int[] _pixels = new int[_width * _height];
			_bitmap.getPixels(_pixels, 0, _width, 0, 0, _width, _height);
			BinaryBitmap _image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(_width, _height, _pixels)));
			// decode throws when it finds no code in the picture, and the catch below answers that
			// as an error.
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(invokePara, new MultiFormatReader().decode(_image).getText()));
		} catch (Exception _err) {
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(invokePara, _err));
		}
	}
}
