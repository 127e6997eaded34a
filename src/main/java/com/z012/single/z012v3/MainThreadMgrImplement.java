/*
 * Implements the main-thread manager: RunInMainThread posts an action to the main form's UI
 * thread, and RunInWorkThread starts a new thread for each call. Both wrap the action so that any
 * Exception it throws is logged instead of reaching the caller or ending the thread.
 */
package com.z012.single.z012v3;

import z012.externaladapter.MainThreadMgr;
import z012.java.deviceadpater.MyLog;
import z012.java.localext.IMainThreadAction;

/**
 * 主线程管理器
 */
public class MainThreadMgrImplement extends MainThreadMgr
{
	@Override
	public void RunInMainThread(IMainThreadAction mainThreadAction, Object paras)
	{
		// runOnUiThread runs the action at once when already on the UI thread and queues it
		// otherwise.
		ExternalService.Instance().MainForm.runOnUiThread(new MainThreadImplement(mainThreadAction, paras));
	}

	@Override
	public void RunInWorkThread(IMainThreadAction mainThreadAction, Object paras)
	{
		// Nothing is pooled: every call creates and starts its own Thread and returns without
		// waiting for it.
		new WorkThreadImplement(mainThreadAction, paras).start();
	}

	class WorkThreadImplement extends Thread
	{
		private IMainThreadAction _mainThreadAction;
		private Object _paras;

		public WorkThreadImplement(IMainThreadAction mainThreadAction, Object paras)
		{
			_mainThreadAction = mainThreadAction;
			_paras = paras;
		}

		@Override
		public void run()
		{
			try
			{
				_mainThreadAction.InvokeMainThreadAction(_paras);
			}
			catch (Exception ex)
			{
				MyLog.Instance().WriteErrorLog(ex);
			}
		}
	}

	class MainThreadImplement implements Runnable
	{
		private IMainThreadAction _mainThreadAction;
		private Object _paras;

		public MainThreadImplement(IMainThreadAction mainThreadAction, Object paras)
		{
			_mainThreadAction = mainThreadAction;
			_paras = paras;
		}

		@Override
		public void run()
		{
			try
			{
				_mainThreadAction.InvokeMainThreadAction(_paras);
			}
			catch (Exception ex)
			{
				MyLog.Instance().WriteErrorLog(ex);
			}
		}
	}
}
