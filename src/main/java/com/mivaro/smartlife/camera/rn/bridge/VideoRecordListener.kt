/*
 * Reports the result of starting a local video recording to JavaScript. Success stores the start
 * time on the module, emits a recording status and resolves the promise with true. Failure emits
 * onVideoRecordFail with an error code and message, then a failed status, and then resolves with
 * -1 and false.
 */
package com.mivaro.smartlife.camera.rn.bridge

import com.mivaro.smartlife.camera.enums.ErrorCode
import com.mivaro.smartlife.camera.enums.RecordStatus
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.fenrofen.sdk.listener.FenrofenDeviceListener
import com.dormelin.ppsplayer.PPSGLSurfaceView

class VideoRecordListener(
    private val module: FenrofenPlayerModule,
    private val view: PPSGLSurfaceView?,
    private val promise: Promise,
    private val method: String
) : FenrofenDeviceListener {
    
    /**
     * The start time is taken when the SDK confirms the start, not when the recording was
     * requested.
     */
    override fun onSuccess(msg: String?) {
        // 记录开始时间
        module.startVideoRecordTime = System.currentTimeMillis()
        
        // 发送录制开始事件
        val params = Arguments.createMap().apply {
            putInt("videoRecordState", RecordStatus.RECORD_RECORDING.state)
        }
        module.sendEventToJS(view, "onVideoRecordStatusChange", params)
        
        module.resolvePromise(0, true, msg, promise, method)
    }

    override fun onFailed(errorMessage: String?) {
        // 发送录制失败事件
        val errorParams = Arguments.createMap().apply {
            putInt("errorCode", ErrorCode.RECORD_OTHER_ERROR.code)
            putString("message", errorMessage)
        }
        // The failure details are emitted before the status change, and both events go out before
        // the promise is resolved.
        module.sendEventToJS(view, "onVideoRecordFail", errorParams)
        
        // 发送录制状态变化事件
        val statusParams = Arguments.createMap().apply {
            putInt("videoRecordState", RecordStatus.RECORD_FAILED.state)
        }
        module.sendEventToJS(view, "onVideoRecordStatusChange", statusParams)
        
        module.resolvePromise(-1, false, errorMessage, promise, method)
    }
}
