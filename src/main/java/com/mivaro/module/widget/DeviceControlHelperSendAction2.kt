package com.mivaro.module.widget

import android.dreame.module.bean.IoTActionResult
import android.dreame.module.data.Result
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards every emitted result unchanged to the helper's handler; the type parameter T is never
 * used here.
 */
class DeviceControlHelperSendAction2<T>(private val helper:DeviceControlHelper,private val block: (suspend (Int, String) -> Unit)?): FlowCollector<Result<IoTActionResult>> {
    override suspend fun emit(value: Result<IoTActionResult>) {
            helper.handleDeviceActionResult(
                value,
                block
            )
    }

}
