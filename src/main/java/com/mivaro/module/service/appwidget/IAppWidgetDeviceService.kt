package com.mivaro.module.service.appwidget

import android.content.Context
import android.dreame.module.data.entry.DeviceModel

/**
 * The home-screen widgets as the other modules reach them through TheRouter: bind a device to a
 * widget, redraw the widgets of a device with new status values, unbind a device, reconcile the
 * widgets with the device list, and reset every widget (logout).
 */
interface IAppWidgetDeviceService {
    /** Redraws every widget on the launcher in the state [code] names (1 add, 2 sign in). */
    fun flushAllWidget(context: Context, code: Int)

    /** Redraws one widget: [code] 0 with [params] applied, 1 unbound ("add"), 2 sign in, 3 error. */
    suspend fun updateWidget(
        context: Context, code: Int, uid: String, appWidgetId: Int, did: String,
        params: Map<String, Any?>, appWidgetType: Int
    )

    /** Applies the status values [params] to each widget of the current account showing [did]. */
    suspend fun updateWidget(context: Context, did: String, params: Map<String, Any?>)

    /** Shows the "add a device" face on widget [appWidgetId]. */
    suspend fun buildWidgetUiAdd(context: Context, appWidgetId: Int, params: Map<String, Any?>, appWidgetType: Int)

    /** Binds [device] to widget [appWidgetId] of type [appWidgetType] and draws it. */
    suspend fun bindDeviceAppWidget(context: Context, appWidgetId: Int, appWidgetType: Int, device: DeviceModel)

    /** Reconciles the widgets with the account's [deviceList] in [domain]. */
    suspend fun updateWidgetDevice(uid: String?, context: Context, domain: String, deviceList: List<DeviceModel>)

    /** Unbinds every widget showing the device [did]. */
    suspend fun unlinkedWidget(context: Context, did: String)
}
