/*
 * Hosts a WebView as the only child of a ViewFlipper and bridges page JavaScript to local
 * extension services. Pages call the object registered as "Z012CallCode". Each call is posted to a
 * main-looper handler, and JavascriptHandler then looks up the service through LocalExtService and
 * runs the command. Sync calls answer at once by injecting a Z012Core.runSucceedTask or
 * runFailTask script through InvokeScript, while async calls run on a new thread and pass their
 * result to UIViewMgr.AddFinishedResult. The shared isOver flag makes sure the WebView is attached
 * and focused once per load, and uncaught console errors trigger reloads that are capped per URL.
 */
package com.z012.single.z012v3.UIView.WebView;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import com.z012.single.z012v3.ExternalService;
import com.z012.single.z012v3.UIView.UIViewAbstractFactory;
import com.z012.single.z012v3.UIView.UIViewControlBase;
import com.z012.single.z012v3.UIView.UIViewMgr;
import com.z012.single.z012v3.UIView.ViewBaseControl;

import z012.externaladapter.ExternalCommandMgr;
import z012.java.deviceadpater.MyLog;
import z012.java.deviceadpater.MyTools;
import z012.java.localext.AbstractService;
import z012.java.localext.InvokeParas;
import z012.java.localext.InvokeResult;
import z012.java.localext.LocalExtService;

public class WebBrowserView extends ViewFlipper implements UIViewControlBase {

    //region constructor
    public WebBrowserView() {
        // The flipper takes the main activity as its Context, while the WebView in initWebView is
        // built on the application context.
        super(ExternalCommandMgr.Instance().getMainActivity());
        InitializeComponent();
    }

    /**
     * This runs after the field initializers, so handler and viewControler already exist when the
     * clients and the bridge capture them.
     */
    private void InitializeComponent() {
        initWebView();
        this.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));
        web_browser.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));
    }

    /**
     * Clearing first keeps at most one child, so index 0 is always the view just added.
     */
    private void addNewView(View _newControl) {
        removeAllViews();
        addView(_newControl);
        setDisplayedChild(0);
    }
    //endregion

    //region private
    private boolean AllowNavigation = true;
    /**
     * Bound to the main looper, so runnables posted from the JavaScript bridge, which WebView
     * calls off the UI thread, run on the UI thread.
     */
    public Handler handler = new Handler(ExternalCommandMgr.Instance().getMainActivity().getMainLooper());
    /**
     * The URL of the page that last logged an uncaught console error, compared in
     * onConsoleMessage.
     */
    private String lastErrorURL = "";
    /**
     * The number of extra reloads done for repeated errors on lastErrorURL, capped at 5.
     */
    private int sameErrorCount = 0;
    /**
     * Set false in onPageStarted and true by onPageFinished or by the first progress above 10, so
     * the attach-and-focus step in onProgressChanged runs once per load.
     */
    private boolean isOver = false;

    public void initWebView() {
        web_browser = new WebView(ExternalCommandMgr.Instance().getApplicationContext());
        lastErrorURL = "";

        // JavaScript must be on for both the Z012CallCode bridge and the "javascript:" URLs that
        // InvokeScript loads.
        web_browser.getSettings().setJavaScriptEnabled(true);

        web_browser.setVerticalScrollBarEnabled(false);
        web_browser.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // With LOAD_NO_CACHE every load skips the HTTP cache and fetches again.
        web_browser.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        web_browser.getSettings().setDatabaseEnabled(true);
        web_browser.getSettings().setDomStorageEnabled(true);
        web_browser.getSettings().setAppCacheEnabled(true);

        web_browser.clearView();
        web_browser.getSettings().setLightTouchEnabled(true);

        web_browser.setWebViewClient(new WebViewClient() {

            @Override
            public void onLoadResource(WebView view, String url) {

                System.out.println("Load resource=" + url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                System.out.println("kkkkkkkurl地址        " + url);
                //此处作为判断处理，判断url并进行相应的操作
                boolean _result = false;
                // Null or empty URLs also enter this branch and go to view.loadUrl, and any
                // exception there is only logged.
                if (url == null || "".equals(url) || url.indexOf("/") >= 0) {
                    try {
                        // a page outside the app opens in the browser, away from the bridge
                        if (url != null && url.indexOf("/") >= 0 && !url.startsWith("file:"))
                            ExternalCommandMgr.Instance().getMainActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        else
                            view.loadUrl(url);
                    } catch (Exception ex) {
                        MyLog.Instance().WriteErrorLog(ex);
                    }
                    // Returning true stops the WebView from loading the URL itself, because it has
                    // already been handled above.
                    _result = true;
                }
                return _result;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // Load errors are only logged; no retry or error page comes from this callback.
                MyLog.Instance().WriteErrorLog(
                        "webkit error:" + errorCode + "\n" + description
                                + "\nfailingurl=" + failingUrl
                );
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                isOver = true;
                super.onPageFinished(view, url);
                // Attaches the WebView on the first finished load if progress never passed 10 and
                // attached it earlier.
                if (getChildCount() <= 0)
                    addNewView(web_browser);
                web_browser.requestFocus(View.FOCUS_DOWN | View.FOCUS_UP);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                isOver = false;
                super.onPageStarted(view, url, favicon);
            }
        });
        web_browser.setWebChromeClient(new WebChromeClient() {
            // The last argument, false, means the grant or denial is not retained, so each request
            // from an origin prompts again.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // only the app's own pages get the location
                callback.invoke(origin, origin != null && origin.startsWith("file:"), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // A native dialog stands in for the JS alert. Because it cannot be cancelled, the
                // page's script stays blocked until OK calls confirm, and returning true tells
                // WebView the alert was handled.
                AlertDialog.Builder b = new AlertDialog.Builder(ExternalCommandMgr.Instance().getMainActivity());
                b.setMessage(message);
                b.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                b.setCancelable(false);
                b.create();
                b.show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                // OK maps to confirm, which gives true in JS, and the neutral Cancel maps to
                // cancel, which gives false. The dialog cannot be dismissed in any other way.
                AlertDialog.Builder b = new AlertDialog.Builder(ExternalCommandMgr.Instance().getMainActivity());
                b.setMessage(message);
                b.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                b.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.cancel();
                    }
                });
                b.setCancelable(false);
                b.create();
                b.show();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Maps WebView's 0–100 onto the Activity progress range of 0–10000; for example,
                // 50 becomes 5000.
                ExternalCommandMgr.Instance().getMainActivity().setProgress(newProgress * 100);
                // Shows the page before loading finishes, as soon as it passes 10%. Setting isOver
                // skips this block until the next onPageStarted.
                if (newProgress > 10 && !isOver) {
                    if (getChildCount() <= 0)
                        addNewView(web_browser);
                    web_browser.requestFocus(View.FOCUS_DOWN | View.FOCUS_UP);
                    isOver = true;
                }
            }

            @Override
            public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                // Each uncaught error reloads the page except for the one exempted message. On a
                // URL that keeps failing, the first error reloads and resets the count to 0, the
                // next five errors reload and count 1 to 5, and after that there are no more
                // reloads. An error on a new URL resets the count.
                if (message.contains("Uncaught") && !message.equals("Uncaught TypeError: Cannot read property 'style' of null")) {
                    String url = web_browser.getUrl();
                    if (lastErrorURL != null && lastErrorURL.equals(url)) {
                        //同一页面再次出错时刷新，最多5次
                        if (sameErrorCount < 5) {
                            web_browser.reload();
                            sameErrorCount++;
                        }
                    } else {
                        web_browser.reload();
                        sameErrorCount = 0;
                    }

                    // Recorded even when the cap stops a reload, so the page stays counted as the
                    // same failing URL.
                    lastErrorURL = url;

                }
            }

        });

        // Exposes the object to page JavaScript as window.Z012CallCode with a single method,
        // JavascriptHandler.
        web_browser.addJavascriptInterface(new Object() {
            public void JavascriptHandler(final String _call, final String _service, final String _action, final String _taskID, final String _args) {
                // The arguments are final copies, so the posted runnable can use them later on the
                // main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        WebBrowserView.this.JavascriptHandler(_call, _service, _action, _taskID, _args);
                    }
                });
            }

        }, "Z012CallCode");
    }
    //endregion

    //region view Init
    public WebView web_browser;
    //endregion

    //region implements

    public String getCurrentUrl() {
        // Returns "" rather than null before any page has loaded.
        return web_browser.getUrl() == null ? "" : web_browser.getUrl();
    }

    /**
     * Both branches fire the view-loaded event. A non-empty URL fires it before loadUrl starts,
     * not when the page finishes. The value passes through GetLocalAbsoluteUrl before it is
     * loaded.
     */
    public void setCurrentUrl(String value) {
        String _url = value;
        if (_url != null && _url.length() > 0) {
            web_browser.clearView();
            try {
                OnWebBrowserDocumentCompletedEventHandler(null, null);
                web_browser.loadUrl(MyTools.Instance().GetLocalAbsoluteUrl(_url));
            } catch (Exception e) {
                MyLog.Instance().WriteErrorLog(e);
            }
        } else {
            web_browser.clearView();
            viewControler.FireViewLoadedEvent();
        }

    }

    /**
     * Stops the current load and clears cached state, history and form data on the WebView.
     */
    public void DisposeView() {
        System.out.println("debug-dispose");
        web_browser.stopLoading();
        web_browser.removeAllViews();
        web_browser.destroyDrawingCache();
        web_browser.clearAnimation();
        web_browser.clearFormData();
        web_browser.clearHistory();
        web_browser.clearMatches();
        web_browser.clearSslPreferences();
    }

    public void RefreshView() {
        web_browser.reload();
    }

    /**
     * The "javascript:" prefix makes loadUrl run the code in the current page. The Thread is only
     * used as a Runnable for runOnUiThread and is never started.
     */
    public boolean InvokeScript(String _scripts) {
        final String script = "javascript:" + _scripts;
        ExternalService.Instance().MainForm.runOnUiThread(new Thread() {
            public void run() {
                try {
                    web_browser.getSettings().setDefaultTextEncodingName("UTF-8");
                    web_browser.loadUrl(script);
                } catch (Exception e) {
                    // Failures of success-callback scripts are not logged; all other failures log
                    // both the exception and the script.
                    if (!_scripts.startsWith("Z012Core.runSucceedTask"))
                    {
                        MyLog.Instance().WriteErrorLog(e);
                        MyLog.Instance().WriteErrorLog("fail to run:" + _scripts);
                    }
                }
            }
        });
        // Always returns false, because the script runs later on the UI thread and its outcome is
        // not known here.
        return false;
    }


    private void JavascriptHandler(String call, String service, String action, String taskID, String args) {
        final InvokeParas _invokeParas;
        final AbstractService _extService;
        try {
            _invokeParas = new InvokeParas(service, action, taskID, args);
            _extService = LocalExtService.Instance().getExtService(_invokeParas.getServiceName());
            // tryInit is called before every command, not only the first one.
            _extService.tryInit();
            InvokeResult _callBackResult = null;
            // Any value of call other than "asynccall", including null, takes the synchronous
            // path.
            if (!"asynccall".equals(call)) {
                //sync call
                try {
                    _callBackResult = _extService.runCommand(_invokeParas);
                } catch (Exception _err) {
                    // A thrown error becomes a result built from the error, so the page still gets
                    // a callback.
                    _callBackResult = new InvokeResult(_invokeParas, _err);
                }
                // A cancelled result sends nothing back to the page.
                if (_callBackResult.isCanceled)
                    return;
                if (_callBackResult.isSucceed) {
                    String _cmd;
                    // A JSON result is inserted raw as a JS literal. A plain string is quoted and
                    // escaped with backslashes replaced first, so the backslashes added for quotes
                    // and newlines are not doubled; for example, a'b becomes 'a\'b'.
                    if (_callBackResult.isJsonResult) {
                        _cmd = String.format("try{ Z012Core.runSucceedTask('%s', %s);}catch(e){};", _callBackResult.InvokeParas.getSessionID(), _callBackResult.result);
                    } else {
                        _cmd = String.format("try{ Z012Core.runSucceedTask('%s', '%s');}catch(e){};", _callBackResult.InvokeParas.getSessionID(), _callBackResult.result.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n"));
                    }
                    InvokeScript(_cmd);

                } else {
                    String _cmd;
                    if (_callBackResult.isJsonResult) {
                        _cmd = String.format("try{ Z012Core.runFailTask('%s', %s);}catch(e){}", _callBackResult.InvokeParas.getSessionID(), _callBackResult.result);
                    } else {
                        _cmd = String.format("try{ Z012Core.runFailTask('%s', '%s');}catch(e){}", _callBackResult.InvokeParas.getSessionID(), _callBackResult.result.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n"));
                    }
                    InvokeScript(_cmd);
                }
                // Returning here stops the synchronous path from also starting the async thread
                // below.
                return;
            }
        } catch (Exception e) {
            // Any exception from building the parameters, looking up the service or calling
            // tryInit is logged, and the page gets no callback.
            MyLog.Instance().WriteErrorLog(e);
            return;
        }
        //async call
        (new Thread() {
            public void run() {
                InvokeResult _callBackResult;
                try {
                    _callBackResult = _extService.runCommand(_invokeParas);
                } catch (Exception _err) {
                    MyLog.Instance().WriteErrorLog(_err);
                    _callBackResult = new InvokeResult(_invokeParas, _err);
                }
                UIViewMgr.Instance().AddFinishedResult(_callBackResult);
            }
        }).start();

    }

    /**
     * Supplies no thumbnail for this view.
     */
    public Drawable ToThumbnail() {
        return null;
    }

    public UIViewAbstractFactory getUIViewFactory() {
        return UIViewFactory_WebView.Instance();
    }

    public void setZoomable(boolean value) {
        web_browser.getSettings().setSupportZoom(value);
    }
    //endregion

    //region implements of UIViewControlBase
    private ViewBaseControl viewControler = new ViewBaseControl(this);

    public ViewBaseControl getViewControler() {
        return viewControler;
    }

    /**
     * Both arguments are ignored; setCurrentUrl passes nulls.
     */
    public void OnWebBrowserDocumentCompletedEventHandler(Object sender, Object e) {
        this.getViewControler().FireViewLoadedEvent();
    }

    //endregion

    public void setEditable(boolean value) {
        AllowNavigation = value;
    }
}
