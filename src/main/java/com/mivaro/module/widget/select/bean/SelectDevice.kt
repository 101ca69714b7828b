package com.mivaro.module.widget.select.bean

import android.dreame.module.data.entry.DeviceModel

/** A device row of the widget's device picker. */
data class SelectDevice(
    val device: DeviceModel,
    val deviceName: String,
    val imgUrl: String,
    val isMaster: Boolean,
    val isUsed: Boolean,
    val isSelect: Boolean
)
