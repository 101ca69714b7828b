/*
 * Binds a widget to a selected device by building its info record and caching it. It then pushes
 * that record to the widget as options, loads the image named in them and redraws the widget with
 * it.
 */
package com.mivaro.module.widget.service

import android.appwidget.AppWidgetManager
import android.content.Context
import android.dreame.module.data.entry.DeviceModel

import com.mivaro.module.widget.AppWidgetCacheHelper
import com.mivaro.module.widget.service.utils.AppWidgetBundleHelper

suspend fun realBindDeviceAppwidget(
    appWidgetId: Int,
    appWidgetType: Int,
    selectedDevice: DeviceModel,
    appWidgetManager: AppWidgetManager,
    mAppWidgetDeviceService: AppWidgetDeviceService,
    context: Context
) {

    val appWidgetInfo = AppWidgetBundleHelper.convertMap2Entity(appWidgetId,appWidgetType,selectedDevice)
    AppWidgetCacheHelper.saveAppWidgetInfoAndClear(appWidgetInfo)
    val bundle = AppWidgetBundleHelper.convertEntitytoBundle(appWidgetInfo)
    appWidgetManager.updateAppWidgetOptions(appWidgetId, bundle)
    // The URL is read from the bundle just built rather than from appWidgetInfo, and a missing key
    // yields an empty string.
    val url =bundle.getString("key_imagUrl") ?: ""
    val bitmap = mAppWidgetDeviceService.loadBitmap(url, appWidgetType)
    // The widget is redrawn only after its image load has finished, with whatever bitmap that load
    // returned.
    mAppWidgetDeviceService.updateAppWidget(context, appWidgetId, appWidgetInfo, bitmap)
}
