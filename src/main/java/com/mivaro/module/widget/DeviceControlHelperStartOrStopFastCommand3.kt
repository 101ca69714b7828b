package com.mivaro.module.widget

import android.dreame.module.util.LogUtil

/**
 * Used as the callback after an intercepted task: whatever that task reports, the given fast
 * command is then executed on the same host and device.
 */
class DeviceControlHelperStartOrStopFastCommand3(private val fastCommandId: Long,private val helper:DeviceControlHelper, private val host: String,
                                                 private val did: String,  private val block: (suspend (Int, String) -> Unit)?) {
    // The code and message of the intercepted task are ignored; the fast command is executed instead.
    suspend operator fun invoke(code: Int, message: String) {
        LogUtil.i("DeviceControlHelper","executingFastCommand.first != fastCommandId  ------------ interceptCurrentTask executeCommand $fastCommandId" )
        helper.executeCommand(host, did,fastCommandId, block)
    }

}
