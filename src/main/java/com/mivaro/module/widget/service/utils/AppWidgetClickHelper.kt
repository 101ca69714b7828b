package com.mivaro.module.widget.service.utils

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.mivaro.module.widget.AppWidgetRefreshReceiver
import com.mivaro.module.widget.select.AppWidgetDeviceSelectActivity

/**
 * The PendingIntents behind the widgets' buttons: device actions go to SmartDeviceUpdateReceiver
 * (key_action names the action), the refresh spin to [AppWidgetRefreshReceiver], the rest open the app.
 */
object AppWidgetClickHelper {
    private const val UPDATE_RECEIVER = "com.mivaro.module.widget.SmartDeviceUpdateReceiver"
    private const val FLAGS = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

    private fun Intent.widgetExtras(appWidgetId: Int, uid: String, host: String, did: String, type: Int, action: String) = apply {
        putExtra("key_id", appWidgetId)
        putExtra("key_uid", uid)
        putExtra("key_host", host)
        putExtra("key_did", did)
        putExtra("key_type", type)
        putExtra("key_action", action)
    }

    private fun actionBroadcast(
        context: Context, appWidgetId: Int, uid: String, host: String, did: String, type: Int, action: String, requestCode: Int
    ): PendingIntent {
        val intent = Intent().setClassName(context, UPDATE_RECEIVER).setAction(action)
            .widgetExtras(appWidgetId, uid, host, did, type, action)
        return PendingIntent.getBroadcast(context, requestCode + appWidgetId, intent, FLAGS)
    }

    private fun openApp(
        context: Context, appWidgetId: Int, uid: String, host: String, did: String, type: Int, action: String,
        requestCode: Int, click: Int = 0
    ): PendingIntent {
        val intent = (context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent())
            .setPackage(context.packageName)
            .setAction(action)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .widgetExtras(appWidgetId, uid, host, did, type, action)
            .putExtra("key_click", click)
        return PendingIntent.getActivity(context, requestCode + appWidgetId, intent, FLAGS)
    }

    fun buildCleanPendingIntent(context: Context, appWidgetId: Int, uid: String, host: String, did: String, type: Int) =
        actionBroadcast(context, appWidgetId, uid, host, did, type, "com.mivaro.smartlife.action.appwidget.action_clean", 100000)

    fun buildChargingPendingIntent(context: Context, appWidgetId: Int, uid: String, host: String, did: String, type: Int) =
        actionBroadcast(context, appWidgetId, uid, host, did, type, "com.mivaro.smartlife.action.appwidget.action_charging", 200000)

    fun buildRefreshPendingIntent(context: Context, appWidgetId: Int, uid: String, host: String, did: String, type: Int) =
        actionBroadcast(context, appWidgetId, uid, host, did, type, "com.mivaro.smartlife.action.appwidget.action_flush", 1000000)

    fun buildPowerPendingIntent(
        context: Context, appWidgetId: Int, uid: String, host: String, did: String, type: Int, action: String, requestCode: Int
    ) = actionBroadcast(context, appWidgetId, uid, host, did, type, action, requestCode)

    /** Spins the refresh icon first; [AppWidgetRefreshReceiver] then sends [action] on. */
    fun buildRefreshAnimaPendingIntent(
        context: Context, appWidgetId: Int, uid: String, host: String, did: String, type: Int, action: String
    ): PendingIntent {
        val intent = Intent(context, AppWidgetRefreshReceiver::class.java)
            .setAction("com.mivaro.smartlife.action.appwidget.action_refresh_anima")
            .widgetExtras(appWidgetId, uid, host, did, type, action)
        return PendingIntent.getBroadcast(context, 1000000 + appWidgetId, intent, FLAGS)
    }

    /** The broadcast that carries [action] to SmartDeviceUpdateReceiver after the spin. */
    fun buildRefreshIntent(
        context: Context, appWidgetId: Int, uid: String, did: String, model: String, type: Int, action: String
    ): Intent = Intent().setClassName(context, UPDATE_RECEIVER).setAction(action)
        .putExtra("key_id", appWidgetId)
        .putExtra("key_uid", uid)
        .putExtra("key_did", did)
        .putExtra("key_model", model)
        .putExtra("key_type", type)
        .putExtra("key_action", action)

    fun buildMainActivityPendingIntent(context: Context, appWidgetId: Int, uid: String, host: String, did: String, type: Int) =
        openApp(context, appWidgetId, uid, host, did, type, "com.mivaro.smartlife.action.appwidget.action_open_app", 600000)

    fun buildMainActivityClickVideoPendingIntent(context: Context, appWidgetId: Int, uid: String, host: String, did: String, type: Int) =
        openApp(context, appWidgetId, uid, host, did, type, "com.mivaro.smartlife.action.appwidget.action_open_app", 900000, 1)

    fun buildMainActivityClickFastCommandPendingIntent(context: Context, appWidgetId: Int, uid: String, host: String, did: String, type: Int) =
        openApp(context, appWidgetId, uid, host, did, type, "com.mivaro.smartlife.action.appwidget.action_click_list", 800000, 2)

    /** Opens the device picker for this widget. */
    fun buildChangeDevicePendingIntent(context: Context, appWidgetId: Int, uid: String, host: String, did: String, type: Int): PendingIntent {
        val intent = Intent(context, AppWidgetDeviceSelectActivity::class.java)
            .setAction("com.mivaro.smartlife.action.appwidget.action_change_device")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .widgetExtras(appWidgetId, uid, host, did, type, "com.mivaro.smartlife.action.appwidget.action_change_device")
        return PendingIntent.getActivity(context, 700000 + appWidgetId, intent, FLAGS)
    }
}
