/*
 * Base presenter that shows toasts, detail dialogs and status text, and that shuts the app down.
 * Each message request from the two interfaces is posted through ExternalCommandMgr's main-thread
 * manager with the message as the parameter, and a small inner action class then does the UI work
 * on that thread. Because of this, callers may issue those requests from any thread. Subclasses
 * supply OnWindowsLoad and may override Init.
 */
package com.z012.single.z012v3;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.z012.single.z012v3.UIView.AppContentView;
import com.z012.single.z012v3.UIView.MaskView.StatusView;

import z012.externaladapter.ExternalCommandMgr;
import z012.externaladapter.IShowDetailMessage;
import z012.externaladapter.IShowStatusMessage;
import z012.java.deviceadpater.MyLog;
import z012.java.localext.IMainThreadAction;

/**
 * App控制器的基类
 */
public abstract class AbstractAppPresenter implements IShowDetailMessage, IShowStatusMessage
{
	public AppContentView AppContentView;

	protected AbstractAppPresenter()
	{
	}

	/**
	 * App初始化
	 */
	public void Init()
	{
	}

	/**
	 * 退出App
	 */
	public void ExitApplication()
	{
		// 结束后台任务管理器
		try
		{
			// A failure here is only logged, and the finally block still ends the process with
			// System.exit(0).
			ExternalCommandMgr.Instance().dispose();
		}
		catch (Exception ex)
		{
			MyLog.Instance().WriteErrorLog(ex);
		}
		finally
		{
			try
			{
				System.exit(0);
			}
			catch (Exception ex)
			{
				MyLog.Instance().WriteErrorLog(ex);
			}
		}
	}

	/**
	 * 消息框输出
	 * 
	 * @param _msg
	 */
	public void ShowMessage(String _msg)
	{
		try
		{
			// Unlike the other message methods, this runs on the calling thread and uses the main
			// activity as the toast context; any exception is logged and swallowed.
			Toast.makeText(ExternalCommandMgr.Instance().getMainActivity(), _msg, Toast.LENGTH_LONG).show();
		}
		catch (Exception ex)
		{
			MyLog.Instance().WriteErrorLog(ex);
		}
	}

	/**
	 * 页面载入时调用
	 */
	public abstract void OnWindowsLoad();

	/**
	 * 在主界面显示调试信息
	 * 
	 * @param _msg
	 */
	@Override
	public void ShowDetailMessage(String _msg)
	{
		ExternalCommandMgr.Instance().MyMainThreadMgr.RunInMainThread(new ShowDetailMessage_Invoke(), _msg);
	}

	class ShowDetailMessage_Invoke implements IMainThreadAction
	{
		@Override
		public void InvokeMainThreadAction(Object paras)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(ExternalCommandMgr.Instance().getMainActivity());
			// The dialog cannot be dismissed by the back key or an outside touch; only its single
			// button closes it.
			builder.setMessage(String.valueOf(paras)).setTitle("提示信息").setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int id)
				{
					dialog.dismiss();
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
		}
	}

	/**
	 * 在主界面显示状态信息
	 * 
	 * @param _msg
	 */
	@Override
	public void ShowStatusMessage(String _msg)
	{
		ExternalCommandMgr.Instance().MyMainThreadMgr.RunInMainThread(new ShowStatusMessage_Invoke(), _msg);
	}

	class ShowStatusMessage_Invoke implements IMainThreadAction
	{
		@Override
		public void InvokeMainThreadAction(Object paras)
		{
			// Empty text hides the status view. A null message becomes the text "null" through
			// String.valueOf and is shown rather than hidden.
			String _msg = String.valueOf(paras);
			if (_msg != null && _msg.length() > 0)
			{
				StatusView.Instance().ShowView();
				StatusView.Instance().ShowMessage(_msg);
			}
			else
			{
				StatusView.Instance().HideView();
			}
		}
	}

	@Override
	public void ShowStatusMessage2(String _msg)
	{
		ExternalCommandMgr.Instance().MyMainThreadMgr.RunInMainThread(new ShowStatusMessage2_Invoke(), _msg);
	}

	class ShowStatusMessage2_Invoke implements IMainThreadAction
	{
		@Override
		public void InvokeMainThreadAction(Object paras)
		{
			// 状态视图已关闭时不再显示
			if (StatusView.Instance().isClosed) { return; }

			// Unlike ShowStatusMessage, empty text leaves the view as it is instead of hiding it.
			String _msg = String.valueOf(paras);
			if (_msg != null && _msg.length() > 0)
			{
				StatusView.Instance().ShowView();
				StatusView.Instance().ShowMessage2(_msg);
			}
		}
	}

}
