/*
 * Sends the requested human-tracking value through the FenrofenUser singleton when run against a
 * player view. A HumanTrackEnableCallback receives the view, shared playing flag, promise and
 * method name, so the outcome is reported back through the module.
 */
package com.mivaro.smartlife.camera.rn.bridge

import com.facebook.react.bridge.Promise
import com.fenrofen.sdk.FenrofenUser
import com.dormelin.ppsplayer.PPSGLSurfaceView
import kotlin.jvm.internal.Ref

/**
 * 人体追踪开关调用器
 */
class HumanTrackEnableInvoker(
    private val enable: Int,
    private val module: FenrofenPlayerModule,
    private val playing: Ref.BooleanRef,
    private val promise: Promise,
    private val method: String
) : FenrofenPlayerModule.ViewMethodInvoker {
    override fun invoke(view: PPSGLSurfaceView?) {
        FenrofenUser.getInstance().setHumanTrack(
            enable,
            HumanTrackEnableCallback(module, enable, view, playing, promise, method)
        )
    }
}
