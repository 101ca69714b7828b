package com.mivaro.smartlife.ui.activity.main

import android.dreame.module.bean.DeviceListBean

/**
 * What the home and message tabs share: the current device list (the home tab sets it after each
 * load) and the device-message unread count (the message tab sets it).
 */
object MainDataHolder {

    var deviceList: List<DeviceListBean.Device> = emptyList()

    var deviceMessageUnread: Int = 0
}
