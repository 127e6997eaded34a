/*
 * Handles a request to get a picture from the camera or the photo album and returns it as a Base64
 * string or as a saved JPEG file. HandleUIMessageEvent stores the invoke parameters in a field and
 * in HtmlActivity.invokePara, then asks the current HtmlActivity to open the album or the camera.
 * The picture arrives later in onActivityResult, which reads the same stored parameters, so a
 * second request made before the first result returns overwrites them. Results are handed to
 * UIViewMgr.AddFinishedResult.
 */
package com.z012.single.z012v3.UIView.UIViewControl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.z012.single.z012v3.UIView.UIViewMgr;
import com.z012.single.z012v3.ui.HtmlActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import z012.externaladapter.ExternalCommandMgr;
import z012.java.deviceadpater.Base64;
import z012.java.deviceadpater.MyLog;
import z012.java.deviceadpater.MyTools;
import z012.java.localext.InvokeParas;
import z012.java.localext.InvokeResult;
import z012.java.localext.JSONData;
import z012.java.model.SysEnvironment;
import z012.java.ui.ActivityResultListener;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageCenter;
import z012.java.ui.UIMessageObject;

/**
 * 用相机获取图片
 */
public class CameraGetPicture implements IMessageEvent, ActivityResultListener{
	
	//参数
	private InvokeParas invokePara;
	
	//INTENT CODE
	private final int CameraCode = 10001;
	
	//所拍图片名
	private String captureImageName = "/Capture.jpg";
	/**
	 * 拍照图片存放路径
	 */
	private String captureImageFullPathWithName;
	
	/** 构造函数	 */
	public CameraGetPicture(){

		// The instance is fired under "Activity.OnActivityResult" as it is built, so this must
		// happen before any picture result is expected.
		UIMessageCenter.Instance().FireObject("Activity.OnActivityResult", this);
		//注册信息到Activity事件中去

	}

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {

		//保存参数
		invokePara = ((UIMessageObject)paras).getInvokeParas();
		
		String sourceType = invokePara.GetParamByName("SourceType");
		//来源
		
		HtmlActivity.invokePara=invokePara;
		
		// A null SourceType becomes "" so only the exact value "1" picks the album; null, "0" or
		// "2" all open the camera.
		if(sourceType ==null) sourceType ="";
		if ("1".equals(sourceType)) {
			
			((HtmlActivity)HtmlActivity.currentActivity).getPhoto(1);//从相册中获取
		} else {
			((HtmlActivity)HtmlActivity.currentActivity).getPhoto(0);//相机拍照
		}
		
	}

	/**
	 * Read only in the camera branch of onActivityResult to fetch the captured bitmap.
	 */
	private Uri imageUri;
	/**
	 * A cancel always posts a result carrying only the parameters; RESULT_OK is handled only for
	 * request code 10001, so album and camera launches must both use that code; any other
	 * combination posts nothing.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		
		//取消拍照采集之后返回事件
		if (resultCode == Activity.RESULT_CANCELED){
			//如果是cancel动作
			InvokeParas _paras=invokePara;
			UIViewMgr.Instance().AddFinishedResult(new	InvokeResult(_paras ));
		}
		//拍照完成事件
		else if(resultCode==Activity.RESULT_OK ){
			//如果是请求的CameraCode动作
			if(requestCode==CameraCode){
				//保存参数
				InvokeParas _paras=invokePara;
				
				String sourceType = invokePara.GetParamByName("SourceType");
				//来源
				
				if(sourceType ==null) sourceType ="";
				
				Bitmap bit = null;
				//图片保存的相关参数;
				int width=MyTools.Instance().strToInt(_paras.GetParamByName("Width"), 100);
				int height=MyTools.Instance().strToInt(_paras.GetParamByName("Height"), 100);
				int quality=MyTools.Instance().strToInt(_paras.GetParamByName("Quality"), 100);
				String destinationType=_paras.GetParamByName("DestinationType");
				if(destinationType==null)destinationType="";
				

				// Clamps into the 1..100 range that JPEG compress accepts, e.g. 150 becomes 100
				// and 0 becomes 1.
				if (quality > 100)quality =100;
				if (quality < 1) quality = 1;
				
				// Receives the JPEG bytes of the scaled bitmap; both destination branches below
				// read from it.
				ByteArrayOutputStream photo_data = new ByteArrayOutputStream();  //bos对象,用于接受转化的数据
				//进行转换
				try{
						if ("1".equals(sourceType)){
							//从相册返回的Uri读取图片
							InputStream imageInputStream = ExternalCommandMgr.Instance().getApplicationContext().getContentResolver().openInputStream(intent.getData());
							// The album branch reads the content Uri carried in the returned
							// intent, while the camera branch reads imageUri instead.
							bit = BitmapFactory.decodeStream(imageInputStream);
							imageInputStream.close();
						}else{
							//从拍照图片的Uri读取图片
							bit = android.provider.MediaStore.Images.Media.getBitmap(ExternalCommandMgr.Instance().getApplicationContext().getContentResolver(), imageUri);
						}
					
					//格式转换
					bit = Bitmap.createScaledBitmap(bit, width, height, false); 
					//转换压缩格式
					bit.compress(Bitmap.CompressFormat.JPEG, quality, photo_data);
				} catch(Exception err){
					MyLog.Instance().WriteErrorLog(err);
					UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, err));
					// Returning here skips both the success result and the temporary file deletion
					// below.
					return;
				}
				
				//返回参数
				if ("0".equals(destinationType)){
					// DestinationType "0" returns Base64 text; any other value, including a
					// missing one, saves a file.
					String photoString = Base64.encodeBytes(photo_data.toByteArray());
					
					//直接返回图像的Base64编码串
					UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras,photoString) );
				}else{
					//保存为文件，然后返回图像文件名字
					try{
						SimpleDateFormat df   =   new   SimpleDateFormat( "yyyy-MM-dd HH:mm:ss");
						String _currentDate   =   df.format(new Date());
						Random _random     =   new   Random();  
						
						// The name is the formatted timestamp followed by two random numbers in
						// 0..99999998, each passed through padLeft with width 8, to make clashes
						// within the same second unlikely.
						String _fileName = _currentDate + MyTools.padLeft(8, _random.nextInt(99999999)+"")+ MyTools.padLeft(8, _random.nextInt(99999999)+"");
						String _fileFullName="/tmp/"+ _fileName + ".jpg";
							
						SysEnvironment.Instance().getCurrentApp().getTDataMgr().WriteFileBinary(_fileFullName, photo_data.toByteArray());
						
						JSONData _jsonResult=new JSONData();
						_jsonResult.addStringValue("FileName", _fileFullName);
						// FileName is the data-manager path under /tmp/ and Url points at the same
						// file name under the root URL's /td/tmp/ path.
						_jsonResult.addStringValue("Url", SysEnvironment.Instance().GetRootUrl()+"/td/tmp/" + _fileName + ".jpg");
						UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras,_jsonResult) );
					} catch(Exception err){
						MyLog.Instance().WriteErrorLog(err);
						UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, err));
					}
				}
				
				//删除 临时文件
				if ("0".equals(sourceType)){
					// Deletion runs only for SourceType exactly "0"; a missing SourceType still
					// opened the camera but leaves this file in place.
					File file = new File(captureImageFullPathWithName);
					file.delete();
				}
				
			}//end if :  requestCode==CameraCode
			
		}//end if : resultCode==Activity.RESULT_OK 
		
	}
	
}
