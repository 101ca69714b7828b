package com.mivaro.smartlife.ui.activity.main

import android.dreame.module.bean.DeviceListBean

/**
 * The rows of the home popup menu, by position: share, rename, delete for a device's menu (device
 * and its list position given); add device, message, mine for the default menu (no device, -1).
 */
interface DeviceActionCallback {
    /**
     * In the default menu this is the first row, add device, and it is called with a null device.
     */
    fun onShareDevice(device: DeviceListBean.Device?, position: Int)

    fun onRenameDevice(device: DeviceListBean.Device?, position: Int)

    fun onDeleteDevice(device: DeviceListBean.Device?, position: Int)
}
