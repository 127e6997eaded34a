package com.z012.single.cobub;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The statistics service started by the action com.z012.single.cobub.CobubService: it sends the
 * kept events in a worker thread, then stops itself.
 */
public class CobubService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				UmsAgent.sendKept(getApplicationContext());
				stopSelf(startId);
			}
		}).start();
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
