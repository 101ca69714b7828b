/*
 * Connects Huawei HMS push to BaseMixPushProvider under the name "HUAWEI". Both register and
 * getDeviceToken read the app id from the AGConnect config and request an "HCM" token on a new
 * background thread, storing it in mDeviceToken. getDeviceToken then posts the result to the main
 * thread through uiHandler, while register only logs it. isSupport checks whether HMS is
 * available, and unRegister does nothing.
 */
package com.mivaro.mixpush.manufacturer.huawei

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.mivaro.mixpush.core.BaseMixPushProvider
import com.mivaro.mixpush.core.MixPushClient
import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.api.ConnectionResult
import com.huawei.hms.api.HuaweiMobileServicesUtil
import com.huawei.hms.common.ApiException

class HuaWeiPushProvider : BaseMixPushProvider() {

    companion object {
        /**
         * Shared by all instances so that the token callback runs on the main thread even though
         * the token is fetched on a worker thread.
         */
        val uiHandler = Handler(Looper.getMainLooper())
        const val HUAWEI = "HUAWEI"
        const val TAG = "HuaWeiPushProvider"
    }

    /**
     * Holds the most recent token from either register or getDeviceToken; each call overwrites it.
     */
    private var mDeviceToken: String? = null

    override fun getDeviceToken(context: Context?, callback: (String?) -> Unit) {
        // HMS getToken is a blocking call, so it runs on a new thread instead of the caller's
        // thread.
        Thread {
            try {
                val appId =
                    AGConnectServicesConfig.fromContext(context).getString("client/app_id")
                mDeviceToken =
                    HmsInstanceId.getInstance(context).getToken(appId, "HCM")
                MixPushClient.logger.log(TAG, "get token: $mDeviceToken")
                uiHandler.post { callback.invoke(mDeviceToken) }

            } catch (e: ApiException) {
                // On ApiException the callback receives null, unlike the Honor provider, which
                // passes an empty string.
                uiHandler.post { callback.invoke(null) }
                MixPushClient.logger.log(TAG, "get token error: ${e.message}")
                e.printStackTrace()
            }
        }.start()
    }


    override fun register(context: Context) {
        Thread {
            // 读取agconnect-services.json参数
            try {
                val appId =
                    AGConnectServicesConfig.fromContext(context).getString("client/app_id")
                MixPushClient.logger.log(
                    TAG,
                    "register:  $appId"
                );
                // The token is stored and logged here but not passed to any callback;
                // getDeviceToken is the path that returns it.
                mDeviceToken = HmsInstanceId.getInstance(context)
                    .getToken(appId, "HCM");
                MixPushClient.logger.log(
                    TAG,
                    "register: $mDeviceToken  $appId"
                );
            } catch (e: ApiException) {
                MixPushClient.logger.log(TAG, "register: ${e.message}");
                e.printStackTrace();
            }
        }.start()

    }

    override fun getPlatformName(): String {
        return HUAWEI
    }

    override fun isSupport(context: Context?): Boolean {
      // Any status other than ConnectionResult.SUCCESS, such as HMS missing or needing an update,
      // counts as unsupported.
      return  HuaweiMobileServicesUtil.isHuaweiMobileServicesAvailable(context)== ConnectionResult.SUCCESS
    }

    override fun unRegister(context: Context) {
    }
}
