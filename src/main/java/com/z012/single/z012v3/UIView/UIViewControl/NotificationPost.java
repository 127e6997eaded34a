/*
 * Posts a status-bar notification with Title and Message. On API 26 and later it first registers
 * CHANNEL_ID, labelled with the app's name, then builds on that channel; older systems use the
 * builder without a channel. Each post gets a fresh id from the static counter, so notifications
 * stack instead of replacing each other.
 */
package com.z012.single.z012v3.UIView.UIViewControl;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.z012.single.z012v3.UIView.UIViewMgr;

import z012.externaladapter.ExternalCommandMgr;
import z012.java.localext.InvokeParas;
import z012.java.localext.InvokeResult;
import z012.java.ui.IMessageEvent;
import z012.java.ui.UIMessageObject;

//在状态栏发一条通知（Title, Message）
public class NotificationPost implements IMessageEvent {

	private static final String CHANNEL_ID = "z012v3";
	/**
	 * Incremented before each notify, so ids start at 1 and keep counting up while the process
	 * lives.
	 */
	private static int notifyID = 0;

	@Override
	public void HandleUIMessageEvent(Object sender, Object paras) {
		UIMessageObject e = (UIMessageObject)paras;
		InvokeParas _paras = e.getInvokeParas();
		try {
			Context _context = ExternalCommandMgr.Instance().getApplicationContext();
			NotificationManager _manager = (NotificationManager) _context.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification.Builder _builder;
			if (Build.VERSION.SDK_INT >= 26) {
				// Creating a channel that already exists is allowed by NotificationManager, so
				// this runs on every post without error.
				_manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, _context.getApplicationInfo().loadLabel(_context.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
				_builder = new Notification.Builder(_context, CHANNEL_ID);
			} else {
				_builder = new Notification.Builder(_context);
			}
			// setAutoCancel removes the notification when the user taps it.
			_builder.setSmallIcon(android.R.drawable.stat_notify_chat).setContentTitle(e.GetValue("Title")).setContentText(e.GetValue("Message")).setAutoCancel(true);
			_manager.notify(++notifyID, _builder.build());
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, ""));
		} catch (Exception _err) {
			UIViewMgr.Instance().AddFinishedResult(new InvokeResult(_paras, _err));
		}
	}
}
