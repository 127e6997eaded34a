/*
 * Starts location updates for the page and turns each fix into a "Location.PositionChanged" UI
 * event carrying the text of WifiLocation.getLocationData. The static current holds the running
 * listener. Each start first calls stopService, then registers this new instance and stores it, so
 * LocationStopGPService can remove it later through the same stopService.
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

import z012.externaladapter.ExternalCommandMgr;
import z012.java.deviceadpater.MyLog;
import z012.java.localext.InvokeParas;
import z012.java.localext.InvokeResult;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;

/**
 * 开始定位服务：每个位置以页面事件 "Location.PositionChanged" 发给页面（字段同 CurrentPosition），
 * EnableHighAccuracy 为 true 时用 GPS，否则用网络定位。
 */
public class LocationStartGPService implements IMessageEvent, LocationListener {

	//正在运行的定位服务，由 LocationStopGPService 停止
	private static LocationStartGPService current;

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
		UIMessageObject e = (UIMessageObject)paras;
		InvokeParas _paras = e.getInvokeParas();
		try {
			// Stopping first keeps a second start from leaving an earlier listener registered and
			// firing duplicate events.
			stopService();
			String _provider = "true".equalsIgnoreCase(e.GetValue("EnableHighAccuracy")) ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
			// A fix is asked for every 10000 ms with no minimum distance, and callbacks run on the
			// main looper whatever thread this handler runs on.
			getLocationManager().requestLocationUpdates(_provider, 10000, 0, this, Looper.getMainLooper());
			// current is set only after the request succeeds, so a failed request leaves no
			// instance to remove.
			current = this;
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, ""));
		} catch (Exception _err) {
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, _err));
		}
	}

	public static void stopService() {
		if (current != null) {
			getLocationManager().removeUpdates(current);
			current = null;
		}
	}

	private static LocationManager getLocationManager() {
		return (LocationManager) ExternalCommandMgr.Instance().getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
	}

	@Override
	public void onLocationChanged(Location location) {
		try {
			// An error while building or firing the event is only logged; no call is waiting for
			// an answer at this point.
			UIViewMgr.Instance().FireUIEvent("Location.PositionChanged", WifiLocation.getLocationData(location).toString());
		} catch (Exception _err) {
			MyLog.Instance().WriteErrorLog(_err);
		}
	}

	/**
	 * The provider and status callbacks are required by LocationListener and do nothing here.
	 */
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
