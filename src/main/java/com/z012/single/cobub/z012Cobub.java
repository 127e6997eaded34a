/*
 * Exposes two script-callable methods, registered in OnInit, that forward to UmsAgent: "event"
 * records a click event and "setappkey" sets the app key. The static block creates one shared
 * instance, and GetModelInstance hands it out. The script engine calls InvokeMethod on each
 * registered method object with the page's JSON parameters.
 */
package com.z012.single.cobub;

import android.app.Activity;
import android.content.Context;

import com.z012.single.cobub.common.CommonUtil;

import z012lib.z012Core.z012ConfigData.z012JsonNode;
import z012lib.z012Core.z012Language.z012IScriptEnv;
import z012lib.z012Core.z012Model.z012InvokeResult;
import z012lib.z012Core.z012Model.z012ModelBase;
import z012lib.z012Core.z012Model.z012ModelDefine.z012DefineBaseModel;
import z012lib.z012Core.z012Model.z012ModelMethodBase;

public class z012Cobub extends z012DefineBaseModel
{
	public static z012Cobub Instance;
	/**
	 * If the constructor throws, the stack trace is printed and Instance stays null, which
	 * GetModelInstance then returns.
	 */
	static
	{
		try
		{
			Instance = new z012Cobub();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	private z012Cobub() throws Exception 
	{
		
	}
	
	@Override
	public String GetModelName()
	{
		return "Cobub";
	}
	
	@Override
	public String GetModelDesc()
	{
		return "移动统计分析";
	}
	
	@Override
	public void OnInit() throws Exception
	{
		super.OnInit();
		this.RegistMethod(new OnEvent());
		this.RegistMethod(new SetAppKey());
	}
	
	@Override
	public z012ModelBase GetModelInstance(z012IScriptEnv _scriptEnv, String _classPath, String _cacheID) throws Exception
	{
		// Only the shared instance may be used: a non-empty class path or cache ID raises an
		// exception, while null or empty values fall through to Instance.
		if (_classPath != null && _classPath.length() > 0)
		{
			throw new Exception(this.GetModelName() + "不允许从指定Path路径中装载");
		}
		else if (_cacheID != null && _cacheID.length() > 0)
		{
			throw new Exception(this.GetModelName() + "不允许从指定CacheID的缓存装载");
		}

		return Instance;
	}
	
	public class OnEvent extends z012ModelMethodBase
	{
		@Override
		public String getMethodName() 
		{ 
			return "event";
		}
		
		@Override
		public String getMethodDesc() 
		{
			return "点击事件统计";
		}
		
		@Override
		public void InvokeMethod(z012IScriptEnv _scriptEnv, z012JsonNode _jsonPara, String _callbackFuncName, z012InvokeResult jsonResult) throws Exception 
		{
			Activity _activity = _scriptEnv.getCurrentPage().getCurrentActivity();
			// Missing parameters default to empty strings rather than failing, so the event is
			// still sent.
			String _clickType = _jsonPara.GetOneText("clickType", "");
			String _serviceId = _jsonPara.GetOneText("serviceId", "");
			String _userid = _jsonPara.GetOneText("userid", "");
			
			onEvent(_activity, _clickType,_serviceId,_userid); 
		}
		
		
		
		private void onEvent(Context ctx,String clickType,String serviceId,String userid) {
			// The payload is serviceId, userid and device ID joined by commas, with clickType
			// passed separately; for example, serviceId "s1" with no userid gives "s1,,<device
			// ID>".
			StringBuffer content = new StringBuffer();
			content.append(serviceId+",");
			content.append(userid+",");
			content.append(CommonUtil.getDeviceID(ctx));
			UmsAgent.onEvent(ctx, clickType, content.toString());
		}
		
	}
	
	public class SetAppKey extends z012ModelMethodBase
	{
		@Override
		public String getMethodName() 
		{ 
			return "setappkey"; 
		}
		
		@Override
		public String getMethodDesc() 
		{
			return "为cobub的appkey动态赋值";
		}
		
		@Override
		public void InvokeMethod(z012IScriptEnv _scriptEnv, z012JsonNode _jsonPara, String _callbackFuncName, z012InvokeResult jsonResult) throws Exception 
		{
			// An absent appkey is passed on as an empty string.
			String umsAppkey = _jsonPara.GetOneText("appkey", "");
	        UmsAgent.setAppKey(umsAppkey);
		}
		
	}
	
}
