/*
 * Gives the app one entry point for push and usage-analytics calls, so callers never touch the
 * vendor SDK directly. Each push call is forwarded unchanged to one IPushHandler, and each
 * lifecycle call to one IBehaviorAnalyzeHandler; both are Umeng implementations built on first
 * use. The object keeps no state beyond these two handlers. prePush is meant to run ahead of
 * initPush, and token, alias, message and log calls then go through the same handler.
 */
package com.mivaro.smartlife.service.push

import android.app.Activity
import android.content.Context
import com.mivaro.smartlife.common.IBehaviorAnalyzeHandler
import com.mivaro.smartlife.common.IMessageHandler
import com.mivaro.smartlife.common.IPushHandler
import com.mivaro.smartlife.common.IPushLogger
import com.mivaro.smartlife.common.model.push.PushToken
import com.mivaro.smartlife.service.push.umeng.UmengBehaviorAnalyzeHandler
import com.mivaro.smartlife.service.push.umeng.UmengPushHandler

object PushManager {
    /**
     * Built on first access by Kotlin's lazy delegate, which synchronizes by default, so
     * concurrent first calls still share one handler.
     */
    private val pushHandler: IPushHandler by lazy {
        UmengPushHandler()
    }

    private val analyzeHandler: IBehaviorAnalyzeHandler by lazy {
        UmengBehaviorAnalyzeHandler()
    }

    /**
     * 提前准备，在隐私协议恭弘时确保正常runtime环境！
     */
    fun prePush(context: Context, args: Map<String, Any?>): Boolean {
        return pushHandler.prePush(context, args)
    }

    /**
     * 初始化推送
     */
    fun initPush(context: Context, args: Map<String, Any?>): Boolean {
        return pushHandler.initPush(context, args)
    }

    /**
     * 为应用获取推送Token
     */
    fun getDevicePushToken(context: Context, tokenCallback: (PushToken?) -> Unit) {
        // The token is handed to tokenCallback rather than returned, and its type allows null.
        return pushHandler.getDevicePushToken(context, tokenCallback)
    }

    /**
     * 当Token刷新时，需要进行通知
     */
    fun setOnNewDeviceTokenCallBack(onNewPushTokenCallBack: ((PushToken?) -> Unit)?) {
        pushHandler.setOnNewPushTokenCallBack(onNewPushTokenCallBack)
    }

    /**
     * 设置透传消息业务服务
     */
    fun setMessageHandler(messageHandler: IMessageHandler) {
        return pushHandler.setMessageHandler(messageHandler)
    }

    /**
     * 设置推送别名
     */
    fun setPushAlias(alias: String, aliasType: String? = null) {
        return pushHandler.setPushAlias(alias, aliasType)
    }

    /**
     * 删除推送别名
     */
    fun deletePushAlias(alias: String) {
        return pushHandler.deletePushAlias(alias)
    }

    /**
     * 账号登出时解除推送别名
     */
    fun unbindAccount(uid: String?) {
        // A null or empty uid returns without calling the handler, so both null and "" send
        // nothing.
        if (!uid.isNullOrEmpty()) deletePushAlias(uid)
    }

    /**
     * 日志开关控制
     */
    fun setLogEnable(logEnable: Boolean) {
        return pushHandler.setLogEnable(logEnable)
    }

    /**
     * 设置日志处理器
     */
    fun setLogger(pushLogger: IPushLogger) {
        return pushHandler.setLogger(pushLogger)
    }

    /**
     * This and the five methods below pass the activity and args straight to analyzeHandler, so
     * what each one does depends on that handler.
     */
    fun onAppStart(activity: Activity, args: Map<String, Any>){
        return analyzeHandler.onAppStart(activity, args)
    }

    fun onPageStart(activity: Activity, args: Map<String, Any>){
        return analyzeHandler.onPageStart(activity, args)
    }

    fun onPageEnd(activity: Activity, args: Map<String, Any>){
        return analyzeHandler.onPageEnd(activity, args)
    }

    fun onMethodStart(activity: Activity, args: Map<String, Any>){
        return analyzeHandler.onMethodStart(activity, args)
    }

    fun onMethodEnd(activity: Activity, args: Map<String, Any>){
        return analyzeHandler.onMethodEnd(activity, args)
    }

    fun onAppEnd(activity: Activity, args: Map<String, Any>){
        return analyzeHandler.onAppEnd(activity, args)
    }

}
