/*
 * Gets the device position either from the GPS provider, when EnableHighAccuracy is "true" in any
 * letter case, or from WifiLocation otherwise. The GPS path prepares a Looper on the calling
 * thread, registers this object for updates, starts a timer thread, and blocks in Looper.loop
 * until updateLocation quits the looper after a fix or after the timeout. The Wi-Fi path starts
 * WifiLocation, sets its static myLocation flag, sleeps for the timeout and then stops it. In both
 * paths the calling thread is held for up to the timeout.
 */
package com.z012.single.z012v3.UIView.UIViewControl;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.z012.single.z012v3.UIView.UIViewMgr;
import com.z012.single.z012v3.service.WifiLocation;

import java.util.List;

import z012.externaladapter.ExternalCommandMgr;
import z012.java.deviceadpater.MyLog;
import z012.java.deviceadpater.MyTools;
import z012.java.localext.InvokeParas;
import z012.java.localext.InvokeResult;
import z012.java.localext.JSONData;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;
import z012.java.viewadapter.UIMgr;

public class LocationCurrentPosition implements IMessageEvent,LocationListener
{
	private LocationManager locationManager;  
	
	private int timeout;//超时时间
	
	private InvokeParas paras;
	
	private WifiLocation wifiLocation;
    /**
     * Written by the location callback and read by the timer thread to decide whether a timeout
     * error is still needed.
     */
    private boolean locationIsGet = false;
	private Looper myLooper =null; 
	
	private boolean enableHighAccuracy;//是否开启高精度
	
	@Override
	public void HandleUIMessageEvent(Object sender, Object _paras) {
		// Reset per request so the timer does not see a fix left over from an earlier call.
		locationIsGet = false;
		// Looper.prepare throws if the thread already has a Looper, so this handler must run on a
		// thread without one.
		Looper.prepare();
		//调用Looper.prepare()方法，为一个没有Looper的线程创建Looper对象，Android主线程会自动创建一个Looper对象
		
		myLooper = Looper.myLooper();
		
		paras=((UIMessageObject)_paras).getInvokeParas();
		
		// Timeout in milliseconds, 10000 when strToInt cannot use the parameter.
		timeout=MyTools.Instance().strToInt(paras.GetParamByName("Timeout"), 10000);
		String highAccuracyValue = paras.GetParamByName("EnableHighAccuracy");
		if(highAccuracyValue==null)highAccuracyValue="";
		enableHighAccuracy ="true".equals(highAccuracyValue.toLowerCase());
		
		if(enableHighAccuracy){
			// If GPS is off, getLocationByGPS returns without registering; the timer then reports
			// the timeout error, which also quits the loop.
			getLocationByGPS(_paras);
			new Thread(){
				public void run() {
					try {
						Thread.sleep(timeout);
					} catch (InterruptedException e) {
						MyLog.Instance().WriteErrorLog(e);
					}
					if (locationIsGet == false) {
						//取消定位监听，取消循环
						updateLocation(null);
		            }
				}
			}.start();//子线程
			// Blocks until updateLocation calls myLooper.quit().
			Looper.loop();//调用该方法，表示消息队列已经准备就绪，可以接收消息
		}else{
			wifiLocation = new WifiLocation(paras);
	        wifiLocation.start();
	        
	        // The flag stays set while this thread sleeps and is cleared in finally; this path
	        // posts no result itself.
	        WifiLocation.myLocation = true;
			try {
				Thread.sleep(timeout);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}finally{
				//取消定位监听，取消循环
	        	WifiLocation.myLocation = false;
	        	wifiLocation.onDestroy();
			}
		}
	}

	private void getLocationByGPS(Object _paras) {
		// 获取地理位置管理器
		 locationManager = (LocationManager) ExternalCommandMgr.Instance().getMainActivity().getSystemService(Context.LOCATION_SERVICE);
		 // Only the GPS provider is checked, and the message is shown instead of registering for
		 // updates.
		 if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
		 {
			 //system msg
			UIMgr.Instance().ShowDetailMessage("请确保你的定位服务已经打开！");
			return;
		 }
		 List<String> providers = locationManager.getProviders(true); 
	        for (int i = 0; i < providers.size(); i++) { 
		        // Updates come at most every 300000 ms and 50 m apart here, since this method is
		        // only reached with enableHighAccuracy true.
		        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 300000, enableHighAccuracy?50:200, this);
	        }
	}

	@Override
	public void onLocationChanged(Location location) {
		// The flag is set before reporting so the timer thread skips its timeout result.
		locationIsGet = true;
		
		this.updateLocation(location);
		
	}
	private void updateLocation(Location location) {
		
		try {
				JSONData _jsonResult=new JSONData();
				
				// A null location is the timer's signal that no fix arrived in time.
				if(location==null)
				{
					UIViewMgr.Instance().AddFinishedResult(new InvokeResult(paras,new Exception("在超时(" + timeout + ")毫秒时间内未能获取到GPS数据"))); 
				}else
				{
					double tempLatitude = location.getLatitude();    // 纬度
					double tempLongitude = location.getLongitude();  // 经度
										
					_jsonResult.addStringValue("Latitude", String.valueOf(tempLatitude));
					_jsonResult.addStringValue("Longitude", String.valueOf(tempLongitude));
					_jsonResult.addStringValue("Altitude", String.valueOf(location.getAltitude()));
					_jsonResult.addStringValue("Accuracy", String.valueOf(location.getAccuracy()));
					// AltitudeAccuracy and Heading are always "?", and Timestamp is the time of
					// reporting rather than of the fix.
					_jsonResult.addStringValue("AltitudeAccuracy", "?");
					_jsonResult.addStringValue("Heading", "?");
					_jsonResult.addStringValue("Speed", String.valueOf(location.getSpeed()));
					_jsonResult.addNumberValue("Timestamp", System.currentTimeMillis());
					
					UIViewMgr.Instance().AddFinishedResult(new InvokeResult(paras,_jsonResult) );
				}
				// Removing updates stops further callbacks, and the quit below ends Looper.loop in
				// HandleUIMessageEvent.
				if (enableHighAccuracy && locationManager!=null) {
					locationManager.removeUpdates(this);
				}
				
				//线程交互结束
				myLooper.quit();
				
		} catch(Exception err){
			// Errors are posted as a result; in that case the quit above is not reached.
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(paras,err));
		}
	}


	@Override
	public void onProviderDisabled(String provider) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}
	
}
