/*
 * Brings the home-screen widgets of a signed-in user into line with the current device list and
 * the local widget cache. Cached rows for the user and domain are read first, and stale ones are
 * dropped from the cache. Each widget id on screen, grouped by type, is then refreshed from its
 * cached row, bound to the only device, or reported to the server for clearing. Cache deletions
 * and updates gathered during the loop are written in two batches at the end.
 */
package com.mivaro.module.widget.service

import android.appwidget.AppWidgetManager
import android.content.Context
import android.mivaro.module.data.db.AppWidgetInfoEntity
import android.dreame.module.data.entry.DeviceModel
import android.dreame.module.util.LogUtil
import android.util.Log
import com.mivaro.module.widget.AppWidgetCacheHelper
import kotlinx.coroutines.delay

internal suspend fun AppWidgetDeviceService.runUpdateWidgetDevice(
  uid: String?,
  context: Context,
  domain: String,
  deviceList: List<DeviceModel>
) {
  try {
    // Without a uid no cached rows can be queried, so nothing is read or changed.
    if (uid.isNullOrEmpty()) return
    delay(100)
    val appWidgetManager = AppWidgetManager.getInstance(context)
    val updateWidgetDidList = mutableListOf<AppWidgetInfoEntity>()
    val updateDeviceWidgetList = mutableListOf<AppWidgetInfoEntity>()
    val deleteCacheWidgetList = mutableListOf<Int>()
    val widgetInfoList = mutableListOf<AppWidgetInfoEntity>()
    getAppWidgetIds(context, -1).run appWidgetIds@{
      // Each entry pairs a widget type with its ids; the flattened list of every id serves as the
      // set of widgets still on screen.
      this.map { it.second.toList() }.flatten().run {

        //查询数据库已经存在的小组件
        AppWidgetCacheHelper.queryWidgetInfo(uid, domain)
          .toMutableList()
          .apply {
            val deleteList = mutableListOf<AppWidgetInfoEntity>()
            // A row is stale when its widget id or type is -1, its widget id is no longer on
            // screen, or its did matches no device in deviceList.
            forEach {
              //判断设备是否存在
              if (it.appWidgetId == -1 || it.appWidgetType == -1 ||
                !this@run.contains(it.appWidgetId) ||
                deviceList.find { device -> device.did == it.did } == null
              ) {
                deleteList.add(it)
              }
            }
            updateDeviceWidgetList.addAll(deleteList)
            // Stale rows leave the working list, so the later lookup finds only rows with a live
            // widget and a listed device.
            removeAll(deleteList)

            // Cache deletion takes the row id, not the widget id.
            deleteList.map { it.id }
              .run {
                if (isNotEmpty()) {
                  LogUtil.i("AppWidgetDevice", "removeCache deleteAppWidgetId: ${joinToString()}")
                  AppWidgetCacheHelper.deleteAppWidgetId(this)
                }
              }
            widgetInfoList.addAll(this)
          }
        LogUtil.d(
          "AppWidgetDevice",
          "queryWidgetInfoList: ----------- ${uid}  ${joinToString()} " +
              "$domain  ${widgetInfoList.size}"
        )


        // The loop runs per type so the right type reaches the server and bind calls.
        this@appWidgetIds.forEach { entry ->
          val type = entry.first
          val list = entry.second.toList()

          //1.绑定设备
          list.forEach { appWidgetID ->
            val widgetInfo = widgetInfoList.find { it.appWidgetId == appWidgetID }
            // A widget with a cached row is refreshed from its device; one without a row is bound
            // by default only when exactly one device exists.
            if (widgetInfo != null) {
              deviceList.find { it.did == widgetInfo.did }?.run {
                realUpdateWidgetDevice(
                  this,
                  widgetInfo,
                  updateWidgetDidList,
                  context
                )
              }
                ?: run {
                  LogUtil.d(
                    "AppWidgetDevice",
                    "deleteAppWidgetId: entity == null $appWidgetID  ${widgetInfo.id}  ${widgetInfo.did}"
                  )
                  // Collected here and deleted in one batch after the loop.
                  deleteCacheWidgetList.add(widgetInfo.id)
                  //清除服务端
                  updateWidget(
                    context,
                    1,
                    uid,
                    appWidgetID,
                    "",
                    mapOf(),
                    type
                  )
                }
            } else if (deviceList.size == 1) {
              //一个设备直接绑定
              deviceList[0].apply {
                LogUtil.i("AppWidgetDevice", "bind appwidget default: $appWidgetID  $type")
                // For example, with one device and widget id 42 lacking a row, widget 42 is bound
                // to that device.
                realBindDeviceAppwidget(
                  appWidgetID,
                  type,
                  this,
                  appWidgetManager,
                  this@runUpdateWidgetDevice,
                  context
                )
              }
            } else {
              // With zero or several devices there is no default choice, so the widget is reported
              // to the server for clearing.
              LogUtil.d(
                "AppWidgetDevice",
                "queryWidgetInfoList: entity == null $appWidgetID  $type"
              )
              //如果是未绑定设备的widget也发送服务器清除
              updateWidget(
                context,
                1,
                uid,
                appWidgetID,
                "",
                mapOf(),
                type
              )
            }
          }
        }
        //更新本地数据库
        AppWidgetCacheHelper.deleteAppWidgetId(deleteCacheWidgetList)
        // Rows filled in by realUpdateWidgetDevice are saved only after every widget has been
        // handled.
        AppWidgetCacheHelper.updateAppWidgetInfo(updateWidgetDidList)
      }
    }
  } catch (e: Exception) {
    e.printStackTrace()
    // An exception ends the pass before the batched cache writes, so those writes are skipped.
    LogUtil.e(
      "updateWidget:  ${
        "deviceList    ".plus(Log.getStackTraceString(e))
      }"
    )
  }
}
