/*
 * Decides when a small single-device widget must be redrawn and builds its RemoteViews. Both
 * checkNeedUpdateAppWidget overloads compare the same ten device fields, one on stored entities
 * and one on status maps. buildUpdateRemoteView picks a one-row or multi-row layout from the
 * monitor and fast-command flags, wires AppWidgetClickHelper PendingIntents, sets which icon
 * frames show, and starts the chronometer with a refresh intent. settingRemoteView then fills in
 * the device fields through the inherited applyDeviceStatusViews.
 */
package com.mivaro.module.widget.provider.small

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.mivaro.module.data.db.AppWidgetInfoEntity
import android.graphics.Bitmap
import android.view.View
import android.widget.RemoteViews
import com.mivaro.module.widget.service.AbstractDeviceAppWidgetUpdateHandle
import com.mivaro.module.widget.service.utils.AppWidgetClickHelper
import com.mivaro.module.widget.service.utils.AppWidgetEnum
import com.mivaro.module.widget.util.ChronometerUtil
import com.mivaro.smartlife.widget.R

class DeviceAppWidgetUpdateHandleSmall : AbstractDeviceAppWidgetUpdateHandle() {

    /**
     * Returns true as soon as any of the ten compared fields differs. For example, if only
     * cleanTime changes from 10 to 12 the result is true, and identical entities give false.
     */
    override suspend fun checkNeedUpdateAppWidget(
        entity: AppWidgetInfoEntity,
        entity1: AppWidgetInfoEntity
    ): Boolean {
        return !(entity.deviceName == entity1.deviceName
                && entity.deviceStatus == entity1.deviceStatus
                && entity.deviceOnline == entity1.deviceOnline
                && entity.deviceBattery == entity1.deviceBattery
                && entity.deviceShare == entity1.deviceShare
                && entity.cleanArea == entity1.cleanArea
                && entity.cleanTime == entity1.cleanTime
                && entity.videoPermission == entity1.videoPermission
                && entity.supportVideo == entity1.supportVideo
                && entity.supportFastCommand == entity1.supportFastCommand)
    }

    override suspend fun checkNeedUpdateAppWidget(
        oldStatus: Map<String, Any?>,
        newStatus: Map<String, Any?>
    ): Boolean {
        // Keys pair with the entity fields above, with status_device_power standing for
        // deviceBattery. A key missing from both maps reads null on each side and counts as equal.
        // Values are compared with equals, so an Int 1 and a Long 1 count as different.
        return !(oldStatus["status_device_name"] == newStatus["status_device_name"]
                && oldStatus["status_device_status"] == newStatus["status_device_status"]
                && oldStatus["status_device_online"] == newStatus["status_device_online"]
                && oldStatus["status_device_power"] == newStatus["status_device_power"]
                && oldStatus["status_device_share"] == newStatus["status_device_share"]
                && oldStatus["status_device_clean_area"] == newStatus["status_device_clean_area"]
                && oldStatus["status_device_clean_time"] == newStatus["status_device_clean_time"]
                && oldStatus["status_supportVideo_permission"] == newStatus["status_supportVideo_permission"]
                && oldStatus["status_supportVideo"] == newStatus["status_supportVideo"]
                && oldStatus["status_appwidget_support_fast_command"] == newStatus["status_appwidget_support_fast_command"]
                )
    }

    override suspend fun buildUpdateRemoteView(
        context: Context,
        appWidgetId: Int,
        uid: String,
        host: String,
        did: String,
        enumCode: Int,
        hasMonitor: Boolean,
        hasFastCommand: Boolean,
        supportVideo: Boolean,
        showChronometer: Boolean
    ): RemoteViews? {
        val cleanPendingIntent: PendingIntent = AppWidgetClickHelper.buildCleanPendingIntent(
            context, appWidgetId, uid, host, did, enumCode
        )
        val chargingPendingIntent: PendingIntent =
            AppWidgetClickHelper.buildChargingPendingIntent(
                context, appWidgetId, uid, host, did, enumCode
            )

        val paddingPendingIntent: PendingIntent =
            AppWidgetClickHelper.buildMainActivityPendingIntent(
                context, appWidgetId, uid, host, did, enumCode
            )

        val changeDevicePendingIntent: PendingIntent = AppWidgetClickHelper.buildChangeDevicePendingIntent(
            context, appWidgetId, uid, host, did, enumCode
        )

        //创建新的RemoteViews对象
        val layoutId: Int = if (!hasFastCommand && !hasMonitor) {
            // The single-row layout is used only when both extras are off. Either flag alone, for
            // example hasMonitor=false with hasFastCommand=true, selects the multi-row layout.
            R.layout.widget_device_small_single_row
        } else {
            R.layout.widget_device_small_multi_row
        }
        val playerRemoteView = RemoteViews(context.packageName, layoutId)
        playerRemoteView.setOnClickPendingIntent(R.id.iv_device_clean, cleanPendingIntent)
        playerRemoteView.setOnClickPendingIntent(R.id.iv_device_charging, chargingPendingIntent)
        playerRemoteView.setOnClickPendingIntent(R.id.widget_view, paddingPendingIntent)
        playerRemoteView.setOnClickPendingIntent(R.id.iv_change_device, changeDevicePendingIntent)


        // The video click target needs both the monitor flag and video support. With
        // hasMonitor=true and supportVideo=false, the monitor frame is still shown below but gets
        // the placeholder intent.
        if (hasMonitor && supportVideo) {
            val supportVideoPendingIntent =
                AppWidgetClickHelper.buildMainActivityClickVideoPendingIntent(
                    context, appWidgetId, uid, host, did, enumCode
                )
            playerRemoteView.setOnClickPendingIntent(
                R.id.iv_device_monitor,
                supportVideoPendingIntent
            )
        } else {
            // Placeholder broadcast built from an empty Intent, request code 0 and FLAG_IMMUTABLE.
            // The monitor icon still gets a click target, but it names no component or action.
            val emptyPendingIntent = PendingIntent.getBroadcast(
                context,
                0,
                Intent(),
                PendingIntent.FLAG_IMMUTABLE
            )
            playerRemoteView.setOnClickPendingIntent(R.id.iv_device_monitor, emptyPendingIntent)
        }


        // Without the fast-command flag, no click intent is set on this icon, and the steps below
        // leave its frame GONE or INVISIBLE.
        if (hasFastCommand) {
            val supportVideoPendingIntent =
                AppWidgetClickHelper.buildMainActivityClickFastCommandPendingIntent(
                    context, appWidgetId, uid, host, did, enumCode
                )
            playerRemoteView.setOnClickPendingIntent(
                R.id.iv_device_fast_command,
                supportVideoPendingIntent
            )
        }


        // Both frames start GONE because the branches below never touch the case with neither
        // flag, so they stay hidden then. In that case fl_device_empty keeps its layout default.
        playerRemoteView.setViewVisibility(R.id.fl_device_monitor, View.GONE)
        playerRemoteView.setViewVisibility(R.id.fl_device_fast_command, View.GONE)


        if (hasMonitor && hasFastCommand) {
            playerRemoteView.setViewVisibility(R.id.fl_device_monitor, View.VISIBLE)
            playerRemoteView.setViewVisibility(R.id.fl_device_fast_command, View.VISIBLE)
            playerRemoteView.setViewVisibility(R.id.fl_device_empty, View.GONE)
        } else {
            if (hasMonitor) {
                // 摄像头和快捷命令微件，居中 只有 监视的icon
                playerRemoteView.setViewVisibility(R.id.fl_device_monitor, View.VISIBLE)
                // INVISIBLE rather than GONE, so the fast-command frame still takes up its space
                // in the row.
                playerRemoteView.setViewVisibility(R.id.fl_device_fast_command, View.INVISIBLE)
                playerRemoteView.setViewVisibility(R.id.fl_device_empty, View.GONE)
            } else {
                // With fast command alone, fl_device_empty is shown as well, alongside the command
                // frame.
                if (hasFastCommand) {
                    playerRemoteView.setViewVisibility(R.id.fl_device_monitor, View.GONE)
                    playerRemoteView.setViewVisibility(R.id.fl_device_fast_command, View.VISIBLE)
                    playerRemoteView.setViewVisibility(R.id.fl_device_empty, View.VISIBLE)
                }

            }
        }

        //设置桌面Widget刷新请求
        val refreshPendingIntent = AppWidgetClickHelper.buildRefreshPendingIntent(
            context, appWidgetId, uid, host, did, enumCode
        )

        // Runs after all click targets and visibilities are set, passing the refresh intent and
        // the localized ago text. Every path returns the built views, so the result is never null.
        ChronometerUtil(playerRemoteView, refreshPendingIntent).startChronometer(
            showChronometer,
            context.getString(R.string.text_ui_ago)
        )


        return playerRemoteView
    }

    override fun appWidgetEnumCode() = AppWidgetEnum.WIDGET_SMALL_SINGLE.code

    override suspend fun settingRemoteView(
        context: Context,
        views: RemoteViews,
        entity: AppWidgetInfoEntity,
        bitmap: Bitmap?,
        showFastCommand: Boolean,
        isCharging: Boolean
    ) {
        val deviceName = entity.deviceName
        val deviceStatus = entity.deviceStatus
        val deviceOnline = entity.deviceOnline
        // Takes the name, status and online state from the entity and passes them on, together
        // with the whole entity, this handler's enum code and the fast-command and charging flags.
        applyDeviceStatusViews(
            context,
            views,
            appWidgetEnumCode(),
            deviceName,
            deviceStatus,
            showFastCommand,
            isCharging,
            deviceOnline,
            entity
        )
    }
}
