/*
 * Draws every home-screen widget from its stored appwidget_info row and keeps those rows in step
 * with device data. Each widget type maps to a handle that builds and fills its RemoteViews. Types
 * without a handle, and failed builds, get the default face. updateWidget with code 0 merges new
 * status values into the row, saves the row only when the handle sees a visible change, loads the
 * picture, and redraws. Code 1 gives the "add device" face and code 2 the sign-in face. Binding,
 * bulk reconciling and unlinking delegate to top-level functions that receive this service.
 */
package com.mivaro.module.widget.service

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.dreame.module.data.entry.DeviceModel
import android.dreame.module.manager.AccountManager
import android.dreame.module.manager.AreaManager
import android.graphics.Bitmap
import android.mivaro.module.data.db.AppWidgetInfoEntity
import android.widget.RemoteViews
import com.mivaro.module.service.appwidget.IAppWidgetDeviceService
import com.mivaro.module.widget.AppWidgetCacheHelper
import com.mivaro.module.widget.provider.small.DeviceAppWidgetUpdateHandleSmall
import com.mivaro.module.widget.provider.smartlight.DeviceAppWidgetUpdateHandleLight
import com.mivaro.module.widget.service.utils.AppWidgetBundleHelper
import com.mivaro.module.widget.service.utils.AppWidgetClickHelper
import com.mivaro.module.widget.service.utils.AppWidgetEnum
import com.mivaro.smartlife.widget.R
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The widgets' data service: draws each widget from its appwidget_info row through the handle of
 * its type, and binds, unbinds, updates and reconciles the rows. Registered with TheRouter as
 * [IAppWidgetDeviceService] (AppWidgetDeviceServiceKt).
 */
class AppWidgetDeviceService : IAppWidgetDeviceService {

    /** The handle that draws widgets of [appWidgetType]; types without one show the default face. */
    fun handleOf(appWidgetType: Int): AbstractDeviceAppWidgetUpdateHandle? = when (AppWidgetEnum.of(appWidgetType)) {
        // A new handle is created on each call; the light handle takes the type because it serves
        // three sizes.
        AppWidgetEnum.WIDGET_SMALL_SINGLE -> DeviceAppWidgetUpdateHandleSmall()
        AppWidgetEnum.WIDGET_SMALL_LIGHT, AppWidgetEnum.WIDGET_MIDDLE_LIGHT, AppWidgetEnum.WIDGET_LARGE_LIGHT ->
            DeviceAppWidgetUpdateHandleLight(appWidgetType)
        else -> null
    }

    /** Each widget type ([type], or all for -1) with the ids of its widgets on the launcher. */
    fun getAppWidgetIds(context: Context, type: Int): List<Pair<Int, IntArray>> {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        // Each matching enum entry is paired with the ids the launcher reports for its provider
        // component. With -1 every entry is listed, even when it has no widgets.
        return AppWidgetEnum.values().filter { type == -1 || it.code == type }.map {
            it.code to appWidgetManager.getAppWidgetIds(ComponentName(context, it.provider))
        }
    }

    suspend fun loadBitmap(url: String, appWidgetType: Int): Bitmap? = coroutineScope {
        // The result is null when loadBitmapFor gives no bitmap within 10 seconds. coroutineScope
        // supplies the scope that loadBitmapFor receives.
        withTimeoutOrNull(10_000L) { loadBitmapFor(this, url, appWidgetType) }
    }

    /** Draws widget [appWidgetId] from [entity]. */
    suspend fun updateAppWidget(context: Context, appWidgetId: Int, entity: AppWidgetInfoEntity, bitmap: Bitmap?) {
        val handle = handleOf(entity.appWidgetType)
        // The arguments map by position: supportVideo to hasMonitor, supportFastCommand to
        // hasFastCommand, videoPermission to supportVideo, and chronometerRun to showChronometer.
        val views = handle?.buildUpdateRemoteView(
            context, appWidgetId, entity.uid, entity.host, entity.did, entity.appWidgetType,
            entity.supportVideo, entity.supportFastCommand, entity.videoPermission, entity.chronometerRun
        )
        if (handle == null || views == null) {
            // The default face shows the stored device name, or the "add device" text when that
            // name is empty, and is never the sign-in face.
            showDefault(context, appWidgetId, entity.appWidgetType, entity.deviceName, false)
            return
        }
        // isCharging is always false on this path.
        handle.settingRemoteView(context, views, entity, bitmap, entity.supportFastCommand, false)
        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views)
    }

    /** True when [entityNew] shows differently from [entity] on a widget of its type. */
    suspend fun checkDeviceStatusUpdateAppWidget(entity: AppWidgetInfoEntity, entityNew: AppWidgetInfoEntity): Boolean =
        handleOf(entity.appWidgetType)?.checkNeedUpdateAppWidget(entityNew, entity) ?: (entity != entityNew)

    /** Redraws widget [appWidgetId] in the state [code] names, code 0 from [entity]. */
    suspend fun updateWidget(context: Context, code: Int, appWidgetId: Int, did: String, entity: AppWidgetInfoEntity) {
        if (code == 0) {
            // The picture is fetched for every redraw; a null or timed-out bitmap still draws the
            // widget.
            updateAppWidget(context, appWidgetId, entity, loadBitmap(entity.imageUrl, entity.appWidgetType))
        } else {
            // Any non-zero code goes to the full overload with the row's uid and type and empty
            // params.
            updateWidget(context, code, entity.uid, appWidgetId, did, emptyMap(), entity.appWidgetType)
        }
    }

    override suspend fun updateWidget(
        context: Context, code: Int, uid: String, appWidgetId: Int, did: String,
        params: Map<String, Any?>, appWidgetType: Int
    ) {
        when (code) {
            0 -> {
                val entity = AppWidgetCacheHelper.queryWidgetInfo(appWidgetId)
                // With no stored row there is nothing to merge, so the widget falls back to the
                // "add device" face.
                if (entity == null) {
                    buildWidgetUiAdd(context, appWidgetId, params, appWidgetType)
                    return
                }
                val entityNew = AppWidgetBundleHelper.createNewEntity(entity, params)
                // The merged row is saved only when the change is visible, but the widget is
                // redrawn from it either way.
                if (checkDeviceStatusUpdateAppWidget(entity, entityNew)) {
                    AppWidgetCacheHelper.updateAppWidgetInfo(listOf(entityNew))
                }
                updateWidget(context, 0, appWidgetId, entityNew.did, entityNew)
            }
            1 -> buildWidgetUiAdd(context, appWidgetId, params, appWidgetType)
            else -> showDefault(context, appWidgetId, appWidgetType, null, code == 2)
        }
    }

    override suspend fun updateWidget(context: Context, did: String, params: Map<String, Any?>) {
        val uid = AccountManager.getInstance().account.uid ?: ""
        @Suppress("UNCHECKED_CAST")
        updateWidgetInfos(uid, did, AreaManager.getRegion(), params.filterValues { it != null } as Map<String, Any>, context)
    }

    override suspend fun buildWidgetUiAdd(context: Context, appWidgetId: Int, params: Map<String, Any?>, appWidgetType: Int) {
        // params is not used; every unbound widget gets the same face.
        showDefault(context, appWidgetId, appWidgetType, null, false)
    }

    override fun flushAllWidget(context: Context, code: Int) {
        // Every widget of every type is reset to the default face, and code 2 turns all of them
        // into the sign-in face.
        getAppWidgetIds(context, -1).forEach { (type, ids) ->
            ids.forEach { showDefault(context, it, type, null, code == 2) }
        }
    }

    override suspend fun bindDeviceAppWidget(context: Context, appWidgetId: Int, appWidgetType: Int, device: DeviceModel) {
        realBindDeviceAppwidget(appWidgetId, appWidgetType, device, AppWidgetManager.getInstance(context), this, context)
    }

    override suspend fun updateWidgetDevice(uid: String?, context: Context, domain: String, deviceList: List<DeviceModel>) {
        runUpdateWidgetDevice(uid, context, domain, deviceList)
    }

    override suspend fun unlinkedWidget(context: Context, did: String) {
        com.mivaro.module.widget.service.unlinkedWidget(did, this, context)
    }

    /** Redraws a bound widget with the device's current name, state and picture; a changed row joins [updateList]. */
    suspend fun realUpdateWidgetDevice(
        device: DeviceModel,
        widgetInfo: AppWidgetInfoEntity,
        updateList: MutableList<AppWidgetInfoEntity>,
        context: Context
    ) {
        // A fresh row is built from the device, but only the listed fields are copied onto the
        // stored row, so its id, type, uid, did and other settings stay.
        val fresh = AppWidgetBundleHelper.convertMap2Entity(widgetInfo.appWidgetId, widgetInfo.appWidgetType, device)
        val entityNew = widgetInfo.copy(
            host = fresh.host, deviceName = fresh.deviceName, deviceShare = fresh.deviceShare,
            deviceOnline = fresh.deviceOnline, imageUrl = fresh.imageUrl, deviceStatus = fresh.deviceStatus,
            model = fresh.model, updateTime = fresh.updateTime
        )
        // The image URL is compared separately, so a new picture is saved even when the handle
        // sees no other change.
        if (checkDeviceStatusUpdateAppWidget(widgetInfo, entityNew) || entityNew.imageUrl != widgetInfo.imageUrl) {
            updateList.add(entityNew)
        }
        // The widget is redrawn whether or not the row changed.
        updateWidget(context, 0, entityNew.appWidgetId, entityNew.did, entityNew)
    }

    /** The face of an unbound widget ("add a device"), a signed-out one, or one showing [text]. */
    private fun showDefault(context: Context, appWidgetId: Int, appWidgetType: Int, text: String?, signIn: Boolean) {
        // The handle may choose its own default layout; other types use layout_appwidget_default.
        val layoutId = handleOf(appWidgetType)?.buildDefaultLayoutId() ?: R.layout.layout_appwidget_default
        val views = RemoteViews(context.packageName, layoutId)
        // Non-empty text is shown as given. Otherwise the text is the sign-in prompt for signIn,
        // or the "add device" prompt.
        val desc = text?.takeIf { it.isNotEmpty() }
            ?: context.getString(if (signIn) R.string.appwidget_sign_in else R.string.appwidget_add_device)
        views.setTextViewText(R.id.tv_desc, desc)
        val uid = AccountManager.getInstance().account.uid ?: ""
        // Tapping the text opens the main activity on the sign-in face, or the device picker
        // otherwise. Both intents carry the signed-in uid and empty strings for the other two
        // values.
        val click = if (signIn) {
            AppWidgetClickHelper.buildMainActivityPendingIntent(context, appWidgetId, uid, "", "", appWidgetType)
        } else {
            AppWidgetClickHelper.buildChangeDevicePendingIntent(context, appWidgetId, uid, "", "", appWidgetType)
        }
        views.setOnClickPendingIntent(R.id.tv_desc, click)
        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, views)
    }
}
