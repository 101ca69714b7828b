/*
 * Initializes the IoT SDK from the application object. It builds an init config from the debug
 * flag, a fixed region type and the given app key and secret, sets the product scope, runs init,
 * and then sets a local-search option. Any exception is caught, logged to logcat and passed on to
 * AliFySdk.printLog.
 */
package com.mivaro.sdk.alify;

import android.util.Log;

import com.aliyun.alink.linksdk.tmp.TmpSdk;
import com.aliyun.iot.aep.sdk.IoTSmart;
import com.aliyun.iot.aep.sdk.framework.AApplication;

public class AliFyApplication extends AApplication {

    public void initAliSdk(boolean aLiDebug, String appKey, String appSecret) {
        try {
            IoTSmart.InitConfig initConfig = new IoTSmart.InitConfig()
                    .setDebug(aLiDebug)
                    .setRegionType(0);

            IoTSmart.AppKeyConfig appKeyConfig = new IoTSmart.AppKeyConfig();
            appKeyConfig.appKey = appKey;
            appKeyConfig.appSecret = appSecret;
            initConfig.setAppKeyConfig(appKeyConfig);
            IoTSmart.setProductScope("product_scope_published");
            IoTSmart.init(this, initConfig);

            //局域网搜索时不获取IP地址
            TmpSdk.setTmpAbilityConfigMap("KEY_ENABLE_LOCAL_SEARCH_GET_IP_ADDRESS", "false");
        } catch (Exception e) {
            Log.d("AliFyApplication", "initAliSdk error:" + e.getMessage());
            // This reaches a caller's log sink only if setLogDispatcher ran before this method.
            AliFySdk.getInstance().printLog("initAliSdk error:" + e.getMessage());
        }
    }
}
