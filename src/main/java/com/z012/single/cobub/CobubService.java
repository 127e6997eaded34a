package com.z012.single.cobub;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The statistics service started by the action com.z012.single.cobub.CobubService.
 */
public class CobubService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
