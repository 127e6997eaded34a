package com.z012.single.z012v3.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;

import z012.java.deviceadpater.MyLog;

/**
 * 裁剪图片: the centred square of the image at the "PATH" extra, written to a file whose path
 * goes back in the "PATH" extra.
 */
public class CropImageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			Bitmap _image = BitmapFactory.decodeFile(getIntent().getStringExtra("PATH"));
			int _side = Math.min(_image.getWidth(), _image.getHeight());
			Bitmap _square = Bitmap.createBitmap(_image, (_image.getWidth() - _side) / 2, (_image.getHeight() - _side) / 2, _side, _side);
			File _file = new File(getCacheDir(), "crop.jpg");
			FileOutputStream _out = new FileOutputStream(_file);
			try {
				_square.compress(Bitmap.CompressFormat.JPEG, 90, _out);
			} finally {
				_out.close();
			}
			setResult(RESULT_OK, new Intent().putExtra("PATH", _file.getPath()));
		} catch (Exception _err) {
			MyLog.Instance().WriteErrorLog(_err);
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
