/*
 * Refreshes cached widgets when device data arrives. Each cached entry matching the uid, device
 * and domain is merged with the incoming params. Entries that changed are redrawn from the merged
 * entity and gathered for one batch write to the cache. Unchanged entries only get their
 * chronometer restarted. Errors are caught and logged, so a failure part-way skips the cache
 * write.
 */
package com.mivaro.module.widget.service

import android.content.Context
import android.mivaro.module.data.db.AppWidgetInfoEntity
import android.dreame.module.util.LogUtil
import android.util.Log
import com.mivaro.module.widget.AppWidgetCacheHelper
import com.mivaro.module.widget.service.utils.AppWidgetBundleHelper

suspend fun AppWidgetDeviceService.updateWidgetInfos(
    uid: String?,
    deviceId: String?,
    domain: String?,
    params: Map<String, Any>,
    context: Context
) {
    try {
        val list: MutableList<AppWidgetInfoEntity> = ArrayList()
        // A null or empty uid queries nothing, and the cache update then runs with an empty list.
        if (!uid.isNullOrEmpty()) {
            LogUtil.d("AppWidgetDevice", "updateWidget queryWidgetInfo ------------- : $uid  $deviceId $domain ")
            val entities =
                AppWidgetCacheHelper.queryWidgetInfo(uid, deviceId, domain)

            entities.forEach { entity ->
                val entityNew = AppWidgetBundleHelper.createNewEntity(entity, params)

                LogUtil.d("AppWidgetDevice", "updateWidget queryWidgetInfo -entity------------ : $entity")
                LogUtil.d("AppWidgetDevice", "updateWidget queryWidgetInfo -entityNew------------ : $entityNew")
                LogUtil.d("AppWidgetDevice", "updateWidget queryWidgetInfo -params------------ : $params")
                // True takes the full-refresh branch, which redraws from the merged entity.
                if (checkDeviceStatusUpdateAppWidget(entity, entityNew)) {
                    LogUtil.d(
                        "AppWidgetDevice",
                        "updateWidget queryWidgetInfo -entity 不相同 刷新数据及时间------------"
                    )
                    list.add(entityNew)
                    val appWidgetId = entity.appWidgetId
                    val did = entity.did
                    // This is set after the add, but the list holds the same object, so the saved
                    // entity also carries the flag.
                    entityNew.chronometerRun = true
                    updateWidget(context, 0, appWidgetId, did, entityNew)
                } else {
                    LogUtil.d("AppWidgetDevice", "updateWidget queryWidgetInfo -entity 相同 刷新时间------------")
                    // Only the chronometer flag is sent, and this cached entry is left as it was.
                    updateWidget(context, 0, entity.uid, entity.appWidgetId, entity.did,
                        mapOf("status_device_chronometer_run" to true),
                        appWidgetType = entity.appWidgetType)
                }
            }
        }
        AppWidgetCacheHelper.updateAppWidgetInfo(list)
    } catch (e: Exception) {
        e.printStackTrace()
        LogUtil.e("updateWidget: deviceId   ${Log.getStackTraceString(e)}")
    }
}
