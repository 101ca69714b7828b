/*
 * Connects the app to Umeng push. register reads the Umeng app key and secret, then initializes
 * the Umeng SDK on a background thread in the main process, or on the calling thread in the
 * packageName:channel process. Initialization registers the device, caches the returned device
 * token in mDeviceToken and installs MixUmengMessageHandler and MixUmengNotificationClickHandler
 * on PushAgent. getDeviceToken answers from that cache and registers again only while the cache is
 * null or empty. preInit sets up the ACCS config tag and then calls the Umeng pre-init.
 */
package com.mivaro.mixpush.manufacturer.umeng

import android.content.Context
import com.mivaro.mixpush.core.BaseMixPushProvider
import com.mivaro.mixpush.core.MixPushClient
import com.mivaro.mixpush.core.utils.ProcessUtils
import com.taobao.accs.ACCSClient
import com.taobao.accs.AccsClientConfig
import com.taobao.accs.utl.ALog
import com.taobao.agoo.TaobaoRegister
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.PushAgent
import com.umeng.message.api.UPushRegisterCallback

class UMengPushProvider : BaseMixPushProvider() {
    private var appKey: String? = null
    private var appSecret: String? = null
    /**
     * Shared token cache, written by both registration callbacks and read by getDeviceToken.
     */
    private var mDeviceToken: String? = null

    companion object {
        const val TAG = "UMengPushProvider"
        const val UMENG = "UMENG"
    }

    override fun register(context: Context) {

        MixPushClient.logger.log(TAG, "register: ${ProcessUtils.getCurrentProcessName(context)}")
        appKey = context.getMetaData("UMENG_APP_KEY")
        appSecret = context.getMetaData("UMENG_APP_SECRET")
        // A null or empty key stops here, so no process initializes Umeng.
        if (appKey.isNullOrEmpty()) return

        // For package com.example.app, the main process initializes on a new thread and
        // com.example.app:channel initializes on the calling thread; any other process does
        // nothing.
        if (ProcessUtils.isMainProcess(context)) {
            Thread { initUmmengPush(context) }.start()
        } else {
            //非主进程时，只在 packageName:channel 进程中初始化
            if (ProcessUtils.getCurrentProcessName(context) == context.packageName + ":channel") {
                initUmmengPush(context)
            }
        }
    }

    override fun unRegister(context: Context) {
    }

    override fun getPlatformName(): String {
        return UMENG
    }

    override fun isSupport(context: Context?): Boolean = true
    override fun preInit(context: Context) {
        manufacturerConfigTag(context)
        // appKey is the value the last register call read, so it is null if register has not run
        // yet.
        UMConfigure.preInit(context, appKey, "Umeng")
    }

    private fun manufacturerConfigTag(context: Context) {
        // Any exception from the ACCS setup is printed and swallowed, so preInit still goes on to
        // UMConfigure.preInit.
        try {
            ALog.setPrintLog(MixPushClient.logEnable)
            val builder = AccsClientConfig.Builder()
            builder.setAppKey("umeng" + ":" + context.getMetaData("UMENG_APP_KEY"))
            builder.setAppSecret(context.getMetaData("UMENG_APP_SECRET"))
            builder.setTag("default")
            ACCSClient.init(context, builder.build())
            TaobaoRegister.setAccsConfigTag(context, "default")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A successful register here fills the cache, so later calls return at once; a failure passes
     * null and leaves the cache unchanged.
     */
    override fun getDeviceToken(context: Context?, callback: (String?) -> Unit) {
        if (mDeviceToken.isNullOrEmpty()) {
            PushAgent.getInstance(context).register(object : UPushRegisterCallback {
                override fun onSuccess(deviceToken: String?) {
                    mDeviceToken = deviceToken
                    callback(mDeviceToken)
                }

                override fun onFailure(s: String?, s1: String?) {
                    callback(null)
                }
            })
        } else {
            callback(mDeviceToken)
        }
    }

    private fun initUmmengPush(context: Context) {
        //友盟的日志开关
        UMConfigure.setLogEnabled(MixPushClient.logEnable)
        //初始化友盟
        UMConfigure.init(context, appKey, "Umeng", UMConfigure.DEVICE_TYPE_PHONE, appSecret)
        //获取推送消息对象
        val mPushAgent = PushAgent.getInstance(context)
        //注册推送服务
        mPushAgent.register(object : UPushRegisterCallback {
            override fun onSuccess(deviceToken: String?) {
                //注册成功会返回deviceToken
                MixPushClient.logger.log(TAG, "onSuccess: $deviceToken")
                mDeviceToken = deviceToken
            }

            // A failed registration is only logged, and mDeviceToken keeps its earlier value.
            override fun onFailure(s: String?, s1: String?) {
                MixPushClient.logger.log(TAG, "onFailure:$s,$s1")
            }
        })
        registerDeviceChannel(context)

        //自定义消息处理方式
        mPushAgent.messageHandler = MixUmengMessageHandler()
        //自定义消息点击的回调处理方式
        mPushAgent.notificationClickHandler = MixUmengNotificationClickHandler()

    }

    private fun registerDeviceChannel(context: Context) {
    }

}
