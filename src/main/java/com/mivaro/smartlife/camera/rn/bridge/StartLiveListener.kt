/*
 * Starts the live preview once an earlier device call finishes, calling startPreview with the
 * module's stream id from both onSuccess and onFailed, so the outcome of that call never stops the
 * preview from starting.
 */
package com.mivaro.smartlife.camera.rn.bridge

import com.facebook.react.bridge.Promise
import com.fenrofen.sdk.FenrofenDeviceController
import com.fenrofen.sdk.listener.FenrofenDeviceListener
import com.dormelin.ppsplayer.PPSGLSurfaceView
import kotlin.jvm.internal.Ref

class StartLiveListener(
    private val module: FenrofenPlayerModule,
    private val controllerRef: Ref.ObjectRef<FenrofenDeviceController>,
    private val view: PPSGLSurfaceView,
    private val promise: Promise
) : FenrofenDeviceListener {
    override fun onSuccess(msg: String?) {
        module.startPreview(controllerRef.element, view, module.streamId, promise)
    }
    override fun onFailed(error: String?) {
        module.startPreview(controllerRef.element, view, module.streamId, promise)
    }
}
