/*
 * Starts two-way voice talk on the controller held in the shared reference. It picks the voice
 * type from the globally tracked device info and attaches a talk listener and a volume listener.
 * The talk listener is given the module, the view, the promise and the tag, so it can report back
 * to JS.
 */
package com.mivaro.smartlife.camera.rn.bridge

import com.mivaro.smartlife.camera.utils.FenrofenDeviceManager
import com.facebook.react.bridge.Promise
import com.fenrofen.sdk.FenrofenDeviceController
import com.dormelin.ppsplayer.PPSGLSurfaceView
import kotlin.jvm.internal.Ref

/**
 * StartVoiceTalkInvoker — 视图方法调用器，启动语音对讲。
 *
 */
class StartVoiceTalkInvoker(
    private val controllerRef: Ref.ObjectRef<FenrofenDeviceController>,
    private val module: FenrofenPlayerModule,
    private val promise: Promise,
    private val tag: String
) : FenrofenPlayerModule.ViewMethodInvoker {

    override fun invoke(view: PPSGLSurfaceView?) {
        // 使用全局 FenrofenDeviceManager 获取设备信息
        val deviceInfo = FenrofenDeviceManager.getCurrentDeviceInfo()
        // A null device info gives a null vtk, and null != 0, so it selects type 2 as any nonzero
        // vtk does; only an explicit vtk of 0 selects type 1.
        val voiceType = if (deviceInfo?.vtk != 0) 2 else 1

        // The controller is read from the reference when invoke runs, so it must already be
        // assigned by then.
        controllerRef.element.startVoiceTalk(
            voiceType,
            VoiceTalkListener(
                module = module,
                view = view,
                promise = promise,
                method = tag
            ),
            VoiceTalkVolumeListener()
        )
    }
}
