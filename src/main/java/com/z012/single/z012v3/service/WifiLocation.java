/*
 * Answers one pending location request from the network provider. start subscribes this object
 * with callbacks on the main looper. The first fix unsubscribes and answers. onDestroy
 * unsubscribes and answers with a timeout error. The synchronized answer and its answered flag let
 * the request be answered at most once, whichever comes first.
 */
package com.z012.single.z012v3.service;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.z012.single.z012v3.UIView.UIViewMgr;

import z012.externaladapter.ExternalCommandMgr;
import z012.java.deviceadpater.MyLog;
import z012.java.deviceadpater.MyTools;
import z012.java.localext.InvokeParas;
import z012.java.localext.InvokeResult;
import z012.java.localext.JSONData;

/**
 * 网络定位：start() 起监听，第一个位置即返回；onDestroy() 时仍未定到位则返回超时错误。
 */
public class WifiLocation implements LocationListener {
	//正在定位（由 LocationCurrentPosition 设置）
	public static boolean myLocation = false;

	private InvokeParas paras;
	private LocationManager locationManager;
	/**
	 * Set by the first answer; a later fix or onDestroy finds it true and returns.
	 */
	private boolean answered = false;

	public WifiLocation(InvokeParas _paras) {
		paras = _paras;
	}

	public void start() {
		try {
			locationManager = (LocationManager) ExternalCommandMgr.Instance().getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
			//调用线程在等待超时，位置回调放在主线程
			locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this, Looper.getMainLooper());
		} catch (Exception e) {
			// The error is only logged: without a subscription no fix arrives, so onDestroy
			// answers with the timeout error.
			MyLog.Instance().WriteErrorLog(e);
		}
	}

	public void onDestroy() {
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
		answer(null);
	}

	private synchronized void answer(Location location) {
		if (answered) return;
		answered = true;
		try {
			if (location == null) {
				// Timeout is used only in the message text, with 10000 as the fallback passed to
				// strToInt; this class does no waiting itself.
				int _timeout = MyTools.Instance().strToInt(paras.GetParamByName("Timeout"), 10000);
				UIViewMgr.Instance().AddFinishedResult(new InvokeResult(paras, new Exception("在超时(" + _timeout + ")毫秒时间内未能获取到GPS数据")));
			} else {
				UIViewMgr.Instance().AddFinishedResult(new InvokeResult(paras, getLocationData(location)));
			}
		} catch (Exception err) {
			// A failure while building the answer, for example in getLocationData, is answered as
			// the error.
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(paras, err));
		}
	}

	/** 与 LocationCurrentPosition 相同的位置字段 */
	public static JSONData getLocationData(Location location) throws Exception {
		JSONData _jsonResult = new JSONData();
		_jsonResult.addStringValue("Latitude", String.valueOf(location.getLatitude()));
		_jsonResult.addStringValue("Longitude", String.valueOf(location.getLongitude()));
		_jsonResult.addStringValue("Altitude", String.valueOf(location.getAltitude()));
		_jsonResult.addStringValue("Accuracy", String.valueOf(location.getAccuracy()));
		// AltitudeAccuracy and Heading are always "?".
		_jsonResult.addStringValue("AltitudeAccuracy", "?");
		_jsonResult.addStringValue("Heading", "?");
		_jsonResult.addStringValue("Speed", String.valueOf(location.getSpeed()));
		// The time of answering in epoch milliseconds, not the fix's own time.
		_jsonResult.addNumberValue("Timestamp", System.currentTimeMillis());
		return _jsonResult;
	}

	@Override
	public void onLocationChanged(Location location) {
		locationManager.removeUpdates(this);
		answer(location);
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
