/*
 * Bridges the SDK alarm-message callback to a suspended coroutine. Whichever callback fires first
 * resumes it, and an error resumes with an empty list instead of throwing.
 */
package com.mivaro.smartlife.camera.utils

import android.dreame.module.util.LogUtil
import com.fenrofen.sdk.bean.CameraInfo
import com.fenrofen.sdk.bean.DeviceAlarmMessage
import com.fenrofen.sdk.callback.IDeviceAlarmMessagesCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class AlertMsgWithVideoCallback(continuation: CancellableContinuation<in List<DeviceAlarmMessage>?>): IDeviceAlarmMessagesCallback {

    /**
     * The cast drops the in-projection so resume can take the list; each isActive check skips
     * continuations already cancelled or resumed.
     */
    @Suppress("UNCHECKED_CAST")
    private val cont = continuation as CancellableContinuation<List<DeviceAlarmMessage>?>

    override fun onError(code: Int, error: String?) {
        if (cont.isActive) cont.resume(emptyList())
        LogUtil.e("FenrofenDeviceManager", "getAlertMsgWithVideo onError code: $code, error: $error")
    }

    override fun onSuccess(list: List<DeviceAlarmMessage>?, pageInfo: CameraInfo?) {
        if (cont.isActive) cont.resume(list)
    }
}
