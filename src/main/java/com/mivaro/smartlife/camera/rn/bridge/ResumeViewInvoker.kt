/*
 * Resumes SD-card playback on the controller held in the shared reference, with a
 * ResumePlaybackListener reporting back for the given view. The reference must already hold a
 * controller when invoke runs, because the !! dereference throws if it is null.
 */
package com.mivaro.smartlife.camera.rn.bridge

import com.facebook.react.bridge.Promise
import com.fenrofen.sdk.FenrofenDeviceController
import com.dormelin.ppsplayer.PPSGLSurfaceView
import kotlin.jvm.internal.Ref

/**
 * 恢复播放调用器
 */
class ResumeViewInvoker(
    private val deviceController: Ref.ObjectRef<FenrofenDeviceController>,
    private val module: FenrofenPlayerModule,
    private val promise: Promise,
    private val method: String
) : FenrofenPlayerModule.ViewMethodInvoker {
    override fun invoke(view: PPSGLSurfaceView?) {
        deviceController.element!!.resumePlaybackSDCard(
            ResumePlaybackListener(
                module,
                view,
                promise,
                method
            )
        )
    }
}
