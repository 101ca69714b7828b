package com.mivaro.smartlife.ui.activity.main

import android.dreame.module.RouteServiceProvider
import android.dreame.module.bean.DeviceListBean
import android.dreame.module.data.entry.DeviceModel
import android.dreame.module.manager.AccountManager
import android.dreame.module.manager.AreaManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivaro.module.service.appwidget.IAppWidgetDeviceService
import kotlinx.coroutines.launch

/**
 * What the home and message tabs share: the current device list (the home tab sets it after each
 * load) and the device-message unread count (the message tab sets it).
 */
object MainDataHolder {

    /**
     * Replaced on each call. From MainActivity2 this is the adapter's live list, so later removals
     * show here too.
     */
    var deviceList: List<DeviceListBean.Device> = emptyList()

    var deviceMessageUnread: Int = 0

    /** A home screen's complete device list: kept here, and the widgets reconciled with it (renames, removed devices). */
    @JvmStatic
    fun onDeviceListLoaded(activity: FragmentActivity, list: List<DeviceListBean.Device>) {
        deviceList = list
        // Without a widget service the list is still kept, and the widgets are left as they are.
        val service = RouteServiceProvider.getService(IAppWidgetDeviceService::class.java) ?: return
        // Copied by JSON field names, so fields DeviceModel lacks are dropped.
        val models: List<DeviceModel> = Gson().run { fromJson(toJson(list), object : TypeToken<List<DeviceModel>>() {}.type) }
        // The application context, not the activity, goes to the service.
        val context = activity.applicationContext
        // Runs in the activity's scope, so the update is cancelled if the activity is destroyed
        // first.
        activity.lifecycleScope.launch {
            service.updateWidgetDevice(AccountManager.getInstance().account.uid, context, AreaManager.getRegion(), models)
        }
    }
}
