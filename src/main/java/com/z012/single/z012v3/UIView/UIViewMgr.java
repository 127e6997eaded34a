/*
 * Registers one handler object per named UI command on UIMessageCenter and then serves as the
 * app's single view manager. Init binds each command string, such as "Page.ShowNext", to a fresh
 * handler instance and reads the default view direction from the init file. Callers then ask for a
 * view by type or URL: the type, or failing that the URL's file extension, picks a singleton
 * factory, which returns a cached or new view. The current frame, CurrentAppContentViewFrame, is
 * the shared target for JavaScript results and UI events, which are sent as script strings with
 * their values escaped. Two web pages, the init page and the ext page, are built on first request
 * and then reused.
 */
package com.z012.single.z012v3.UIView;

import android.content.pm.ActivityInfo;

import com.z012.single.z012v3.UIView.APKView.UIViewFactory_APKView;
import com.z012.single.z012v3.UIView.ArrayView.UIViewFactory_ArrayView;
import com.z012.single.z012v3.UIView.ImageView.UIViewFactory_ImageView;
import com.z012.single.z012v3.UIView.MaskView.UIMaskView;
import com.z012.single.z012v3.UIView.MediaView.UIViewFactory_AudioView;
import com.z012.single.z012v3.UIView.MediaView.UIViewFactory_VideoView;
import com.z012.single.z012v3.UIView.OfficeView.UIViewFactory_ExcelView;
import com.z012.single.z012v3.UIView.OfficeView.UIViewFactory_PPTView;
import com.z012.single.z012v3.UIView.OfficeView.UIViewFactory_WordView;
import com.z012.single.z012v3.UIView.UIViewControl.AppEnvironmentSetDefaultAnimationStyle;
import com.z012.single.z012v3.UIView.UIViewControl.AppEnvironmentSetDefaultAnimationTime;
import com.z012.single.z012v3.UIView.UIViewControl.AppEnvironmentSetDefaultTopBarBackgroundColor;
import com.z012.single.z012v3.UIView.UIViewControl.AppVersionCheckNewVersion;
import com.z012.single.z012v3.UIView.UIViewControl.AppVersionGetServerConfig;
import com.z012.single.z012v3.UIView.UIViewControl.AppVersionInit;
import com.z012.single.z012v3.UIView.UIViewControl.AppVersionUpgrade;
import com.z012.single.z012v3.UIView.UIViewControl.ArrayViewCreateView;
import com.z012.single.z012v3.UIView.UIViewControl.CameraGetBarCode;
import com.z012.single.z012v3.UIView.UIViewControl.CameraGetPicture;
import com.z012.single.z012v3.UIView.UIViewControl.CobubEndTrace;
import com.z012.single.z012v3.UIView.UIViewControl.CobubInit;
import com.z012.single.z012v3.UIView.UIViewControl.CobubPostEvent;
import com.z012.single.z012v3.UIView.UIViewControl.CobubStartTrace;
import com.z012.single.z012v3.UIView.UIViewControl.ConnectionCallTo;
import com.z012.single.z012v3.UIView.UIViewControl.ConnectionSendEMail;
import com.z012.single.z012v3.UIView.UIViewControl.ConnectionSendTextSMS;
import com.z012.single.z012v3.UIView.UIViewControl.ConnectionWebPost;
import com.z012.single.z012v3.UIView.UIViewControl.LocalFileCompressDirectory;
import com.z012.single.z012v3.UIView.UIViewControl.LocalFileCompressFile;
import com.z012.single.z012v3.UIView.UIViewControl.LocalFileDecompressFile;
import com.z012.single.z012v3.UIView.UIViewControl.LocalFileDownloadFile;
import com.z012.single.z012v3.UIView.UIViewControl.LocalFileUploadFile;
import com.z012.single.z012v3.UIView.UIViewControl.LocationCurrentPosition;
import com.z012.single.z012v3.UIView.UIViewControl.LocationStartGPService;
import com.z012.single.z012v3.UIView.UIViewControl.LocationStopGPService;
import com.z012.single.z012v3.UIView.UIViewControl.MediaStartRecordVideo;
import com.z012.single.z012v3.UIView.UIViewControl.MediaStopRecordVideo;
import com.z012.single.z012v3.UIView.UIViewControl.NotificationAlert;
import com.z012.single.z012v3.UIView.UIViewControl.NotificationBeep;
import com.z012.single.z012v3.UIView.UIViewControl.NotificationClearPushNumber;
import com.z012.single.z012v3.UIView.UIViewControl.NotificationConfirm;
import com.z012.single.z012v3.UIView.UIViewControl.NotificationPost;
import com.z012.single.z012v3.UIView.UIViewControl.NotificationVibrate;
import com.z012.single.z012v3.UIView.UIViewControl.PageCallExternal;
import com.z012.single.z012v3.UIView.UIViewControl.PageClearHistory;
import com.z012.single.z012v3.UIView.UIViewControl.PageConfigBottomButton;
import com.z012.single.z012v3.UIView.UIViewControl.PageConfigFrame;
import com.z012.single.z012v3.UIView.UIViewControl.PageConfigTopButton;
import com.z012.single.z012v3.UIView.UIViewControl.PageHideMaskView;
import com.z012.single.z012v3.UIView.UIViewControl.PageShowBack;
import com.z012.single.z012v3.UIView.UIViewControl.PageShowExternal;
import com.z012.single.z012v3.UIView.UIViewControl.PageShowIn;
import com.z012.single.z012v3.UIView.UIViewControl.PageShowMaskView;
import com.z012.single.z012v3.UIView.UIViewControl.PageShowNext;
import com.z012.single.z012v3.UIView.UIViewControl.PageShowOut;
import com.z012.single.z012v3.UIView.UIViewControl.PopupCloseView;
import com.z012.single.z012v3.UIView.UIViewControl.PopupOpenView;
import com.z012.single.z012v3.UIView.UIViewControl.PopupSelectDate;
import com.z012.single.z012v3.UIView.UIViewControl.PopupSelectMonth;
import com.z012.single.z012v3.UIView.UIViewControl.PopupSelectTime;
import com.z012.single.z012v3.UIView.UIViewControl.PopupSingleSelect;
import com.z012.single.z012v3.UIView.UIViewControl.RefreshApplication;
import com.z012.single.z012v3.UIView.UIViewControl.StartRecordAudio;
import com.z012.single.z012v3.UIView.UIViewControl.StopRecordAudio;
import com.z012.single.z012v3.UIView.WebView.UIViewFactory_WebView;
import com.z012.single.z012v3.UIView.WebView.WebBrowserView;

import java.net.URI;
import java.net.URISyntaxException;

import z012.externaladapter.ExternalCommandMgr;
import z012.java.deviceadpater.MyLog;
import z012.java.deviceadpater.MyTools;
import z012.java.localext.InvokeResult;
import z012.java.localext.LocalExtMgr;
import z012.java.model.SysEnvironment;
import z012.java.model.object.ColorDefine;
import z012.java.ui.UIMessageCenter;
import z012.java.ui.UIMessageObject;

public class UIViewMgr {

	/**
	 * Built when the class loads, so Instance() never returns null, and every caller shares these
	 * public fields.
	 */
	private static UIViewMgr mInstance = new UIViewMgr();	
	public static UIViewMgr Instance() {
		return mInstance;
	}
	
	/**
	 * Built by getWebExtPage on its first call and reused afterwards; ClearView does not reset it
	 * or webInitPage.
	 */
	private WebBrowserView webExtPage;
	private WebBrowserView webInitPage;
	/**
	 * Receives script from AddFinishedResult(InvokeResult) and FireUIEvent; while it is null, both
	 * of those drop their output. ClearView and InitAppView set it to null.
	 */
	public AppFrameView CurrentAppContentViewFrame;
	public UIMaskView UIMaskView;
	/**
	 * Empty until Init fills it from the init file, with "Vertical" as the fallback. Only this
	 * field of the four defaults is assigned in this class.
	 */
	public String DefaultViewDirection = "";
	public String DefaultAnimationStyle = "";
	public int DefaultAnimationTime = 200; 
	public ColorDefine DefaultTopBarBackgroundColor = null;
	
	/**
	 * Written only by setCurrentUrl. getCurrentUrl does not read it; that method asks the current
	 * frame's control instead.
	 */
	public String CurrentUrl;
	/**
	 * Null until the first SetViewDirection call, which always leaves it as "Vertical",
	 * "Horizontal" or "Both".
	 */
	public String CurrentViewDirection;
	
	/**
	 * Must run before any of these commands is published, or they reach no handler. Each
	 * subscription gets its own new handler instance.
	 */
	public void Init(){
		
		//注册页面事件
		UIMessageCenter.Instance().SubscibeEvent("Page.ShowNext", new PageShowNext());
		UIMessageCenter.Instance().SubscibeEvent("Page.ShowBack", new PageShowBack());
		UIMessageCenter.Instance().SubscibeEvent("Page.ShowIn", new PageShowIn());
		UIMessageCenter.Instance().SubscibeEvent("Page.ShowOut", new PageShowOut());
		UIMessageCenter.Instance().SubscibeEvent("Page.ClearHistory", new PageClearHistory());
		UIMessageCenter.Instance().SubscibeEvent("Page.ShowExternal", new PageShowExternal());
		UIMessageCenter.Instance().SubscibeEvent("Page.CallExternal", new PageCallExternal());
		UIMessageCenter.Instance().SubscibeEvent("Page.ShowMaskView", new PageShowMaskView());
		UIMessageCenter.Instance().SubscibeEvent("Page.HideMaskView", new PageHideMaskView());
		
		//执行应用事件
		 UIMessageCenter.Instance().SubscibeEvent("RefreshApplication", new RefreshApplication());
		
		//通信相关事件
		UIMessageCenter.Instance().SubscibeEvent("Connection.CallTo", new ConnectionCallTo());
		UIMessageCenter.Instance().SubscibeEvent("Connection.WebPost", new ConnectionWebPost());
		UIMessageCenter.Instance().SubscibeEvent("Connection.SendTextSMS", new ConnectionSendTextSMS());
		UIMessageCenter.Instance().SubscibeEvent("Connection.SendEMail", new ConnectionSendEMail());
		
		//页面设置事件
		UIMessageCenter.Instance().SubscibeEvent("Page.ConfigFrame", new PageConfigFrame());
		UIMessageCenter.Instance().SubscibeEvent("Page.ConfigTopButton", new PageConfigTopButton());
		UIMessageCenter.Instance().SubscibeEvent("Page.ConfigBottomButton", new PageConfigBottomButton());
	    
	    //定位事件
		UIMessageCenter.Instance().SubscibeEvent("Location.CurrentPosition", new LocationCurrentPosition());
		UIMessageCenter.Instance().SubscibeEvent("Location.StartGPService", new LocationStartGPService());
		UIMessageCenter.Instance().SubscibeEvent("Location.StopGPService", new LocationStopGPService());
		
		//相机事件
		UIMessageCenter.Instance().SubscibeEvent("Camera.GetPicture", new CameraGetPicture());
		UIMessageCenter.Instance().SubscibeEvent("Camera.GetBarCode", new CameraGetBarCode());
		
		//通知事件
		UIMessageCenter.Instance().SubscibeEvent("Notification.Alert", new NotificationAlert());
		UIMessageCenter.Instance().SubscibeEvent("Notification.Confirm", new NotificationConfirm());
		UIMessageCenter.Instance().SubscibeEvent("Notification.Beep", new NotificationBeep());
		UIMessageCenter.Instance().SubscibeEvent("Notification.Post", new NotificationPost());
		UIMessageCenter.Instance().SubscibeEvent("Notification.Vibrate", new NotificationVibrate());
		UIMessageCenter.Instance().SubscibeEvent("Notification.ClearPushNumber", new NotificationClearPushNumber());
		// Uses the PopupSingleSelect handler type, which is also registered under
		// "Popup.SingleSelect" below; the two registrations hold separate instances.
		UIMessageCenter.Instance().SubscibeEvent("Notification.Select", new PopupSingleSelect());
		
		//应用环境设置事件
		UIMessageCenter.Instance().SubscibeEvent("AppEnvironment.SetDefaultAnimationStyle", new AppEnvironmentSetDefaultAnimationStyle());
		UIMessageCenter.Instance().SubscibeEvent("AppEnvironment.SetDefaultAnimationTime", new AppEnvironmentSetDefaultAnimationTime());
		UIMessageCenter.Instance().SubscibeEvent("AppEnvironment.SetDefaultTopBarBackgroundColor", new AppEnvironmentSetDefaultTopBarBackgroundColor());
				
		//显示Array视图
		UIMessageCenter.Instance().SubscibeEvent("ArrayView.CreateView", new ArrayViewCreateView());
		
		//本地文件事件
		UIMessageCenter.Instance().SubscibeEvent("LocalFile.CompressFile", new LocalFileCompressFile());
		UIMessageCenter.Instance().SubscibeEvent("LocalFile.CompressDirectory", new LocalFileCompressDirectory());
		UIMessageCenter.Instance().SubscibeEvent("LocalFile.DecompressFile", new LocalFileDecompressFile());
		UIMessageCenter.Instance().SubscibeEvent("LocalFile.DownloadFile", new LocalFileDownloadFile());
		UIMessageCenter.Instance().SubscibeEvent("LocalFile.UploadFile", new LocalFileUploadFile());
		
		//多媒体事件
		UIMessageCenter.Instance().SubscibeEvent("Media.StartRecordAudio", new StartRecordAudio());
		UIMessageCenter.Instance().SubscibeEvent("Media.StopRecordAudio", new StopRecordAudio());
		UIMessageCenter.Instance().SubscibeEvent("Media.StartRecordVideo", new MediaStartRecordVideo());
		UIMessageCenter.Instance().SubscibeEvent("Media.StopRecordVideo", new MediaStopRecordVideo());
		
		//应用版本升级
		UIMessageCenter.Instance().SubscibeEvent("AppVersion.Upgrade", new AppVersionUpgrade());
		UIMessageCenter.Instance().SubscibeEvent("AppVersion.CheckNewVersion", new AppVersionCheckNewVersion());
		UIMessageCenter.Instance().SubscibeEvent("AppVersion.GetServerConfig", new AppVersionGetServerConfig());
		UIMessageCenter.Instance().SubscibeEvent("AppVersion.Init", new AppVersionInit());
		
		//弹出框相关事件
		UIMessageCenter.Instance().SubscibeEvent("Popup.SingleSelect", new PopupSingleSelect());
		UIMessageCenter.Instance().SubscibeEvent("Popup.SelectDate", new PopupSelectDate());
		UIMessageCenter.Instance().SubscibeEvent("Popup.SelectMonth", new PopupSelectMonth());
		UIMessageCenter.Instance().SubscibeEvent("Popup.SelectTime", new PopupSelectTime());		
		UIMessageCenter.Instance().SubscibeEvent("Popup.OpenView", new PopupOpenView());
		UIMessageCenter.Instance().SubscibeEvent("Popup.CloseView", new PopupCloseView());
		
		//数据分析与统计
		UIMessageCenter.Instance().SubscibeEvent("Cobub.Init", new CobubInit());
		UIMessageCenter.Instance().SubscibeEvent("Cobub.PostEvent", new CobubPostEvent());
		UIMessageCenter.Instance().SubscibeEvent("Cobub.StartTrace", new CobubStartTrace());
		UIMessageCenter.Instance().SubscibeEvent("Cobub.EndTrace", new CobubEndTrace());
		
		// Runs after all subscriptions; a missing key yields "Vertical".
		DefaultViewDirection = MyTools.Instance().GetInitFileValue("DefaultViewDirection", "Vertical");
	}
	
	/**
	 * Lazy: the first call creates a web view through the web factory and points it at the root
	 * URL plus "/tr/ext_page.htm". Later calls return that same object. The cast relies on the web
	 * factory producing a WebBrowserView.
	 */
	public UIViewControlBase getWebExtPage(){
		if (webExtPage == null){
			webExtPage = (WebBrowserView) UIViewFactory_WebView.Instance().NewOneView();
			webExtPage.setCurrentUrl(SysEnvironment.Instance().GetRootUrl() + "/tr/ext_page.htm");
		}
		
		return webExtPage;
	}	
	
	/**
	 * Works like getWebExtPage but for "/tr/init_page.htm". InitAppView requests it only when
	 * init.js exists, so it may never be built.
	 */
	public UIViewControlBase getWebInitPage(){
		if (webInitPage == null){
			webInitPage = (WebBrowserView) UIViewFactory_WebView.Instance().NewOneView();
			webInitPage.setCurrentUrl(SysEnvironment.Instance().GetRootUrl() + "/tr/init_page.htm");
		}
		
		return webInitPage;
	}
	
	/**
	 * Returns "" when there is no frame or the frame has no current control. Otherwise it returns
	 * that control's URL.
	 */
	public String getCurrentUrl() {
		if (CurrentAppContentViewFrame == null){
			return "";
		}
		
		if (CurrentAppContentViewFrame.getcurrentControl() == null){
			return "";
		}
		return CurrentAppContentViewFrame.getcurrentControl().getCurrentUrl();
	}
	
	public void setCurrentUrl(String url) {
		CurrentUrl = url;
	}
	
	/**
	 * Maps a type name to its singleton factory. For PPT, Word, Excel, Audio, Video and APK views,
	 * the URL is stored on the shared factory before it is returned, so that factory's next view
	 * creation uses the URL from the latest call. Any other name, including null, "NoteView" and
	 * "PDFView", gets the WebView factory.
	 */
	public UIViewAbstractFactory GetViewFactory(String _type, String url){
		UIViewAbstractFactory _uiViewFactory;
		if ("ImageView".equals(_type)){
			_uiViewFactory = UIViewFactory_ImageView.Instance(); 
		}
		else if ("ArrayView".equals(_type)){
			_uiViewFactory = UIViewFactory_ArrayView.Instance();
		}
		else if ("PPTView".equals(_type)){
			_uiViewFactory = UIViewFactory_PPTView.Instance();
			UIViewFactory_PPTView.Instance().setUrl(url);
		}
		else if ("WordView".equals(_type)){
			_uiViewFactory = UIViewFactory_WordView.Instance();
			UIViewFactory_WordView.Instance().setUrl(url);
		}
		else if ("ExcelView".equals(_type)){
			_uiViewFactory = UIViewFactory_ExcelView.Instance();
			UIViewFactory_ExcelView.Instance().setUrl(url);
		}
		else if ("AudioView".equals(_type)){
			_uiViewFactory = UIViewFactory_AudioView.Instance();
			UIViewFactory_AudioView.Instance().setUrl(url);
		}
		else if ("VideoView".equals(_type)){
			_uiViewFactory = UIViewFactory_VideoView.Instance();
			UIViewFactory_VideoView.Instance().setUrl(url);
		}
		else if("APKView".equals(_type)){
			_uiViewFactory = UIViewFactory_APKView.Instance();
			UIViewFactory_APKView.Instance().setUrl(url);
			
		}
		else{
			_uiViewFactory = UIViewFactory_WebView.Instance();
		}
		
		return _uiViewFactory;
	}
	
	/**
	 * Either key may be absent. A null or empty ViewType makes GetView fall back to detecting the
	 * type from the URL's extension.
	 */
	public UIViewControlBase GetView(UIMessageObject e){
		String _url = e.GetValue("Url");
		String _type = e.GetValue("ViewType");
	
		return GetView(_url, _type);
	}

	/**
	 * A non-empty type passes through unchanged, even if it is unknown. Otherwise the type is
	 * derived from the lowercased extension. For example, if getExtension gives ".JPG", it becomes
	 * ".jpg" and the type becomes ImageView. If extraction throws, the error is logged and the
	 * extension stays "", which ends in WebView.
	 */
	private UIViewAbstractFactory GetViewFactoryByUrlAndType(String _url, String _type) {
		if (_type == null || _type.length() <= 0){
			String _extension = "";
			try {
				_extension = MyTools.Instance().getExtension(_url).toLowerCase();
			} catch (Exception e) {
				MyLog.Instance().WriteErrorLog(e);
			}
			
			// The first matching branch wins, and each comparison is against a dotted, lowercase
			// extension.
			if (".arrayview".equals(_extension)){
				_type = "ArrayView";
			}
			else if (".note".equals(_extension)){
				_type = "NoteView";
			}
			
			else if (".jpg".equals(_extension) || 
					".jpeg".equals(_extension) || ".png".equals(_extension) || ".bmp".equals(_extension) || 
					".tiff".equals(_extension) || ".gif".equals(_extension)){
				_type = "ImageView";
			}
			else if (".pdf".equals(_extension) || ".PDF".equals(_extension)){
				_type = "PDFView";
			}
			else if (".doc".equals(_extension) || ".docx".equals(_extension)){
				_type = "WordView";
			}
			else if (".wav".equals(_extension) || ".mp3".equals(_extension) ){
				_type = "AudioView";
			}
			else if (".mp4".equals(_extension) || ".avi".equals(_extension) || ".rm".equals(_extension)){
				_type = "VideoView";
			}
			else if (".xls".equals(_extension) || ".xlsx".equals(_extension)){
				_type = "ExcelView";
			}
			else if (".ppt".equals(_extension) || ".pptx".equals(_extension)){
				_type = "PPTView";
			}
			else if(".apk".equals(_extension)){
				_type = "APKView";
			}
			else if(".note".equals(_extension)){
				_type = "NoteView";
			}
			else{				
				// Covers every extension not listed above, as well as a URL with no extension.
				_type = "WebView";
			}
		}
				
		return GetViewFactory(_type, _url);
	}
	
	/**
	 * Asks the chosen factory for a view through GetOneView, which may hand back one stored by
	 * CacheView, and returns null if the factory supplies none. ViewType is set from the caller's
	 * _type, not from the derived one: the reassignment inside GetViewFactoryByUrlAndType is local
	 * to it. So a call with a null type leaves ViewType null even when the view is an ImageView.
	 */
	public UIViewControlBase GetView(String _url, String _type){
		UIViewAbstractFactory _uiViewFactory = GetViewFactoryByUrlAndType(_url, _type);
		
		UIViewControlBase _view = _uiViewFactory.GetOneView();	
		if (_view == null){
			_view = null;
		}
		else{
			_view.getViewControler().ViewType = _type;
		}

		return _view;
	}
	/**
	 * Null arguments become "" first, so the new view's URL and ViewType are never null. Unlike
	 * GetView, this method always asks the factory for a fresh view and then sets its URL. When
	 * the type was detected from the extension, ViewType is "".
	 */
	public UIViewControlBase NewOneView(String _url, String _type){
		if (_url == null){
			_url = "";
		}
		if (_type == null){
			_type = "";
		}
		UIViewAbstractFactory _uiViewFactory = GetViewFactoryByUrlAndType(_url, _type);
		
		UIViewControlBase _view = _uiViewFactory.NewOneView();	
		_view.getViewControler().ViewType = _type;
		_view.setCurrentUrl(_url);
		
		return _view;
	}
	
	/**
	 * Returns the view to the factory that created it, which the view reports itself; the _type
	 * argument plays no part. A view that reports no factory is not cached.
	 */
	public void CacheView(String _type, UIViewControlBase _cacheView){
		UIViewAbstractFactory _uiViewFactory = _cacheView.getUIViewFactory();
		if (_uiViewFactory != null){
			_uiViewFactory.CacheView(_cacheView);
		}
	}
	
	/**
	 * Drops the current frame and clears only the web and image factories. Other factories and the
	 * two kept pages stay as they are.
	 */
	public void ClearView(){
		CurrentAppContentViewFrame = null;
		UIViewFactory_WebView.Instance().ClearView();
		UIViewFactory_ImageView.Instance().ClearView();
	}
	
	/**
	 * If the init.js path lookup throws, the error is logged and _initJsFile stays null when the
	 * existence check runs.
	 */
	public void InitAppView(String _url){
		String _initJsFile = null;
		
		try {
			_initJsFile = SysEnvironment.Instance().getCurrentApp().getWebFileMgr().GetFileFullPath("init.js");
		} catch (Exception e) {
			MyLog.Instance().WriteErrorLog(e);
		}
		
		if (MyTools.Instance().fileExists(_initJsFile)){
			UIViewMgr.Instance().getWebInitPage();
		}
		// The ext page is always prepared, and the frame is cleared, before the first page is
		// shown through PageShowIn.
		UIViewMgr.Instance().getWebExtPage();
		UIViewMgr.Instance().CurrentAppContentViewFrame = null;
		PageShowIn.ShowInAction(null, _url, "");
	}

	/**
	 * Resolves the message's "Url" against its "BaseUrl"; see getFullUrlStr.
	 */
	public String getFullUrl(UIMessageObject e) {
		return getFullUrlStr(e, e.GetValue("Url"));
	}
	
	private String getFullUrlStr(UIMessageObject e, String _url) {	
		if (_url == null){
			_url = "";
		}
		
		if (_url.startsWith("#") || _url.startsWith("http://") || _url.startsWith("local://") || _url.startsWith("file://")){
			return _url;
		}
		
		String _baseUrl = e.GetValue("BaseUrl");
		if (_baseUrl != null && _baseUrl.length() > 0){
			try {
				URI _baseUri = new URI(_baseUrl);
				_url = _baseUri.resolve(new URI(_url)).toString();
			} catch (URISyntaxException e1) {
				MyLog.Instance().WriteErrorLog(e1);
				// A syntax error in either URL, such as an unencoded space, is logged and null is
				// returned, so callers must handle null.
				_url = null;
			}
		}
		
		return _url;
	}
	
	/**
	 * 网页JS调用结束给网页代码一个成功或者失败的运行结果
	 * @param _callBackResult 结果保存对象
	 */
	public void AddFinishedResult(InvokeResult _callBackResult){
		// Uses whichever frame is current at the time of the call; when that is null, results from
		// JavaScript calls are dropped.
		AddFinishedResult(CurrentAppContentViewFrame, _callBackResult);
	}	
	
	/**
	 * Does nothing when InvokeParas is null. Results from JavaScript calls are dropped when
	 * canceled or when there is no frame. Other results go to LocalExtMgr regardless of
	 * isCanceled. Success calls Z012Core.runSucceedTask and failure calls runFailTask, each keyed
	 * by the escaped session ID and wrapped in try/catch so a page-side exception is swallowed.
	 */
	public void AddFinishedResult(AppFrameView frameView, InvokeResult _callBackResult){
		if (_callBackResult.InvokeParas != null){
			if (_callBackResult.InvokeParas.fromJavascriptCall){
				if (_callBackResult.isCanceled){
					return;
				}
				
				if (frameView == null){
					return;
				}
				
				if (_callBackResult.isSucceed){
					String _cmd ;
					if (_callBackResult.isJsonResult){
						// A JSON result is inserted raw as a JavaScript expression, so it must
						// already be valid script.
						_cmd = String.format("try{ Z012Core.runSucceedTask('%s', %s);}catch(e){};", escapeJsString(_callBackResult.InvokeParas.getSessionID()), _callBackResult.result);
					}
					else{
						// A text result must be non-null because replace is called on it. Newlines
						// become spaces and the rest is escaped into a single-quoted literal: for
						// example, a'b becomes 'a\'b'.
						_cmd = String.format("try{ Z012Core.runSucceedTask('%s', '%s');}catch(e){};", escapeJsString(_callBackResult.InvokeParas.getSessionID()), escapeJsString(_callBackResult.result.replace("\n", " ")));
					}
					frameView.InvokeScript(_cmd);
				}
				else{
					String _cmd ;
					if (_callBackResult.isJsonResult){
						_cmd = String.format("try{ Z012Core.runFailTask('%s', %s);}catch(e){}", escapeJsString(_callBackResult.InvokeParas.getSessionID()), _callBackResult.result);
					}
					else{
						_cmd = String.format("try{ Z012Core.runFailTask('%s', '%s');}catch(e){}", escapeJsString(_callBackResult.InvokeParas.getSessionID()), escapeJsString(_callBackResult.result.replace("\n", " ")));
					}
					frameView.InvokeScript(_cmd);
				}
			}
			else{
				LocalExtMgr.instance().addFinishedResult(_callBackResult);
			}
		}
	}
	
	/**
	 * Accepts only "Vertical", "Horizontal" and "Both". Any other value, including null, keeps the
	 * stored direction, or sets "Vertical" if none is stored yet. Returns the stored direction.
	 */
	public String SetViewDirection(String _direction){
		if (_direction == null){
			_direction = "";
		}
		
		if (_direction.equals("Vertical")){
			CurrentViewDirection = "Vertical";
		}
		else if (_direction.equals("Horizontal")){
			CurrentViewDirection = "Horizontal";
		}		
		else if (_direction.equals("Both")){
			CurrentViewDirection = "Both";
		}	
		else{
			if (CurrentViewDirection == null || CurrentViewDirection.length() <= 0){
				CurrentViewDirection = "Vertical";
			}
		}
			
		// The orientation checks test the argument, not the stored direction. For example,
		// SetViewDirection("Sideways") stores "Vertical" but leaves the activity's orientation
		// alone, and "Both" never changes it.
		if ("Vertical".equals(_direction) && ExternalCommandMgr.Instance().getMainActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
			ExternalCommandMgr.Instance().getMainActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  
    	}
    	
    	if ("Horizontal".equals(_direction) && ExternalCommandMgr.Instance().getMainActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
    		ExternalCommandMgr.Instance().getMainActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);  
    	}
    	
    	// A Horizontal request also switches orientation when the activity has no requested
    	// orientation. A Vertical request does not.
    	if ("Horizontal".equals(_direction) && ExternalCommandMgr.Instance().getMainActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED){
    		ExternalCommandMgr.Instance().getMainActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);  
    	}
    	return CurrentViewDirection;
	}

	/**
	 * Does nothing without a frame, and a null parameter is sent as "". The script checks that
	 * Events is defined first, so a page without it ignores the event. Both values are escaped and
	 * single-quoted.
	 */
	public void FireUIEvent(String _type, String _para){
		if (CurrentAppContentViewFrame != null){
			final String s = (_para == null)?"":_para;
			CurrentAppContentViewFrame.InvokeScript("if (!(typeof Events === 'undefined')){"
					+ " Events.FireEvent('" + escapeJsString(_type) + "', '"
					+ escapeJsString(s) + "')}");
		}
	}

	private static String escapeJsString(String _value) {
		String _text = String.valueOf(_value);
		StringBuilder _sb = new StringBuilder(_text.length() + 16);
		for (int i = 0; i < _text.length(); i++) {
			char c = _text.charAt(i);
			if (c == '\\') {
				_sb.append("\\\\");
			} else if (c == '\'') {
				_sb.append("\\'");
			} else if (c == '"') {
				_sb.append("\\\"");
			} else if (c < 0x20 || c == 0x2028 || c == 0x2029 || c == '<' || c == '>') {
				_sb.append(String.format("\\u%04x", (int) c));
			} else {
				_sb.append(c);
			}
		}
		return _sb.toString();
	}
}
