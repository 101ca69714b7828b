/*
 * Converts a widget's stored row to and from the other forms it takes. createNewEntity applies a
 * status map with status_* keys onto a copy of a row, turning loosely typed values into row
 * fields. convertMap2Entity builds a complete row from a DeviceModel for the signed-in account and
 * current region. convertEntitytoBundle writes part of a row into a Bundle under key_* and
 * status_* keys.
 */
package com.mivaro.module.widget.service.utils

import android.dreame.module.data.entry.DeviceModel
import android.dreame.module.manager.AccountManager
import android.dreame.module.manager.AreaManager
import android.mivaro.module.data.db.AppWidgetInfoEntity
import android.os.Bundle

/** Converts between a widget's stored row, its status map (status_* keys) and its option bundle (key_* keys). */
object AppWidgetBundleHelper {

    /** A copy of [entity] with the status values in [params] applied; unknown keys are ignored. */
    fun createNewEntity(entity: AppWidgetInfoEntity, params: Map<String, Any?>): AppWidgetInfoEntity {
        // Every call stamps a new updateTime, even when params is empty.
        val next = entity.copy(updateTime = System.currentTimeMillis())
        // Setting chronometerRun explicitly keeps the old value in the copy, whether or not copy
        // carries it.
        next.chronometerRun = entity.chronometerRun
        // Keys are applied in the map's order, and a key appearing later overwrites an earlier
        // value for the same field. A null name or command list becomes "". For clean area, 12
        // gives 12.0, "3.5" gives 3.5, and "abc" or null gives 0.0.
        params.forEach { (key, value) ->
            when (key) {
                "status_device_name" -> next.deviceName = value?.toString() ?: ""
                "status_device_online" -> next.deviceOnline = value.asBoolean()
                "status_device_status" -> next.deviceStatus = value.asInt()
                "status_device_power" -> next.deviceBattery = value.asInt()
                "status_device_clean_time" -> next.cleanTime = value.asInt()
                "status_device_clean_area" -> next.cleanArea = (value as? Number)?.toDouble() ?: value.toString().toDoubleOrNull() ?: 0.0
                "status_device_share" -> next.deviceShare = value.asBoolean()
                "status_supportVideo" -> next.supportVideo = value.asBoolean()
                "status_supportVideo_multitask" -> next.videoTask = value.asBoolean()
                "status_supportVideo_permission" -> next.videoPermission = value.asBoolean()
                "status_appwidget_support_fast_command" -> next.supportFastCommand = value.asBoolean()
                "status_appwidget_support_fast_command_list" -> next.fastCommandList = value?.toString() ?: ""
                "status_device_chronometer_run" -> next.chronometerRun = value.asBoolean()
            }
        }
        return next
    }

    /** The row that binds [device] to widget [appWidgetId] for the signed-in account and region. */
    fun convertMap2Entity(appWidgetId: Int, appWidgetType: Int, device: DeviceModel): AppWidgetInfoEntity {
        // createTime and updateTime share one timestamp, so a new row starts with both equal.
        val now = System.currentTimeMillis()
        // host comes from the device's bindDomain and domain from the current region. deviceShare
        // is true whenever the account is not the device's master.
        return AppWidgetInfoEntity(
            appWidgetId = appWidgetId,
            appWidgetType = appWidgetType,
            uid = AccountManager.getInstance().account.uid ?: "",
            did = device.did ?: "",
            domain = AreaManager.getRegion(),
            host = device.bindDomain ?: "",
            deviceName = device.customName?.takeIf { it.isNotEmpty() } ?: device.deviceInfo?.displayName ?: "",
            deviceShare = !device.isMaster,
            deviceOnline = device.isOnline,
            imageUrl = device.deviceInfo?.mainImage?.imageUrl ?: "",
            deviceStatus = device.latestStatus,
            model = device.model ?: "",
            createTime = now,
            updateTime = now
        )
    }

    /** The widget options the receivers read back (key_host, status_device_status, ...). */
    fun convertEntitytoBundle(entity: AppWidgetInfoEntity): Bundle = Bundle().apply {
        // Only these eleven entries are written. Battery, clean time and area, and the video,
        // fast-command and chronometer fields are left out. Readers must use the exact key
        // spellings, including key_imagUrl.
        putInt("key_id", entity.appWidgetId)
        putInt("key_type", entity.appWidgetType)
        putString("key_uid", entity.uid)
        putString("key_did", entity.did)
        putString("key_domain", entity.domain)
        putString("key_host", entity.host)
        putString("key_model", entity.model)
        putString("key_imagUrl", entity.imageUrl)
        putString("status_device_name", entity.deviceName)
        putBoolean("status_device_online", entity.deviceOnline)
        putInt("status_device_status", entity.deviceStatus)
    }

    /**
     * For example, true, 2 and "1" give true, while "yes", 0 and null give false.
     */
    private fun Any?.asBoolean(): Boolean = when (this) {
        is Boolean -> this
        is Number -> toInt() != 0
        is String -> this == "true" || this == "1"
        else -> false
    }

    /**
     * For example, 7.9 gives 7, "7" gives 7, "7.5" gives 0, true gives 1, and null gives 0.
     */
    private fun Any?.asInt(): Int = when (this) {
        is Number -> toInt()
        is Boolean -> if (this) 1 else 0
        is String -> toIntOrNull() ?: 0
        else -> 0
    }
}
