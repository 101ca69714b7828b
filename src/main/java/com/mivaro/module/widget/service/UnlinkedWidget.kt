/*
 * Detaches every cached widget of the current account and region that is tied to an unbound
 * device. Each one is updated with empty data, and then their cache records are removed together.
 */
package com.mivaro.module.widget.service

import android.content.Context
import android.dreame.module.manager.AccountManager
import android.dreame.module.manager.AreaManager
import android.dreame.module.util.LogUtil

import com.mivaro.module.widget.AppWidgetCacheHelper

import java.util.ArrayList

import kotlin.collections.emptyMap

suspend fun unlinkedWidget(
    unbindDeviceId: String,
    mAppWidgetDeviceService: AppWidgetDeviceService,
    context: Context
) {
    val region = AreaManager.getRegion()
    // A missing uid falls back to an empty string, which is still used for the query, the updates
    // and the removal.
    val uid = AccountManager.getInstance().account.uid ?: ""
    // Ids are collected so the cache records can be removed in one call after the loop.
    val idList = ArrayList<Int>()
    val queryWidgetInfoType = AppWidgetCacheHelper.queryWidgetInfo(uid, unbindDeviceId,region)
    for (appWidgetInfo in queryWidgetInfoType) {
        idList.add(appWidgetInfo.appWidgetId)

        LogUtil.i(
            "AppWidgetDeviceService",
            "unlinkedWidget queryWidgetInfoType: ${appWidgetInfo.appWidgetId} "
        )
        // Each widget gets 1, an empty string and an empty map, while keeping its own widget type.
        mAppWidgetDeviceService.updateWidget(
            context,
            1,
            uid,
            appWidgetInfo.appWidgetId,
            "",
            emptyMap(),
            appWidgetInfo.appWidgetType
        )
    }
    // Removal runs only after every widget has been updated, so if an update throws, no records
    // are removed.
    AppWidgetCacheHelper.removeInfo(uid, idList, region)
}
