/*
 * Builds and refreshes the RemoteViews for the small, medium and large light widgets, picking
 * layouts and background drawables from the widgetType code given at construction.
 * buildUpdateRemoteView creates the widget shell and wires three click intents: change device,
 * toggle power and refresh. settingRemoteView then fills in the device name, online state, power
 * state and device image from an AppWidgetInfoEntity. The two checkNeedUpdateAppWidget overloads
 * decide whether a new snapshot should trigger a redraw, comparing only name, status and online
 * state. Both the shell builder and the content filler set the visibility of ll_power, so the
 * later call on the same RemoteViews decides it.
 */
package com.mivaro.module.widget.provider.smartlight

import android.content.Context
import android.mivaro.module.data.db.AppWidgetInfoEntity
import android.graphics.Bitmap
import android.view.View
import android.widget.RemoteViews
import com.mivaro.module.widget.service.AbstractDeviceAppWidgetUpdateHandle
import com.mivaro.module.widget.service.utils.AppWidgetClickHelper
import com.mivaro.module.widget.service.utils.AppWidgetEnum
import com.mivaro.smartlife.widget.R

/**
 * widgetType selects layouts and backgrounds and is also returned as this handler's widget code.
 */
class DeviceAppWidgetUpdateHandleLight(private val widgetType: Int) : AbstractDeviceAppWidgetUpdateHandle() {
    override fun buildDefaultLayoutId(): Int {
        // Any code other than the three light codes falls through to the small default layout.
        return when (widgetType) {
            AppWidgetEnum.WIDGET_SMALL_LIGHT.code -> {
                R.layout.layout_appwidget_default_small
            }
            AppWidgetEnum.WIDGET_MIDDLE_LIGHT.code -> {
                R.layout.layout_appwidget_default_medium
            }
            AppWidgetEnum.WIDGET_LARGE_LIGHT.code -> {
                R.layout.layout_appwidget_default_large
            }
            else -> {
                R.layout.layout_appwidget_default_small
            }
        }
    }

    /**
     * Returns a fresh RemoteViews holding only click wiring and power visibility, with no device
     * data yet; it is filled later through settingRemoteView.
     */
    override suspend fun buildUpdateRemoteView(
        context: Context,
        appWidgetId: Int,
        uid: String,
        host: String,
        did: String,
        model: Int,
        offlineTips: Boolean,
        needPower: Boolean,
        showPower: Boolean,
        unBindBtnVisible: Boolean
    ): RemoteViews {
        // 跳转设备列表
        val jumpDeviceListPendingIntent =
            AppWidgetClickHelper.buildChangeDevicePendingIntent(context, appWidgetId, uid, host, did, model)
        // 开关
        val powerClickPendingIntent = AppWidgetClickHelper.buildPowerPendingIntent(
            context, appWidgetId, uid, host, did, model,
            "com.mivaro.smartlife.action.appwidget.light_click_power",
            10000000
        )
        // 刷新
        val refreshClickPendingIntent = AppWidgetClickHelper.buildRefreshAnimaPendingIntent(
            context, appWidgetId, uid, host, did, model, "com.mivaro.smartlife.action.appwidget.light_refresh"
        )
        val remoteViews =
            RemoteViews(context.packageName, getLayoutId())
        remoteViews.setOnClickPendingIntent(R.id.iv_change_device, jumpDeviceListPendingIntent)
        remoteViews.setOnClickPendingIntent(R.id.ll_power, powerClickPendingIntent)
        remoteViews.setOnClickPendingIntent(R.id.ll_refresh, refreshClickPendingIntent)
        // GONE removes the power area from layout. A later online-based write in
        // updateLightWidgetRemoteView overrides this with VISIBLE or INVISIBLE.
        remoteViews.setViewVisibility(R.id.ll_power, if (showPower) View.VISIBLE else View.GONE)
        return remoteViews
    }

    /**
     * Compares the three status_* keys with plain equality. A key missing from both maps gives
     * null == null and does not force an update. For example, with the same name and online flag,
     * a status of 1 against 0 returns true.
     */
    override suspend fun checkNeedUpdateAppWidget(newMap: Map<String, Any?>, historyMap: Map<String, Any?>):
            Boolean {
        // 设备名称不同 , 设备状态不同 , 设备在线不同则需要更新
        return (newMap["status_device_name"]
                != historyMap["status_device_name"]) ||
                (newMap["status_device_status"]
                        != historyMap["status_device_status"]) ||
                (newMap["status_device_online"]
                        != historyMap["status_device_online"])
    }

    /**
     * Entity form of the same rule. Changes in any other entity field never trigger an update.
     */
    override suspend fun checkNeedUpdateAppWidget(
        newEntity: AppWidgetInfoEntity,
        historyEntity: AppWidgetInfoEntity
    ): Boolean {
        // 设备名称不同 , 设备状态不同 , 设备在线不同则需要更新
        return newEntity.deviceName != historyEntity.deviceName ||
                newEntity.deviceStatus != historyEntity.deviceStatus ||
                newEntity.deviceOnline != historyEntity.deviceOnline
    }

    private fun getLayoutId(): Int {
        // Unknown codes fall back to the small light layout, matching buildDefaultLayoutId's
        // fallback.
        return when (widgetType) {
            AppWidgetEnum.WIDGET_SMALL_LIGHT.code -> {
                R.layout.widget_device_small_light
            }
            AppWidgetEnum.WIDGET_MIDDLE_LIGHT.code -> {
                R.layout.widget_device_medium_light
            }
            AppWidgetEnum.WIDGET_LARGE_LIGHT.code -> {
                R.layout.widget_device_large_light
            }
            else -> {
                R.layout.widget_device_small_light
            }
        }
    }

    /**
     * Only the entity's name, online flag and status, plus the bitmap, reach the view here. The
     * bind-button flags have no effect on it.
     */
    override suspend fun settingRemoteView(
        context: Context,
        remoteView: RemoteViews,
        newMap: AppWidgetInfoEntity,
        updateWidgetBitmap: Bitmap?,
        showOneBindBtn: Boolean,
        showTwoBindBtn: Boolean
    ) {
        updateLightWidgetRemoteView(
            context,
            remoteView,
            newMap.deviceName,
            newMap.deviceOnline,
            newMap.deviceStatus,
            updateWidgetBitmap
        )
    }

    private fun updateLightWidgetRemoteView(
        context: Context,
        remoteViews: RemoteViews,
        deviceName: String?,
        deviceIsOnline: Boolean,
        deviceStatus: Int,
        updateWidgetBitmap: Bitmap?
    ) {
        remoteViews.setTextViewText(R.id.tv_device_name, deviceName)
        remoteViews.setImageViewResource(
            R.id.iv_online_status, if (deviceIsOnline)
                R.drawable.icon_widget_online else R.drawable.icon_widget_offline
        )
        remoteViews.setTextViewText(
            R.id.tv_online_status,
            if (deviceIsOnline) {
                context.getString(R.string.online)
            } else {
                context.getString(R.string.offline)
            }
        )
        // INVISIBLE keeps the power area's space when offline, so the layout does not shift.
        remoteViews.setViewVisibility(
            R.id.ll_power,
            if (deviceIsOnline) View.VISIBLE else View.INVISIBLE
        )
        // Only status 1 counts as on. Any other value, such as 0 or 2, shows the off icon and gray
        // background.
        if (deviceStatus == 1) {
            // 开
            remoteViews.setImageViewResource(R.id.iv_power, R.drawable.icon_widget_power_on)
            // The small widget gets the r23 drawable. Medium, large and any unknown code get r12.
            remoteViews.setInt(
                R.id.ll_power, "setBackgroundResource",
                if (widgetType == AppWidgetEnum.WIDGET_SMALL_LIGHT.code) R.drawable.widget_bg_brown_r23 else R.drawable.widget_bg_brown_r12
            )
        } else {
            // 关
            remoteViews.setImageViewResource(R.id.iv_power, R.drawable.icon_widget_power_off)
            remoteViews.setInt(
                R.id.ll_power, "setBackgroundResource",
                if (widgetType == AppWidgetEnum.WIDGET_SMALL_LIGHT.code) R.drawable.widget_bg_gray_r23 else R.drawable.widget_bg_gray_r12
            )
        }
        // A null bitmap shows the large light-on icon for every widget size and power state.
        if (updateWidgetBitmap != null) {
            remoteViews.setImageViewBitmap(R.id.iv_device, updateWidgetBitmap)
        } else {
            remoteViews.setImageViewResource(R.id.iv_device, R.drawable.icon_widget_large_light_on)
        }
    }

    override fun appWidgetEnumCode(): Int {
        // Returns the constructor value unchanged, even when it is not one of the three light
        // codes.
        return widgetType
    }
}
