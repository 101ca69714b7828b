/*
 * Suspends until connectDevice reports whether the controller in the shared reference connected
 * for the view. If it did, it continues with seekPlaybackSDCard at the given start time. Otherwise
 * it emits an ERROR state and a CHANNEL_DISCONNECT error, then resolves the promise with -1 and a
 * connection-failure message.
 */
package com.mivaro.smartlife.camera.rn.bridge

import com.mivaro.smartlife.camera.enums.ErrorCode
import com.mivaro.smartlife.camera.enums.PlayerUiState
import com.facebook.react.bridge.Promise
import com.fenrofen.sdk.FenrofenDeviceController
import com.dormelin.ppsplayer.PPSGLSurfaceView
import kotlin.jvm.internal.Ref

/**
 * 连接后跳转
 */
internal suspend fun FenrofenPlayerModule.seekToAfterConnect(
    deviceController: Ref.ObjectRef<FenrofenDeviceController>,
    view: PPSGLSurfaceView?,
    startTimeMs: String,
    promise: Promise,
    method: String
) {
    val connected = connectDevice(deviceController.element, view)
    if (connected) {
        seekPlaybackSDCard(view, deviceController.element, startTimeMs, promise, method)
    } else {
        sendPlayInfoChangeEvent(view, PlayerUiState.ERROR)
        sendPlayErrorEvent(view, ErrorCode.CHANNEL_DISCONNECT, "设备连接失败")
        resolvePromise(-1, false, "设备连接失败", promise, method)
    }
}
