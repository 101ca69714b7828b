/*
 * Adapts IPushHandler to UmengPushAgent, fetching the agent's shared instance on every call and
 * passing the work to it. The args maps given to prePush and initPush are ignored. Both methods
 * return true whatever the agent does, so a caller cannot learn of a failure from the result.
 */
package com.mivaro.smartlife.service.push.umeng

import android.content.Context
import com.mivaro.smartlife.common.IMessageHandler
import com.mivaro.smartlife.common.IPushHandler
import com.mivaro.smartlife.common.IPushLogger
import com.mivaro.smartlife.common.model.push.PushToken

class UmengPushHandler : IPushHandler {

    /**
     * 提前准备，在隐私协议恭弘时确保正常runtime环境！
     */
    override fun prePush(context: Context, args: Map<String, Any?>): Boolean {
        UmengPushAgent.getInstance().preInit(context)
        return true
    }

    /**
     * 初始化推送
     */
    override fun initPush(context: Context, args: Map<String, Any?>): Boolean {
        UmengPushAgent.getInstance().initPush(context)
        return true
    }

    /**
     * 应用获取推送Token
     */
    override fun getDevicePushToken(context: Context, tokenCallback: (PushToken?) -> Unit) {
        UmengPushAgent.getInstance().getDeviceToken(context, tokenCallback)
    }

    /**
     * 当Token刷新时，需要进行通知
     */
    override fun setOnNewPushTokenCallBack(onNewPushTokenCallBack: ((PushToken) -> Unit)?) {
        // The callback is stored as a property on the shared agent, so each call replaces the
        // previous callback, and passing null stores null.
        UmengPushAgent.getInstance().onNewPushTokenCallback = onNewPushTokenCallBack
    }

    override fun setMessageHandler(messageHandler: IMessageHandler) {
        UmengPushAgent.getInstance().setMessageHandler(messageHandler)
    }

    override fun setPushAlias(alias: String, aliasType: String?) {

    }

    override fun deletePushAlias(alias: String) {
    }

    override fun setLogEnable(logEnable: Boolean) {
        UmengPushAgent.getInstance().setEnableLog(logEnable)
    }

    override fun setLogger(pushLogger: IPushLogger) {
        UmengPushAgent.getInstance().setLogger(pushLogger)
    }

}
