/*
 * Launcher activity that prepares the z012 runtime and then starts the root applet. onCreate loads
 * the layout, resumes Baidu push when needed, adjusts the navigation bar, runs init, starts the
 * NBS agent and launches the cobub service. init builds the source, data and log directories from
 * the appid string resource, hands them and the visible screen size to the runtime, and registers
 * three models once per process. An AsyncTask then copies the bundled packages off the UI thread
 * behind a loading dialog. Back on the UI thread it starts the root applet, fires onlaunched and
 * initialises location.
 */
package com.z012.single;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.android.pushservice.PushManager;
import com.networkbench.agent.impl.NBSAppAgent;
import com.z012.single.actvity.Test1Activity;
import com.z012.single.actvity.Test2Activity;
import com.z012.single.actvity.Test3Activity;
import com.z012.single.actvity.Test4Activity;
import com.z012.single.actvity.Test5Activity;
import com.z012.single.actvity.Test6Activity;
import com.z012.single.actvity.Test7Activity;
import com.z012.single.actvity.Test8Activity;
import com.z012.single.citynews.z012CityNews;
import com.z012.single.cobub.z012Cobub;
import com.z012.single.util.FileUtils;
import com.z012.single.util.MessageBox;
import com.z012.single.z012v3.service.MyLocation;
import com.z012.single.z012v3.z012OpenV3Page;

import java.util.LinkedList;

import z012lib.z012Core.z012Model.z012Ext.z012Baidu.z012Push.Utils;
import z012lib.z012Core.z012Model.z012InvokeResult;
import z012lib.z012Core.z012Model.z012ModelContainer;
import z012lib.z012Core.z012Model.z012ModelDefine.z012Application;
import z012lib.z012RunTime.z012AndroidApplication;
import z012lib.z012RunTime.z012External.z012RunTimeInterfacecs;
import z012lib.z012RunTime.z012RunTimeEnv;
import z012lib.z012Tools.z012IO;
import z012lib.z012Tools.z012MyAndoridTools;

@SuppressLint("NewApi")
public class MainActivity extends Activity {

    /**
     * Static so it survives activity recreation; init registers the three models only while it is
     * true and then clears it, so a later MainActivity in the same process skips registration.
     */
    public static boolean isFlag = true;
    /**
     * Name passed to StartRootApplet for the root applet.
     */
    private String _appName = "app";

    private z012AndroidApplication mApp;
    private View decorView;

    public MainActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is looked up by name at runtime; getIdentifier returns 0 when this package
        // has no activity_main layout.
        int layoutId = getResources().getIdentifier("activity_main", "layout", this.getPackageName());
        setContentView(layoutId);

        // Requires the manifest application class to be z012AndroidApplication, otherwise this
        // cast throws; the field is used later to record mHasNavigationBar.
        mApp = (z012AndroidApplication) getApplication();

        //baidu push绑定
        if (!Utils.hasBind(MainActivity.this) && PushManager.isPushEnabled(MainActivity.this)) {
            //初始化push
            PushManager.resumeWork(this);
        }

        //模拟菜单点击
        setVirtualNavigationBar();

        // An exception from init is only printed, so onCreate still goes on to start the NBS agent
        // and the cobub service.
        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }

        initNBSAppAgent();

        //启动cobub后台
        Intent cobub = new Intent("com.z012.single.cobub.CobubService");
        startService(cobub);
    }

    private void initNBSAppAgent() {
        // Configures the NBS agent with location service enabled and starts it against this
        // activity.
        NBSAppAgent.setLicenseKey("YOUR_NBS_LICENSE_KEY")
                .withLocationServiceEnabled(true)
                .start(this);
    }

    /**
     * Internal-storage root for the app, set by init and read again by the background unpacking
     * task to build its srcdata path.
     */
    private String EnvironmentRoot;


    /**
     * 初始化环境根目录
     */
    private void init() throws Exception {
        // The appid string resource names the folder used under all three roots; for example appid
        // "demo" gives <filesDir>/demo/z012src, <external podcasts dir>/demo/z012data and
        // <external storage>/demo/z012log.
        int root_path_id = getResources().getIdentifier("appid", "string", this.getPackageName());

        EnvironmentRoot = getFilesDir().getAbsolutePath() + "/" + getString(root_path_id);
        String dataRootPath = getExternalFilesDir(Environment.DIRECTORY_PODCASTS).getAbsolutePath() + "/" + getString(root_path_id) + "/z012data";
        String logRootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(root_path_id) + "/z012log";
        // Each directory is created only if missing, so repeated launches reuse existing content.
        if (!z012IO.Instance.ExistDirectory(EnvironmentRoot + "/z012src")) {
            z012IO.Instance.CreateDirectory(EnvironmentRoot + "/z012src");
        }
        if (!z012IO.Instance.ExistDirectory(dataRootPath)) {
            z012IO.Instance.CreateDirectory(dataRootPath);
        }
        if (!z012IO.Instance.ExistDirectory(logRootPath)) {
            z012IO.Instance.CreateDirectory(logRootPath);
        }

        // The runtime receives the z012src folder, not EnvironmentRoot itself, as its source root.
        z012RunTimeInterfacecs.InitEnvironment(
                this,
                EnvironmentRoot + "/z012src",
                dataRootPath,
                logRootPath
        );

        // The size handed to the runtime is that of the window's visible display frame, not the
        // full screen.
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        z012RunTimeInterfacecs.SetScreenSize(r.width(), r.height());

        // Puts the page, cobub and city news models into the shared model container.
        if (isFlag) {
            z012ModelContainer.Instance.RegisterModel(z012OpenV3Page.Instance);
            z012ModelContainer.Instance.RegisterModel(z012Cobub.Instance);
            z012ModelContainer.Instance.RegisterModel(z012CityNews.Instance);

            isFlag = false;
        }

        // 解包APk
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                // Shown before unpacking starts; it is closed in onDestroy.
                MessageBox.showLoadDataDialog(MainActivity.this, "初始化，请稍候...");
            }

            @Override
            protected Void doInBackground(Void... params) {
                // Any exception here is only printed; onPostExecute still runs and starts the
                // applet with whatever is already on disk.
                try {
                    // 源数据目录
                    String _srcLoadDir = EnvironmentRoot + "/z012src/sys/srcdata";
                    if (!z012IO.Instance.ExistDirectory(_srcLoadDir)) {
                        z012IO.Instance.CreateDirectory(_srcLoadDir);
                    }

                    String _destVersionFileName = _srcLoadDir + "/appversion";

                    // The bundled appversion resource is read as UTF-8 text and handed to
                    // NeedReloadAppData, which decides whether the packaged data is copied again.
                    byte[] _versionContent = FileUtils.GetResourceFileContent(MainActivity.this, "appversion");
                    String _version = z012IO.Instance.GetUTF8String(_versionContent);

                    // 判断是否需要重新加载包资源
                    if (z012RunTimeInterfacecs.NeedReloadAppData(_version)) {
                        // appdata.z and resdata.zip in srcdata are overwritten from the bundled
                        // resources.
                        String _destAppDataFileName = _srcLoadDir + "/appdata.z";
                        byte[] _appDataContent = FileUtils.GetResourceFileContent(MainActivity.this, "appdata.z");
                        z012IO.Instance.WriteAllBytes(_destAppDataFileName, _appDataContent);

                        String _destResDataFileName = _srcLoadDir + "/resdata.zip";
                        byte[] _resDataContent = FileUtils.GetResourceFileContent(MainActivity.this, "resdata.zip");
                        z012IO.Instance.WriteAllBytes(_destResDataFileName, _resDataContent);

                        // The version file is written last, so an exception while copying either
                        // package leaves it unwritten.
                        z012IO.Instance.WriteAllBytes(_destVersionFileName, _versionContent);
                    }

                    // 尝试加载applet
                    z012RunTimeInterfacecs.TryLoadApplet(_srcLoadDir);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // Eight activity classes are passed to StartRootApplet in this order, together
                // with the app name.
                LinkedList<Class<?>> aClasses = new LinkedList<>();
                aClasses.add(Test1Activity.class);
                aClasses.add(Test2Activity.class);
                aClasses.add(Test3Activity.class);
                aClasses.add(Test4Activity.class);
                aClasses.add(Test5Activity.class);
                aClasses.add(Test6Activity.class);
                aClasses.add(Test7Activity.class);
                aClasses.add(Test8Activity.class);
                // Order here: disable debug and log writing, start the root applet, call
                // StartApplet on the main applet, then fire onlaunched.
                try {
                    // 不写入调试信息到log
                    z012RunTimeInterfacecs.setWriteLog(false, false);

                    // 启动
                    z012RunTimeInterfacecs.StartRootApplet(_appName, aClasses,
                            true);

                    // 调用onlaunched
                    z012RunTimeInterfacecs.GetMainApplet().StartApplet(null);
                    // The optional intent extra "data" becomes the result text of the onlaunched
                    // event; without it the event gets an empty z012InvokeResult.
                    String _data = getIntent().getStringExtra("data");
                    z012InvokeResult _result = new z012InvokeResult();
                    if (_data != null) {
                        _result.SetResultText(_data);
                    }
                    // A failure inside onlaunched handlers goes to the runtime error log and does
                    // not stop location initialisation below.
                    try {
                        z012Application.Instance.FireEvent("onlaunched",
                                _result);
                    } catch (Exception e) {
                        z012RunTimeEnv.Instance.getRunTimeLog().WriteErrorLog(
                                "z012AndroidApplication :onlaunched \n", e);
                    }

                    // 初始化定位
                    MyLocation.Instance.init(getApplicationContext());
                } catch (Exception e) {
                    // An error while starting the applet skips onlaunched and location init and is
                    // only printed.
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog opened in onPreExecute when the activity goes away.
        MessageBox.closeLoadDataDialog();
    }


    /**
     * Runs only on API 14 and above and only on devices reporting a permanent menu key; elsewhere
     * the system bars are left untouched.
     */
    private void setVirtualNavigationBar() {
        // Android 4.0以下版本没有NavigationBar
        if (z012MyAndoridTools.Instance.getSdkVersion() < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            return;
        }

        // 有实体菜单键时
        if (ViewConfiguration.get(MainActivity.this).hasPermanentMenuKey()) {
            // Hides the navigation bar and installs a listener that shows it again and sets
            // mHasNavigationBar to true when the reported visibility equals
            // SYSTEM_UI_FLAG_HIDE_NAVIGATION.
            decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            decorView
                    .setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {

                        @Override
                        public void onSystemUiVisibilityChange(int visibility) {
                            // 还原
                            if (visibility == View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) {
                                // 是否有虚拟菜单
                                mApp.mHasNavigationBar = true;
                                // 显示虚拟按键
                                decorView
                                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                            }
                        }
                    });

            // 处于未选中状态，所以false
            mApp.mHasNavigationBar = false;

            // Simulates a click on the decor view after the flag has been reset to false.
            if (decorView != null) {
                decorView.performClick();
            }
        }
    }
}
