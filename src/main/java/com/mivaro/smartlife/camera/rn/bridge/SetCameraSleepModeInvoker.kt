/*
 * Sends the requested sleep mode through FenrofenDeviceManager, with an empty first argument, and
 * routes the result to SetCameraSleepModeCallback. The view passed to invoke is not used.
 */
package com.mivaro.smartlife.camera.rn.bridge

import com.mivaro.smartlife.camera.utils.FenrofenDeviceManager
import com.facebook.react.bridge.Promise
import com.dormelin.ppsplayer.PPSGLSurfaceView

/**
 * 设置摄像头休眠模式调用器
 */
class SetCameraSleepModeInvoker(
    private val sleepMode: Int,
    private val module: FenrofenPlayerModule,
    private val promise: Promise,
    private val method: String
) : FenrofenPlayerModule.ViewMethodInvoker {
    override fun invoke(view: PPSGLSurfaceView?) {
        FenrofenDeviceManager.setCameraSleepMode(
            "", sleepMode,
            SetCameraSleepModeCallback(module, promise, method)
        )
    }
}
