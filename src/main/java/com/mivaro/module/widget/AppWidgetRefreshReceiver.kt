/*
 * Handles the refresh-animation broadcast for a home-screen widget. It checks the action and
 * widget id and reads uid, did, model, type and action from the extras. It then plays the refresh
 * animation and sends the refresh broadcast from the animation's completion callback.
 */
package com.mivaro.module.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.dreame.module.util.LogUtil
import com.mivaro.module.widget.service.utils.AppWidgetClickHelper
import com.mivaro.module.widget.service.utils.WidgetAnimationHelper

/**
 * 组件刷新广播接收器
 * 处理桌面组件点击后的刷新动画和数据刷新
 */
class AppWidgetRefreshReceiver : BroadcastReceiver() {
    
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != "com.mivaro.smartlife.action.appwidget.action_refresh_anima") return
        
        val appWidgetId = intent.getIntExtra("key_id", -1)
        // -1 is the default when key_id is absent, so such intents are logged and dropped.
        if (appWidgetId == -1) {
            LogUtil.e(TAG, "Invalid appWidgetId")
            return
        }
        
        val actionStr = intent.getStringExtra("key_action").orEmpty()
        // Type defaults to 0 when absent; the same value drives both the animation and the refresh
        // intent.
        val type = intent.getIntExtra("key_type", 0)
        val uid = intent.getStringExtra("key_uid").orEmpty()
        val did = intent.getStringExtra("key_did").orEmpty()
        val model = intent.getStringExtra("key_model").orEmpty()
        
        LogUtil.i(TAG, "Starting refresh animation for widget $appWidgetId")
        
        // 启动动画，动画结束后发送刷新广播
        WidgetAnimationHelper.startRefreshAnimation(context, appWidgetId, type) {
            // Runs only after the animation ends; any failure to build or send is logged here and
            // not rethrown.
            try {
                val refreshIntent = AppWidgetClickHelper.buildRefreshIntent(
                    context = context,
                    appWidgetId = appWidgetId,
                    uid = uid,
                    did = did,
                    model = model,
                    type = type,
                    action = actionStr
                )
                context.sendBroadcast(refreshIntent)
                LogUtil.i(TAG, "Refresh broadcast sent after animation")
            } catch (e: Exception) {
                LogUtil.e(TAG, "Error sending refresh broadcast: ${e.message}")
                e.printStackTrace()
            }
        }
    }
    
    companion object {
        private const val TAG = "AppWidgetRefreshReceiver"
    }
}
