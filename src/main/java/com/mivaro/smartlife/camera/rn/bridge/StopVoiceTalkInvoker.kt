/*
 * Stops the running voice talk on the controller held in the shared reference. It reports the
 * outcome both as a JS event on the given view and through the promise. On success, it clears the
 * module's voice-calling flag and emits the not-connected voice state. On failure, it emits a
 * voice-talk failure with a generic voice error code and the SDK message.
 */
package com.mivaro.smartlife.camera.rn.bridge

import com.mivaro.smartlife.camera.enums.ErrorCode
import com.mivaro.smartlife.camera.enums.VoiceStatus
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.WritableMap
import com.fenrofen.sdk.FenrofenDeviceController
import com.fenrofen.sdk.listener.FenrofenDeviceListener
import com.dormelin.ppsplayer.PPSGLSurfaceView
import kotlin.jvm.internal.Ref

/**
 * StopVoiceTalkInvoker — 视图方法调用器，停止语音对讲。
 *
 */
class StopVoiceTalkInvoker(
    private val controllerRef: Ref.ObjectRef<FenrofenDeviceController>,
    private val module: FenrofenPlayerModule,
    private val promise: Promise,
    private val tag: String
) : FenrofenPlayerModule.ViewMethodInvoker {

    override fun invoke(view: PPSGLSurfaceView?) {
        controllerRef.element.stopVoiceTalk(object : FenrofenDeviceListener {
            override fun onSuccess(msg: String?) {
                // The flag is cleared only here, so a failed stop leaves it unchanged.
                module.isVoiceCalling = false
                val voiceStateMap: WritableMap = Arguments.createMap()
                // The not-connected state is emitted so that JS sees the same status as for a talk
                // that never connected.
                voiceStateMap.putInt("voiceState", VoiceStatus.VOICE_NOT_CONNECT.state)
                module.sendEventToJS(view, "onVoiceTalkStatusChange", voiceStateMap)
                module.resolvePromise(0, true, msg, promise, tag)
            }

            override fun onFailed(errorStr: String?) {
                val errorMap: WritableMap = Arguments.createMap()
                // Every stop failure uses VOICE_OTHER_ERROR, and the SDK's error text is carried
                // in message.
                errorMap.putInt("errorCode", ErrorCode.VOICE_OTHER_ERROR.code)
                errorMap.putString("message", errorStr)
                module.sendEventToJS(view, "onVoiceTalkFail", errorMap)
                module.resolvePromise(-1, true, errorStr, promise, tag)
            }
        })
    }
}
