/*
 * Declares the contract for a push provider: setup, logging, message handling, token retrieval and
 * alias management. Only setOnNewPushTokenCallBack has no body, so it is the one method an
 * implementer must write. Every other method is a no-op or returns true by default.
 */
package com.mivaro.smartlife.common

import android.content.Context
import com.mivaro.smartlife.common.model.push.PushToken

interface IPushHandler {
    /**
     * 推送初始化
     */
    fun initPush(context: Context, args: Map<String, Any?>): Boolean {
        // By default this reports success without doing any setup.
        return true
    }

    /**
     * 推送初始化前调用
     */
    fun prePush(context: Context, args: Map<String, Any?>): Boolean {
        return true
    }

    fun setLogEnable(enable: Boolean) {
    }

    fun setLogger(pushLogger: IPushLogger) {

    }


    /**
     * 设置获取新token的回调
     */
    fun setOnNewPushTokenCallBack(callback: ((PushToken) -> Unit)?)

    fun setMessageHandler(messageHandler: IMessageHandler) {
    }

    /**
     * The default body never invokes tokenCallback, so a caller waiting on it gets no token unless
     * this is overridden.
     */
    fun getDevicePushToken(context: Context, tokenCallback: (pushToken: PushToken?) -> Unit) {

    }

    /**
     * 设置别名
     */
    fun setPushAlias(alias: String, value: String?) {

    }

    /**
     * 删除别名
     */
    fun deletePushAlias(alias: String) {

    }
}
