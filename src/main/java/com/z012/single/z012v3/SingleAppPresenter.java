/*
 * At start-up, reads the app ID, version and entry ID from configuration and unpacks the bundled
 * app-data asset into the module directory if that directory is missing. It then initialises the
 * command manager and picks the current app. Later, OnWindowsLoad asks the view manager to build
 * the app view from the home URL. UnZipFile copies the asset stream to a temporary zip inside the
 * target directory, extracts it there and deletes the temporary file.
 */
package com.z012.single.z012v3;

import com.z012.single.z012v3.UIView.UIViewMgr;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import z012.externaladapter.ExternalCommandMgr;
import z012.java.deviceadpater.MyLog;
import z012.java.deviceadpater.MyTools;
import z012.java.deviceadpater.ZipTool;
import z012.java.model.AppData;
import z012.java.model.SysEnvironment;

import z012lib.z012Core.z012Model.z012ModelDefine.z012Application;
import z012lib.z012Tools.z012IO;

/**
 * App控制器的单体模式
 */
public class SingleAppPresenter extends AbstractAppPresenter
{
	/*app data zip*/  
	private final static String APPDATA_ZIP = "appdata.zip";  
	/*appdata zip by jpg*/  
	private final static String APPDATA_ZIP_JPG = "appdata.zip.jpg";  
	
	/**
	 * App初始化
	 */
	@Override
	public void Init()
	{
		// 从配置文件中读取应用ID和版本和EntryID信息
		String _appID = ReadConfigUtils.getPropertyByName("app_id");
		// Each missing or empty setting falls back to a default; with none set, the app ID is
		// "z012" and the version/entry pair is "1.0/EntryID".
		if (_appID == null || _appID.length() <= 0) _appID = "z012";
		String _projVer = ReadConfigUtils.getPropertyByName("app_version");
		if (_projVer == null || _projVer.length() <= 0) _projVer = "1.0";
		String _entryID = ReadConfigUtils.getPropertyByName("EntryAppID");
		if (_entryID == null || _entryID.length() <= 0) _entryID = "EntryID";
		String verentryid = _projVer + "/" + _entryID;
		String _destPath = SysEnvironment.Instance().GetModulePath(_appID, verentryid);
		// Bundled data is unpacked only when the module directory is absent, so existing data is
		// never overwritten; a failed unpack removes the directory, so the next start tries again.
		if (!MyTools.Instance().directoryExists(_destPath))
		{//获取AppData
			try {
				// The asset is treated as a zip despite its image extension. If the asset is
				// absent, open throws an IOException, which is only logged.
				InputStream in = ExternalCommandMgr.Instance().getMainActivity().getAssets().open(APPDATA_ZIP_JPG);  
				if(in!=null) {
					UnZipFile(in,_destPath);
					in.close();
				}
				
			} catch (IOException e) {
				MyLog.Instance().WriteErrorLog(e);
			}
		}

		// 指定启动App版本
		try{
		SysEnvironment.Instance().EnvironmentDefine = new EnvDefine();
		ExternalCommandMgr.Instance().Init(_appID, verentryid, z012Application.Instance.dictMemValues);
		
		List<AppData> _allAppData = SysEnvironment.Instance().GetAllAppData();
		// With an empty list, the current app is left unchanged; otherwise the first entry becomes
		// the current app.
		if (_allAppData.size() > 0) 
		{
			SysEnvironment.Instance().setCurrentApp(_allAppData.get(0));
		} // 设置默认的应用
		}catch(Exception _ex)
		{
			// Any failure in this block is logged, and Init still returns normally.
			MyLog.Instance().WriteErrorLog(_ex);
		}
		
	}
	
	private void UnZipFile(InputStream input,String _fullTargetDirectory){  
          
        
        try{  
           String targetName =  _fullTargetDirectory + "/" + APPDATA_ZIP;  
            File f = new File(targetName);  
            
            /**
             * windows文件系統用'\\' 作为目录路径的分格符，而UNIX系統使用 '/'，两种分隔符都要处理
             */
            int index =targetName.lastIndexOf("\\");
            if(index != -1 ) {
                File df = new File(targetName.substring(0,index));  
                df.mkdirs();
            }
            
            // targetName is always joined with "/", so this branch always runs and creates the
            // target directory itself.
            index = targetName.lastIndexOf("/");
            if(index != -1 ) {
                File df = new File(targetName.substring(0,index));  
                df.mkdirs(); 
            }
            
            f.createNewFile();  
           
            int BUFFER = 2048;
            byte data[] = new byte[BUFFER];  
          
            FileOutputStream fos = new FileOutputStream(f);  
            BufferedOutputStream dest = new BufferedOutputStream(fos,  
                    BUFFER);  
         
            int count;  
            while((count = input.read(data,0,BUFFER)) != -1) {  
                dest.write(data, 0, count);  
            }  
            dest.flush();  
            dest.close();  
            fos.close();  
        
            // Extraction reads from the copied file, so the stream must be fully written and
            // closed first.
            ZipTool.readByApacheZipFile(f, _fullTargetDirectory);
            
            f.delete();  
        }catch(Exception e){  
        	MyLog.Instance().WriteErrorLog(e);
        	z012IO.Instance.DeleteDirectory(_fullTargetDirectory);
        }  
             
    }
	
	/**
	 * 页面载入时调用
	 */
	@Override
	public void OnWindowsLoad()
	{
		// 设置当前页面信息
		String _EnvDataHomePage = "";
		try
		{
			_EnvDataHomePage = ExternalCommandMgr.Instance().getHomeUrl();
		}
		catch (Exception ex)
		{
			MyLog.Instance().WriteErrorLog(ex);
		}

		// If the home URL cannot be read, the view is built from an empty string.
		UIViewMgr.Instance().InitAppView(_EnvDataHomePage);
	}

}
