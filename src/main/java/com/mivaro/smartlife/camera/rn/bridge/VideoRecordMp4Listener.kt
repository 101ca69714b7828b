/*
 * Handles an MP4 recording interruption from the SDK by stopping the recording through the module
 * with no promise of its own, then resolving the original call's promise with -1, false and
 * "record interrupt"; the error code and duration are ignored.
 */
package com.mivaro.smartlife.camera.rn.bridge

import com.facebook.react.bridge.Promise
import com.fenrofen.sdk.FenrofenDeviceController
import com.fenrofen.sdk.listener.FenrofenDeviceRecordMp4Listener
import com.dormelin.ppsplayer.PPSGLSurfaceView
import kotlin.jvm.internal.Ref

class VideoRecordMp4Listener(
    private val module: FenrofenPlayerModule,
    private val controllerRef: Ref.ObjectRef<FenrofenDeviceController>,
    private val view: PPSGLSurfaceView?,
    private val promise: Promise,
    private val method: String
) : FenrofenDeviceRecordMp4Listener {
    override fun recordMp4Interrupt(errorCode: Int, duration: Int) {
        module.stopRecord(controllerRef.element, view, null)
        module.resolvePromise(-1, false, "record interrupt", promise, method)
    }
}
