/*
 * Keeps one push provider per platform name, picks one active provider, and forwards registration
 * and token requests to it. preInit fills the registry, register picks and registers the active
 * provider, and getPushToken reads its token, so these calls need that order.
 */
package com.mivaro.mixpush.core

import android.content.Context
import com.mivaro.mixpush.core.impl.DefaultMixPushLogger
import com.mivaro.mixpush.manufacturer.honor.HonorPushProvider
import com.mivaro.mixpush.manufacturer.huawei.HuaWeiPushProvider
import com.mivaro.mixpush.manufacturer.meizu.MeiZuPushProvider
import com.mivaro.mixpush.manufacturer.oppo.OppoPushProvider
import com.mivaro.mixpush.manufacturer.umeng.UMengPushProvider
import com.mivaro.mixpush.manufacturer.vivo.VivoPushProvider
import com.mivaro.mixpush.manufacturer.xiaomi.XiaoMiPushProvider

object MixPushClient {

    var logEnable = false
    val logger: DefaultMixPushLogger = DefaultMixPushLogger()

    private val pushManagerMap = mutableMapOf<String, BaseMixPushProvider>()

    internal var notificationPushProvider: BaseMixPushProvider? = null

    var messageReceiver: IMixPushMessageReceiver? = null

    var onNewPushTokenCallback: OnNewPushTokenCallback? = null


    fun preInit(context: Context) {
        UMengPushProvider().apply {
            preInit(context)
            addPlatformProvider(this)
        }
        addPlatformProvider(HuaWeiPushProvider())
        addPlatformProvider(XiaoMiPushProvider())
        addPlatformProvider(OppoPushProvider())
        addPlatformProvider(VivoPushProvider())
        addPlatformProvider(MeiZuPushProvider())
        addPlatformProvider(HonorPushProvider())

    }

    fun addPlatformProvider(platformProvider: BaseMixPushProvider) {
        val platform = platformProvider.getPlatformName()
        // Providers are keyed by getPlatformName(). A later provider whose name is already present
        // is ignored, so the first one added keeps its slot.
        if (pushManagerMap.containsKey(platform)) {
            return
        }
        pushManagerMap[platform] = platformProvider
    }

    fun register(context: Context) {

        // 优先使用厂商通道，都不支持时回退到友盟
        for (k in pushManagerMap.keys) {
            if (k == "UMENG") {
                continue
            }
            val manger = pushManagerMap[k]
            // Map iteration follows insertion order, and each supporting vendor overwrites the
            // previous pick, so the last supporting provider added wins.
            if (manger != null && manger.isSupport(context)) {
                notificationPushProvider = manger
            }
        }
        // If no providers were added, this stays null and register does nothing.
        if (notificationPushProvider == null) {
            notificationPushProvider = pushManagerMap["UMENG"]
        }

        notificationPushProvider?.register(context)
    }

    fun getPushToken(context: Context, tokenCallback: (platformName: String, token: String) -> Unit) {
        notificationPushProvider?.getDeviceToken(context) {
            // A null token and a missing provider name become empty strings. Without an earlier
            // register call, the callback is never invoked.
            tokenCallback(notificationPushProvider?.getPlatformName() ?: "", it ?: "")
        }
    }

    fun setLogger(logger: IMixPushLogger) {
        this.logger.logger = logger
    }

    fun setAlias() {

    }

}
