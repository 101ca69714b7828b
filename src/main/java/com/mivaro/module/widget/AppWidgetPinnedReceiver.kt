package com.mivaro.module.widget

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.mivaro.module.widget.select.AppWidgetDeviceSelectActivity

/**
 * The launcher's answer to a pin request (AppWidgetSelectActivityKt.pin): the new widget gets its
 * device chosen in the device picker. Repeated answers within a second open it once.
 */
class AppWidgetPinnedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Only the pin-callback action is handled; any other broadcast reaching this receiver is
        // ignored.
        if (intent.action != "com.mivaro.smartlife.action.appwidget.action_appwidget_pin") return
        val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        val now = SystemClock.elapsedRealtime()
        // A missing widget id, or an answer within 1000 ms of the last accepted one, is dropped.
        // elapsedRealtime keeps counting through wall-clock changes.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID || now - AppWidgetPinnedReceiverKt.time < 1000L) return
        // Only accepted answers move the timestamp, so dropped repeats never extend the window.
        AppWidgetPinnedReceiverKt.time = now
        // NEW_TASK is required because a receiver's context is not an activity.
        context.startActivity(
            Intent(context, AppWidgetDeviceSelectActivity::class.java)
                .putExtra("key_id", appWidgetId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
