/*
 * Suspending extension on the player module that connects the device for a view, then starts the
 * live preview with the module's current stream id; after that, startPreview is responsible for
 * answering the promise.
 */
package com.mivaro.smartlife.camera.rn.bridge

import com.mivaro.smartlife.camera.enums.ErrorCode
import com.mivaro.smartlife.camera.enums.PlayerUiState
import com.facebook.react.bridge.Promise
import com.fenrofen.sdk.FenrofenDeviceController
import com.dormelin.ppsplayer.PPSGLSurfaceView
import kotlin.jvm.internal.Ref

internal suspend fun FenrofenPlayerModule.startLiveAfterConnect(deviceController: Ref.ObjectRef<FenrofenDeviceController>, view: PPSGLSurfaceView, promise: Promise, method: String) {
    val connected = connectDevice(deviceController.element, view)
    if (connected) {
        startPreview(deviceController.element, view, streamId, promise)
    } else {
        // A failed connection gives the view an error state and a channel-disconnect error, and
        // the promise resolves with -1 and no data.
        sendPlayInfoChangeEvent(view, PlayerUiState.ERROR)
        sendPlayErrorEvent(view, ErrorCode.CHANNEL_DISCONNECT, "设备连接失败")
        resolvePromise(-1, null, "设备连接失败", promise, method)
    }
}
