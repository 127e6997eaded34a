/*
 * Shows a module view inside an activity and runs a pick-or-shoot, crop and Base64 flow for
 * photos. onCreate resolves the layout by name and reads the url and appid extras. It detaches the
 * module view for that url from any ViewFlipper or LinearLayout parent and places it in the
 * content layout. Lifecycle callbacks send oncreate, onresume and onpause broadcasts. getPhoto
 * starts the camera or gallery, and onActivityResult sends the picked or shot image to
 * CropImageActivity. The cropped file is then shrunk, encoded and posted with the static
 * invokePara to the frame view saved when the request began.
 */
package com.z012.single.z012v3.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.ab.util.AbFileUtil;
import com.ab.util.AbStrUtil;
import com.z012.single.z012v3.MainForm;
import com.z012.single.z012v3.UIView.AppFrameView;
import com.z012.single.z012v3.UIView.UIViewControl.PageShowBack;
import com.z012.single.z012v3.UIView.UIViewMgr;
import com.z012.single.z012v3.core.AppCore;

import java.io.ByteArrayOutputStream;
import java.io.File;

import z012.java.deviceadpater.Base64;
import z012.java.localext.InvokeParas;
import z012.java.localext.InvokeResult;
import z012.java.ui.ActivityResultListener;
import z012.java.ui.UIMessageCenter;

public class HtmlActivity extends MainForm implements View.OnClickListener{
	/**
	 * Set in onStart, so it holds the most recently started instance, shared across all instances.
	 */
	public static Activity currentActivity=null;
	private LinearLayout ll_content;
	private String url;
	
	/**
	 * Saved when a photo request starts, so the result goes to the frame that asked even if the
	 * current frame has changed since.
	 */
	private static AppFrameView mCurrentFrameView;
	//文件夹
	private File PHOTO_DIR = null;
	//当前照片文件名
	private  String mFileName;
	//当前照片
	private static File mCurrentPhotoFile ;
	 /**
	  * Request codes telling the gallery, crop and camera steps apart in onActivityResult; 10001
	  * is also handled there without a named constant.
	  */
	 private static final int PHOTO_PICKED_WITH_DATA = 3021;
     private static final int CAMERA_CROP_DATA = 3022;
     private static final int CAMERA_WITH_DATA = 3023;
     public static InvokeParas invokePara;
	
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is looked up by name at run time, so it only needs to exist under that name
		// in the package's resources.
		int layoutId = getResources().getIdentifier("activity_html", "layout", getPackageName());
		setContentView(layoutId);
		init();
		setListener();
		fillData();
		if(!url.equals("")){
			 LinearLayout linear = AppCore.Instance().GetModuleViewWithActivity(this, url);
			 // A view may have only one parent and addView fails on an attached view, so it is
			 // first removed from a ViewFlipper or LinearLayout holder.
			 ViewParent parent = linear.getParent();
			 if(parent != null && parent instanceof ViewFlipper){
				    ViewFlipper flipper = (ViewFlipper)parent;
					flipper.removeView(linear);
					}
			 if(parent != null && parent instanceof LinearLayout){
				 LinearLayout old = (LinearLayout)parent;
				  old.removeView(linear);
			 }
			 ll_content.addView(linear);
		}
	}
	private void init() {
		int ll_content_view_id = getResources().getIdentifier("ll_content_view", "id", getPackageName());
		ll_content=(LinearLayout)findViewById(ll_content_view_id);
		url = getIntent().getStringExtra("url");
		String appid=getIntent().getStringExtra("appid");
		// Sent once per creation, carrying the appid extra under the key "path".
		Intent i = new Intent("com.z012.oncreate");
		i.putExtra("path", appid);
		sendBroadcast(i);
		
		// When the download image dir is empty, PHOTO_DIR stays null and new File(null, name) in
		// doTakePhoto yields a bare relative file name.
		String photo_dir=AbFileUtil.getDownPathImageDir();
		if(!AbStrUtil.isEmpty(photo_dir)){
			PHOTO_DIR=new File(photo_dir);
		}
		
	}
	private void setListener() {
	}
	private void fillData() {
		
	}
	@Override
	public void onClick(View v) {
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Intent i = new Intent("com.z012.onresume");
		sendBroadcast(i);
	}
	@Override
    protected void onPause() {
		super.onPause();
		Intent i = new Intent("com.z012.onpause");
		sendBroadcast(i);
       
	}
		@Override
	protected void onStart() {
		super.onStart();
		currentActivity=this;
	}
	 
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
		 boolean b=false;
		    //监听物理键
			switch(keyCode){
				case KeyEvent.KEYCODE_BACK:
						// Back is routed through the page back action instead of the default
						// finish, with custom slide animations, and returning true consumes the
						// key.
						PageShowBack.ShowBackAction(null);
						int zjg_slider_out_2_id = getResources().getIdentifier("zjg_slider_out_2", "anim", getPackageName());
						int zjg_slider_in_2_id = getResources().getIdentifier("zjg_slider_in_2", "anim", getPackageName());
						this.overridePendingTransition(zjg_slider_out_2_id,zjg_slider_in_2_id);
						b = true;
						
					break;
				default://同系统处理
					b=super.onKeyDown(keyCode, event);
					break;
			}
			return b;
	 }
	 /**
	  * 释放响应
	  */
	 @Override
	 protected void onDestroy() {
		 super.onDestroy();
		 // Clears the views held by the message center when this activity is destroyed.
		 UIMessageCenter.Instance().ClearView();
	 }
	 /**
		 * 从手机相册或者相机获取照片
		 * 
		 * @param index
		 *            0-相机
		 */
		public void getPhoto(int index) {
			// Only 0 selects the camera; any other value opens the gallery.
			if (index == 0)
				doTakePhoto();
			else
				doPickPhotoFromGallery();
		}

		/**
		 * 从图库中挑选照片
		 */
		protected void doPickPhotoFromGallery() {
			try {
				final Intent intent = getPhotoPickIntent();
				startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(HtmlActivity.this, "相册图片打开异常", Toast.LENGTH_SHORT).show();
			}
		}

		/**
		 * 从图库中挑选照片
		 */
		public static Intent getPhotoPickIntent() {
			// This static helper also records the frame view, so callers that build the intent
			// themselves still get the result routed.
			mCurrentFrameView=UIViewMgr.Instance().CurrentAppContentViewFrame;
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
			intent.setType("image/*");
			return intent;
		}

		/**
		 * 直接拍照
		 */
		protected void doTakePhoto() {
			try {
				mCurrentFrameView=UIViewMgr.Instance().CurrentAppContentViewFrame;
				// 系统当前时间作为文件名
				mFileName =System.currentTimeMillis() + ".jpg";
				mCurrentPhotoFile=new File(PHOTO_DIR, mFileName);
				final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
				// With EXTRA_OUTPUT the camera writes the image to this file, so the
				// CAMERA_WITH_DATA branch reads the path from mCurrentPhotoFile rather than the
				// returned intent.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mCurrentPhotoFile));
				startActivityForResult(intent, CAMERA_WITH_DATA);
				
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, "相册图片打开异常", Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent mIntent) {
			// Handlers offered to "Activity.OnActivityResult" get every result too.
			for (Object _listener : UIMessageCenter.Instance().GetObjects("Activity.OnActivityResult"))
				((ActivityResultListener)_listener).onActivityResult(requestCode, resultCode, mIntent);
			// Registered listeners receive every result, including cancelled ones; only RESULT_OK
			// is handled here.
			if (resultCode == RESULT_OK) {
				switch (requestCode) {
				case PHOTO_PICKED_WITH_DATA: {
					// 照片的原始资源地址
					Uri uri = mIntent.getData();
					// getPath returns null when the URI has no authority or no data column, and
					// then no crop is started and nothing is reported.
					String currentFilePath=getPath(uri);
					if(!AbStrUtil.isEmpty(currentFilePath)){
						Intent intent2 = new Intent(HtmlActivity.this,
								CropImageActivity.class);
						// 传入待裁剪图片的路径
						intent2.putExtra("PATH", currentFilePath);
						startActivityForResult(intent2, CAMERA_CROP_DATA);
					}
					break;
				}
				case CAMERA_WITH_DATA: {
					// the file is lost when the process was killed while the camera was open
					if (mCurrentPhotoFile == null) break;
					String currentFilePath = mCurrentPhotoFile.getPath();
					Intent intent2 = new Intent(HtmlActivity.this,
							CropImageActivity.class);
					// 传入待裁剪图片的路径
					intent2.putExtra("PATH", currentFilePath);
					startActivityForResult(intent2, CAMERA_CROP_DATA);
					break;
				}
				case CAMERA_CROP_DATA: {
					// The crop activity hands its output back under the same "PATH" key used to
					// send the input.
					String path = mIntent.getStringExtra("PATH");
					Bitmap bitmap = resizeImage(path, 100, 100);
					//回调输出结果
					UIViewMgr.Instance().AddFinishedResult(mCurrentFrameView, new InvokeResult(invokePara,changeString(bitmap)));
					break;
				}
				// Reads a file path straight from the returned data URI and falls back to the
				// current frame view when no request saved one.
				case 10001:
					String path2 = mIntent.getData().getPath();
					Bitmap bitmap2 = resizeImage(path2, 100, 100);
					// 回调输出结果
					if(mCurrentFrameView == null){
						mCurrentFrameView = UIViewMgr.Instance().CurrentAppContentViewFrame;
					}
					UIViewMgr.Instance().AddFinishedResult(mCurrentFrameView,new InvokeResult(invokePara, changeString(bitmap2)));
					break;
				}
			}
		}

		/**
		 * 按目标尺寸缩小加载图片
		 * 
		 * @param path
		 * @param w
		 *            ,h
		 * @return
		 */
		public static Bitmap resizeImage(String path, int w, int h) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inPurgeable = true;
			// The first decode only fills outWidth and outHeight and returns no bitmap.
			opts.inJustDecodeBounds = true;
			Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
			int width = opts.outWidth;
			int height = opts.outHeight;
			// RGB_565 uses two bytes per pixel and drops alpha.
			opts.inPreferredConfig = Bitmap.Config.RGB_565;
			opts.inSampleSize = 1;
			
			if (width != 0 && height != 0) {
				if (w != 0 && h != 0) {
					// Averages the two shrink ratios: a 4000x3000 image at 100x100 gives (40+30)/2
					// = 35, which the decoder may round down to a power of two. An image smaller
					// than the target gives 0 and decodes at full size.
					opts.inSampleSize = (width / w + height / h) / 2;
				}
			}
			opts.inJustDecodeBounds = false;

			bitmap = BitmapFactory.decodeFile(path, opts);
			return bitmap;
		}

		/**
		 * 图片转字符串
		 * 
		 * @param bitmap
		 *            需转换的图片
		 * @return 转换好的字符串
		 */
		public static String changeString(Bitmap bitmap) {
			ByteArrayOutputStream photo_data = new ByteArrayOutputStream();// ByteArrayOutputStream 对象负责将字节写入
			// JPEG at quality 80, then Base64; the bitmap is recycled afterwards, so callers must
			// not draw it again.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, photo_data);
			// 将字节写入
			String mImg_Data = Base64.encodeBytes(photo_data.toByteArray());
			bitmap.recycle();
			System.gc();
			return mImg_Data;
		}

		/**
		 * 通过Uri获取文件路径
		 * 
		 * @param uri
		 *            图片Uri
		 * @return 文件路径
		 */
		public String getPath(Uri uri) {
			String path=null;
			// Only URIs with an authority, such as content URIs, are queried; others return null.
			if(!AbStrUtil.isEmpty(uri.getAuthority())){
				String[] projection = { MediaStore.Images.Media.DATA };
				// managedQuery ties the cursor to this activity's lifecycle, so it is not closed
				// here.
				Cursor cursor = managedQuery(uri, projection, null, null, null);
				// A provider without a cursor or a data column gives null too.
				int column_index = cursor == null ? -1 : cursor
						.getColumnIndex(MediaStore.Images.Media.DATA);
				// Needs both a found column and at least one row before reading the path.
				if (column_index >= 0 && cursor.moveToFirst())
					path = cursor.getString(column_index);
			}
			return path;
	}

}
