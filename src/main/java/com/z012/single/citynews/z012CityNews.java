/*
 * Script-callable model named CityNews that opens the city news screen. A single instance is built
 * in the static initializer, and GetModelInstance returns it while rejecting any class path or
 * cache id. OnInit registers the open method, which copies an area code and a user id from its
 * JSON parameters into the static Constants fields and then starts the city news MainActivity from
 * the activity of the current script page.
 */
package com.z012.single.citynews;

import android.app.Activity;
import android.content.Intent;

import com.ab.util.AbStrUtil;
import com.z012.citynews.ui.activity.MainActivity;
import com.z012.citynews.util.Constants;
import com.z012.citynews.util.json.JsonUtil;

import z012lib.z012Core.z012ConfigData.z012JsonNode;
import z012lib.z012Core.z012Language.z012IScriptEnv;
import z012lib.z012Core.z012Model.z012InvokeResult;
import z012lib.z012Core.z012Model.z012ModelBase;
import z012lib.z012Core.z012Model.z012ModelDefine.z012DefineBaseModel;
import z012lib.z012Core.z012Model.z012ModelMethodBase;

public class z012CityNews extends z012DefineBaseModel {

    /**
     * Stays null if the constructor throws; the exception is only printed.
     */
    public static z012CityNews Instance = null;
    static {
        try{
            Instance = new z012CityNews();
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    private z012CityNews()throws Exception{

    }
    @Override
    public String GetModelName() {
        return "CityNews";
    }

    @Override
    public String GetModelDesc() {
        return "城市新鲜事";
    }

    @Override
    public void OnInit() throws Exception {
        super.OnInit();
        RegistMethod(new Open());
    }

    @Override
    public z012ModelBase GetModelInstance(z012IScriptEnv _scriptEnv,
                                          String _classPath, String _cacheID) throws Exception {
        // Null or empty path and cache id are accepted; any non-empty value throws, so every
        // caller shares Instance.
        if (_classPath != null && _classPath.length() > 0)
        {
            throw new Exception(GetModelName() + "不允许从指定Path路径中装载");
        }

        if (_cacheID != null && _cacheID.length() > 0)
        {
            throw new Exception(GetModelName() + "不允许从指定CacheID的缓存装载");
        }
        return Instance;
    }


    public class Open extends z012ModelMethodBase {

        @Override
        public String getMethodName() {
            return "open";
        }

        @Override
        public String getMethodDesc() {
            return "打开一个页面";
        }

        @Override
        public void InvokeMethod(z012IScriptEnv _scriptEnv,
                                 z012JsonNode _jsonPara, String _callbackFuncName,
                                 z012InvokeResult jsonResult) throws Exception {
            // Missing parameters default to empty text and are skipped, leaving earlier Constants
            // values in place.
            String cityJson = _jsonPara.GetOneText("cityInfo", "");
            if(!AbStrUtil.isEmpty(cityJson)){//当cityJson存在
                Constants.regionCode = JsonUtil.getJsonByNode(cityJson, "AreaCode");
            }
            String userInfo = _jsonPara.GetOneText("userInfo", "");
            if(!AbStrUtil.isEmpty(userInfo)){
                // userid is read from inside the USERBASIC object of userInfo, for example
                // {"USERBASIC":{"userid":"7"}}.
                Constants.userId = JsonUtil.getJsonByNode(
                        JsonUtil.getJsonByNode(userInfo, "USERBASIC"), "userid");
            }

            // The new screen is started from the activity of the script page that made the call.
            Activity _activity = _scriptEnv.getCurrentPage().getCurrentActivity();
            Intent i = new Intent(_activity, MainActivity.class);
            _activity.startActivity(i);
        }
    }

}
