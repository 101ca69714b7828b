/*
 * Reports the result of starting a voice talk session: onSuccess sets the module's isVoiceCalling
 * flag, emits a connected voice status and resolves the promise with true, while onFailed clears
 * the flag, emits onVoiceTalkFail with the voice error code and message and resolves with -1 and
 * false.
 */
package com.mivaro.smartlife.camera.rn.bridge

import com.mivaro.smartlife.camera.enums.ErrorCode
import com.mivaro.smartlife.camera.enums.VoiceStatus
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.fenrofen.sdk.listener.FenrofenDeviceListener
import com.dormelin.ppsplayer.PPSGLSurfaceView

class VoiceTalkListener(
    private val module: FenrofenPlayerModule,
    private val view: PPSGLSurfaceView?,
    private val promise: Promise,
    private val method: String
) : FenrofenDeviceListener {

    override fun onSuccess(msg: String?) {
        module.isVoiceCalling = true

        val params = Arguments.createMap().apply {
            putInt("voiceState", VoiceStatus.VOICE_CONNECTED.state)
        }
        module.sendEventToJS(view, "onVoiceTalkStatusChange", params)

        module.resolvePromise(0, true, msg, promise, method)
    }

    override fun onFailed(errorMessage: String?) {
        // Failure sends only the fail event; unlike success, it emits no onVoiceTalkStatusChange
        // event.
        module.isVoiceCalling = false

        val errorParams = Arguments.createMap().apply {
            putInt("errorCode", ErrorCode.VOICE_OTHER_ERROR.code)
            putString("message", errorMessage)
        }
        module.sendEventToJS(view, "onVoiceTalkFail", errorParams)

        module.resolvePromise(-1, false, errorMessage, promise, method)
    }
}
