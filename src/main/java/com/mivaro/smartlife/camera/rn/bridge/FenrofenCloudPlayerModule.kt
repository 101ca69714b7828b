/*
 * Connects a React Native cloud-playback view to a CloudPlayerController and exposes promise-based
 * methods for playing, pausing, seeking, muting, setting speed, taking screenshots, recording and
 * downloading. Most commands go through getDeviceController. It either reuses the controller held
 * by FenrofenDeviceManager or builds one on the UI thread from the IjkVideoView found by its react
 * tag. It then runs the command and settles the promise through resolvePromise. Player callbacks
 * flow back as view events through sendEventToJS, which needs the ijkVideoView stored when a
 * controller is built. The React methods and the callback object share the recording flag, the
 * cover path, the current play path and the progress.
 */
package com.mivaro.smartlife.camera.rn.bridge

import android.dreame.module.rn.utils.MediaStoreUtil
import android.dreame.module.util.GsonUtils
import android.dreame.module.util.LogUtil
import com.mivaro.smartlife.camera.enums.ErrorCode
import com.mivaro.smartlife.camera.enums.PlayerUiState
import com.mivaro.smartlife.camera.rn.CloudPlayerController
import com.mivaro.smartlife.camera.utils.FenrofenDeviceManager
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.IllegalViewOperationException
import com.facebook.react.uimanager.UIManagerModule
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.fenrofen.sdk.VideoInfo
import com.fenrofen.sdk.callback.ICloudPlayerCallback
import com.fenrofen.sdk.utils.SdkUtils
import com.dormelin.weeye.widget.media.IjkVideoView
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The annotation name and NAME hold the same string, and getName returns it to the bridge.
 */
@ReactModule(name = "FenrofenCloudPlayView")
class FenrofenCloudPlayerModule(private val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    companion object {
        const val NAME = "FenrofenCloudPlayView" // 定义模块名称
        private const val TAG = "FenrofenCloudPlayerModule"
        /**
         * resolvePromise resolves only when code equals SUCCESS_CODE. Any other code, ERROR_CODE
         * included, rejects with the code as text.
         */
        private const val ERROR_CODE = -1
        private const val SUCCESS_CODE = 0
    }

    /**
     * Assigned only where getDeviceController builds a new controller. While it is null,
     * sendEventToJS drops every event.
     */
    private var ijkVideoView: IjkVideoView? = null

    /**
     * Written by recordCloudPlayView before its screenshot request, then read and cleared by
     * showStopRecordVideoView to report the cover together with the finished video.
     */
    private var videoCoverPath = "" //录制的视频封面
    /**
     * The path last handed to play. seekTime replays this path from the requested offset, so a
     * start call must have set it first.
     */
    private var mCurPlayPath = "" //记录当前播放文件
    /**
     * While true, screenshotSuccess skips its event and gallery insert, so the cover image taken
     * when recording starts is not reported as a standalone screenshot.
     */
    private var isRecordVideoing = false //判断是否正在录制

    /**
     * Updated only by upDateProgress. getVideoCurrentSecond divides it by 1000, so it is read as
     * milliseconds.
     */
    private var curProgress: Long = 0L //当前播放的进度

    override fun getName(): String {
        return NAME
    }

    /**
     * Sends a direct event to the stored view's id, so JS receives it as a callback of that view
     * instance. It returns without sending when no view is stored or the emitter lookup gives
     * null.
     */
    private fun sendEventToJS(eventName: String, data: WritableMap) {
        val view = ijkVideoView
        if (view == null) {
            return
        }

        val viewId = view.id // 获取视图 ID
        val eventEmitter = reactContext.getJSModule(RCTEventEmitter::class.java)
        if (eventEmitter == null) {
            return
        }

        //发送事件
        eventEmitter.receiveEvent(viewId, eventName, data)
    }

    /**
     * Builds the onCloudPlayError payload with errorCode taken from the enum's code and a
     * free-text message.
     */
    private fun sendPlayErrorEvent(code:ErrorCode, msg:String) {
        val errorMap = Arguments.createMap().apply {
            putInt("errorCode", code.code)
            putString("message", msg)
        }
        sendEventToJS("onCloudPlayError", errorMap)
    }

    /**
     * Sends the playInfo map. isMuted is true unless a current controller exists and reports not
     * muted, so with no controller it reads true. isRecording and the speed factor are sent as
     * fixed values, and a null state is sent as 0.
     */
    private fun sendPlayInfoEvent(state: PlayerUiState?) {
        val playInfo = Arguments.createMap().apply {
            putBoolean("isMuted", FenrofenDeviceManager.getCurrentCloudPlayerController()?.isMute != false)
            putBoolean("isRecording", false)
            putDouble("currentPlaySpeedFactor", 1.0)
            putInt("playerCoreState", state?.state?:0)
        }
        val event = Arguments.createMap().apply {
            putMap("playInfo", playInfo)
        }

        sendEventToJS("onCloudPlayInfoChange", event)
    }

    // 执行 View 方法（主线程）
    private fun executeViewMethod(viewTag: Int, action: (view: IjkVideoView?) -> Unit) {
        // If the UIManagerModule lookup gives null, the action is never run and only an error is
        // logged.
        val uiManager = reactContext.getNativeModule(UIManagerModule::class.java)
        if (uiManager != null) {
            // resolveView must run inside a UI block; the action later runs on the UI thread, and
            // any exception it throws is logged and swallowed here. A view that cannot be resolved
            // is passed to the action as null.
            uiManager.addUIBlock { nativeViewHierarchyManager ->
                val view: IjkVideoView? = try {
                    // The cast to the nullable type lets a null lookup result through. A view of
                    // another type throws ClassCastException, which is caught below.
                    nativeViewHierarchyManager.resolveView(viewTag) as IjkVideoView?
                } catch (e: IllegalViewOperationException) {
                    LogUtil.e(TAG, "Error resolving view: $viewTag ${e.message}")
                    null // View 未找到
                }catch (e: ClassCastException) {
                    LogUtil.e(TAG, "View is not a DMP2pCameraPlayerView: $viewTag ${e.message}")
                    null // View 不是 IjkVideoView 类型
                }

                // Exceptions from the action are caught here only when a view was found. The null
                // branch calls the action without this guard.
                if (view != null) {
                    try {
                        action(view)
                    } catch (e: Exception) {
                        LogUtil.e(TAG, "Error executing view method for reactTag: $viewTag ${e.message}")
                    }
                } else {
                    LogUtil.i(TAG, "View with reactTag: $viewTag not found")
                    action(null)
                }
            }
        } else {
            LogUtil.e(TAG, "UIManagerModule is null, cannot execute view method for reactTag: $viewTag")
        }
    }

    /**
     * The callback object handed to every CloudPlayerController this module builds. It maps player
     * lifecycle calls to onCloudPlayInfoChange states and turns screenshot and recording results
     * into JS events plus gallery inserts.
     */
    private val ijkPlayerCallBack = object : ICloudPlayerCallback {
        override fun mediaPauseCallback() {
            sendPlayInfoEvent(PlayerUiState.PAUSED)
        }

        override fun mediaPlayFailedCallback() {
            sendPlayInfoEvent(PlayerUiState.ERROR)
        }

        override fun mediaPlayingCallback() {
            sendPlayInfoEvent(PlayerUiState.PLAYING)
        }

        // The end of an item is reported to JS as PLAYBACK_END.
        override fun playNext() {
            sendPlayInfoEvent(PlayerUiState.PLAYBACK_END)
        }

        override fun screenshotSuccess(filePath: String?) {
            // A screenshot taken while recording is the video cover. showStopRecordVideoView
            // reports it later instead.
            if(isRecordVideoing) return
            val filePathMap = Arguments.createMap().apply {
                putString("filePath", "file://$filePath")
            }
            sendEventToJS("onCloudScreenShotSuccess", filePathMap)
            /**
             * 将图片插入系统相册
             */
            try {
                // The gallery name is the current epoch milliseconds plus .jpg. A failed insert is
                // only logged and does not undo the event already sent.
                val displayName =  System.currentTimeMillis().toString() + ".jpg"
                MediaStoreUtil.insertImage(reactContext, filePath, "screenshots", displayName)
            } catch (e: Exception) {
                LogUtil.e(TAG, "snapShot insertImage error: ${e.message}")
            }
            LogUtil.i(TAG, "MediaCallback screenshotSuccess: $filePath")
        }

        // Only stores the position. No event is sent, and JS reads it through
        // getVideoCurrentSecond.
        override fun upDateProgress(progress: Long) {
            curProgress = progress
        }
        // Runs when the player finishes an MP4 recording. Only a recording started by
        // recordCloudPlayView, which raises the flag, produces onCloudVideoRecordSuccess. That
        // event carries the cover image path, not the video path, while the video file goes to the
        // gallery.
        override fun showStopRecordVideoView(filePath: String?) {
            LogUtil.i(TAG, "MediaCallback showStopRecordVideoView: $filePath")
            if (isRecordVideoing) { // 如果正在录制视频
                val filePathMap = Arguments.createMap().apply {
                    putString("filePath", "file://$videoCoverPath")
                }
                //发送事件
                sendEventToJS("onCloudVideoRecordSuccess", filePathMap)
                // Cleared after sending so that a later recording cannot reuse an old cover path.
                videoCoverPath = ""
                /**
                 * 将视频插入系统相册
                 */
                try {
                    val displayName =  System.currentTimeMillis().toString() + ".mp4"
                    MediaStoreUtil.insertVideo(reactContext, filePath, "record", displayName)
                } catch (e: Exception) {
                    LogUtil.e(TAG, "stopRecord insertVideo error: ${e.message}")
                }
            }

            // The flag is reset in both branches, so screenshots are reported again once any
            // recording ends.
            isRecordVideoing = false
        }

        override fun stopRecordVideo() {

        }

    }

    /**
     * Finds or builds the controller and passes it to onSuccess. On failure it rejects the promise
     * itself, so callers settle the promise only in onSuccess. The fast path takes the stored
     * controller. Otherwise it checks again under a lock and then builds a controller in a UI
     * block from the resolved view. The lock is released once the block is queued, so the
     * existence check inside the block covers blocks queued in the meantime. onSuccess runs either
     * on the caller's thread or, when a controller is built, on the UI thread.
     */
    private fun getDeviceController(reactTag: Int, promise: Promise, onSuccess: (deviceController: CloudPlayerController) -> Unit) {
        var deviceController = FenrofenDeviceManager.getCurrentCloudPlayerController()
        if (deviceController != null) {
            onSuccess(deviceController)
        } else {
            val did = FenrofenDeviceManager.getCurrentCloudPlayerDeviceId()
            // With no current device id the call is rejected, since no controller can be built.
            if (did.isNullOrBlank()) {
                resolvePromise(ERROR_CODE, null, "device id is null or blank", promise, "getDeviceController")
                return
            }
            // intern() maps equal id strings to one monitor object, so separate String instances
            // with the same id share this lock.
            synchronized(did.intern()) {
                deviceController = FenrofenDeviceManager.getCurrentCloudPlayerController()
                if (deviceController != null) {
                    onSuccess(deviceController)
                } else {
                    executeViewMethod(reactTag) {
                        try {
                            val existing = FenrofenDeviceManager.getCurrentCloudPlayerController()
                            if (existing != null) {
                                onSuccess(existing)
                            } else if (it != null) {
                                // Storing the view here is what lets sendEventToJS address events
                                // to it.
                                ijkVideoView = it
                                val deviceController = CloudPlayerController(it, ijkPlayerCallBack)
                                // Stored under the current id so that later calls take the fast
                                // path without resolving the view again.
                                FenrofenDeviceManager.setCloudPlayerController(did, deviceController)
                                onSuccess(deviceController)
                            } else {
                                // Reached when the react tag resolves to no IjkVideoView.
                                resolvePromise(ERROR_CODE, null, "get device cloud controller error", promise, "getDeviceController")
                            }
                        } catch (e: Exception) {
                            resolvePromise(ERROR_CODE, null, e.message.toString(), promise, "getDeviceController")
                        }
                    }
                }
            }
        }
    }

    /**
     * Settles every bridge promise in one shape. On SUCCESS_CODE it resolves a map with code, data
     * and msg. Int, Boolean, String and array data keep their types, null becomes a JS null, and
     * anything else becomes a string from GsonUtils.toJson. For example, the Long from
     * getVideoCurrentSecond matches no typed branch and is sent as a string. Any other code
     * rejects with the code text and msg, which falls back to "error" when blank.
     */
    internal fun resolvePromise(code: Int, data: Any?, msg: String?, promise: Promise, methodName: String) {
        try {
            LogUtil.i(TAG, "$methodName called result==> code: $code, msg: $msg")
            if(code == SUCCESS_CODE) {
                val result = Arguments.createMap().apply {
                    
                    putInt("code", code)
                    
                    when (data) {
                        is Int -> putInt("data", data)
                        is Boolean -> putBoolean("data", data)
                        is String -> putString("data", data)
                        is WritableArray -> putArray("data", data)
                        null -> putNull("data")
                        else -> putString("data", GsonUtils.toJson(data))
                    }
                    
                    if (msg.isNullOrBlank()) {
                        putString("msg", "success")
                    } else {
                        putString("msg", msg)
                    }
                }
                promise.resolve(result)
            } else {
                promise.reject(code.toString(), if (msg.isNullOrBlank()) "error" else msg)
            }
        } catch (e: Exception) {
            LogUtil.e(TAG, "$methodName resolving promise error: ${e.message}")
            promise.reject(code.toString(), "Error resolving promise: ${e.message}")
        }
    }

    //[fun]下载云端视频
    @ReactMethod
    fun downloadCloudVideo(reactTag: Int, m3u8Url: String?, timestampMs: String?, promise: Promise) {
        // Converts the cloud playlist described by m3u8Url into an MP4 under the device's
        // cloud_video folder, copies it into the gallery, and resolves true. The work runs in an
        // IO coroutine, and the promise is settled on the main thread.
        LogUtil.i(TAG, "downloadCloudVideo called for reactTag: $reactTag, m3u8Url：$m3u8Url, timestampMs: $timestampMs")
        // m3u8Url carries JSON for a list of VideoInfo, which processVideoConversion parses. It is
        // not a single URL.
        if (m3u8Url.isNullOrBlank()) {
            resolvePromise(ERROR_CODE, false, "m3u8Url is null or blank", promise, "downloadCloudVideo")
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            try {
                // A missing, blank or "0" timestamp is replaced by the current time, so every such
                // download gets a new file name. Any other value reuses the same name, and an
                // existing file skips the conversion.
                val ts = if(timestampMs.isNullOrBlank() || timestampMs == "0") "${System.currentTimeMillis()}" else timestampMs
                // The device id comes from the manager, not from JS, so it is whatever id the
                // manager currently holds, such as one set by startPlayCloudVideo.
                val did = FenrofenDeviceManager.getCurrentCloudPlayerDeviceId()
                val filePath = FenrofenDeviceManager.getDeviceFilePath("cloud_video/", did, "$ts.mp4")

                //判断文件是否存在
                val existFile = File(filePath).exists()
                if(!existFile) {
                    // Conversion errors propagate to the catch below and reject the promise.
                    processVideoConversion(m3u8Url, did, filePath)
                }

                withContext(Dispatchers.Main) {
                    /**
                     * 将视频插入系统相册
                     */
                    try {
                        val displayName =  System.currentTimeMillis().toString() + ".mp4"
                        // A failed gallery insert is only logged, and the promise still resolves
                        // true.
                        MediaStoreUtil.insertVideo(reactContext, filePath, "record", displayName)
                    } catch (e: Exception) {
                        LogUtil.e(TAG, "stopRecord insertVideo error: ${e.message}")
                    }

                    resolvePromise(SUCCESS_CODE, true, "success", promise, "downloadCloudVideo")
                }
            } catch (e: Exception) {
                // Exceptions from path lookup or conversion reject with their message.
                withContext(Dispatchers.Main) {
                    resolvePromise(ERROR_CODE, false, e.message.toString(), promise, "downloadCloudVideo")
                }
            }
        }
    }

    //[fun]获取当前播放时间（秒）
    @ReactMethod
    fun getVideoCurrentSecond(reactTag: Int, promise: Promise) {
        LogUtil.i(TAG, "getVideoCurrentSecond called for reactTag: $reactTag")
        // Integer division truncates, so 12999 ms gives 12. Before any progress callback the
        // answer is 0. No controller is needed, so this works even when none exists.
        val progress = curProgress
        val position = progress / 1000
        LogUtil.i(TAG, "getVideoCurrentSecond position: $position")
        resolvePromise(SUCCESS_CODE, position, "success", promise, "getVideoCurrentSecond")
    }

    //[fun]获取当前播放视频总时长（秒）
    @ReactMethod
    fun getVideoDuration(reactTag: Int, promise: Promise) {
        LogUtil.i(TAG, "getVideoDuration called for reactTag: $reactTag")
        // The duration is read from the controller's view and passed through unchanged. A null
        // videoView resolves with a JS null as data.
        getDeviceController(reactTag, promise) { deviceController ->
            val duration = deviceController.videoView?.duration
            resolvePromise(SUCCESS_CODE, duration, "success", promise, "getVideoDuration")
        }
    }

    //[fun]暂停
    @ReactMethod
    fun pauseCloudVideo(reactTag: Int, promise: Promise) {
        LogUtil.i(TAG, "pauseCloudVideo called for reactTag: $reactTag")
        getDeviceController(reactTag, promise) { deviceController ->
            val videoView = deviceController.videoView
            if (videoView != null && videoView.mTargetState == 4) {
                // 目标状态已是暂停，不再重复暂停
            } else {
                // pause(false) is used here to pause, while resumeCloudVideo calls pause(true) to
                // resume.
                deviceController.pause(false)
            }

            resolvePromise(SUCCESS_CODE, true, "success", promise, "pauseCloudVideo")
        }
    }

    //[fun]录制 mp4 + snap
    @ReactMethod
    fun recordCloudPlayView(reactTag: Int, promise: Promise) {
        LogUtil.i(TAG, "recordCloudPlayView called for reactTag: $reactTag")
        getDeviceController(reactTag, promise) { deviceController ->
            try {
                // The flag is raised before the screenshot request so that screenshotSuccess
                // treats the image as the recording cover. The cover and video names come from
                // separate currentTimeMillis calls, so their numbers may differ.
                isRecordVideoing = true
                val jpgDisplayName =  System.currentTimeMillis().toString() + ".jpg"
                val did = FenrofenDeviceManager.getCurrentCloudPlayerDeviceId()
                videoCoverPath = FenrofenDeviceManager.getDeviceFilePath("record_image/", did, jpgDisplayName)
                deviceController.screenshot(videoCoverPath)

                // 准备录制
                deviceController.startRecordMP4(FenrofenDeviceManager.getDeviceFilePath("record/", did, "${System.currentTimeMillis()}.mp4"))

                // Resolves once recording is requested. The finished file is reported later
                // through onCloudVideoRecordSuccess.
                resolvePromise(SUCCESS_CODE, true, "success", promise, "recordCloudPlayView")
            } catch (e: Exception) {
                resolvePromise(ERROR_CODE, false, e.message.toString(), promise, "recordCloudPlayView")
            }
        }
    }

    //[fun]恢复播放
    @ReactMethod
    fun resumeCloudVideo(reactTag: Int, promise: Promise) {
        LogUtil.i(TAG, "resumeCloudVideo called for reactTag: $reactTag")
        getDeviceController(reactTag, promise) { deviceController ->
            deviceController.pause(true)


            resolvePromise(SUCCESS_CODE, true, "success", promise, "resumeCloudVideo")
            // PLAYING is sent right after resuming, without waiting for the player's own playing
            // callback.
            sendPlayInfoEvent(PlayerUiState.PLAYING)
        }
    }

    //[fun]快进
    @ReactMethod
    fun seekTime(reactTag: Int, seekTime: Int, promise: Promise) {
        LogUtil.i(TAG, "seekTime called for reactTag: $reactTag, seekTime: $seekTime")
        getDeviceController(reactTag, promise) { deviceController ->
            deviceController.stop()

            // The offset is passed as text, the same form startPlayCloudVideo uses with "0". The
            // path comes from mCurPlayPath, so this replays whatever was last started.
            deviceController.play(mCurPlayPath, seekTime.toString())

            resolvePromise(SUCCESS_CODE, true, "success", promise, "seekTime")
        }
    }

    //[fun]静音
    @ReactMethod
    fun setCloudMuted(reactTag: Int, muted: Boolean?, promise: Promise) {
        LogUtil.i(TAG, "setCloudMuted called for reactTag: $reactTag, muted: $muted")
        // A null flag from JS rejects without touching the controller. setCloudPlayRate does the
        // same for a null rate.
        if (muted == null) {
            resolvePromise(ERROR_CODE, false, "muted is null", promise, "setCloudMuted")
        } else {
            getDeviceController(reactTag, promise) { deviceController ->
                deviceController.setMute(muted)

                resolvePromise(SUCCESS_CODE, true, "success", promise, "setCloudMuted")
            }
        }
    }

    //[fun]设置点播播放速度
    @ReactMethod
    fun setCloudPlayRate(reactTag: Int, rate: Double?, promise: Promise) {
        LogUtil.i(TAG, "setPlayRate called for reactTag: $reactTag, rate: $rate")
        if (rate == null) {
            resolvePromise(ERROR_CODE, null, "rate is null", promise, "setCloudMuted")
        } else {
            getDeviceController(reactTag, promise) { deviceController ->
                deviceController.setSpeed(rate)

                resolvePromise(SUCCESS_CODE, true, "success", promise, "setCloudMuted")
            }
        }
    }

    //[fun]拍照
    @ReactMethod
    fun snapCloudPlayView(reactTag: Int, promise: Promise) {
        LogUtil.i(TAG, "snapCloudPlayView called for reactTag: $reactTag")
        getDeviceController(reactTag, promise) { deviceController ->
            val displayName =  System.currentTimeMillis().toString() + ".jpg"
            val did = FenrofenDeviceManager.getCurrentCloudPlayerDeviceId()
            deviceController.screenshot(FenrofenDeviceManager.getDeviceFilePath("screenshot/", did, displayName))

            // Resolves once the screenshot is requested. The file path reaches JS later through
            // onCloudScreenShotSuccess, unless a recording is in progress.
            resolvePromise(SUCCESS_CODE, true, "success", promise, "snapCloudPlayView")
        }
    }

    //[fun]播放视频
    @ReactMethod
    fun startPlayCloudVideo(reactTag: Int, m3u8Url: String?, did: String?, timestampMs: String?, promise: Promise) {
        // Plays a cloud recording. The JSON list in m3u8Url becomes a local playlist path, the
        // device key is set for decryption, and playback starts on the main thread from offset
        // "0". Parsing and file work run in an IO coroutine.
        LogUtil.i(TAG, "startPlayCloudVideo called for reactTag: $reactTag, timestampMs: $timestampMs")
        if (m3u8Url.isNullOrBlank()) {
            resolvePromise(ERROR_CODE, false, "m3u8Url is null or blank", promise, "startPlayCloudVideo")
            return
        }

        // A non-blank did becomes the manager's current id before the controller lookup, so later
        // methods use this device. A blank did keeps the previous one.
        if(!did.isNullOrBlank()) {
            FenrofenDeviceManager.setCurrentCloudPlayerDeviceId(did)
        }

        // LOADING is sent before the controller lookup. If no view is stored yet, sendEventToJS
        // drops it.
        sendPlayInfoEvent(PlayerUiState.LOADING)

        getDeviceController(reactTag, promise) { deviceController ->
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    //parse
                    val videoInfoList = GsonUtils.parseLists(m3u8Url, VideoInfo::class.java)

                    //get device info
                    val deviceBean = FenrofenDeviceManager.getDeviceInfo(did)

                    // Rejects with an empty message, which resolvePromise turns into "error".
                    if (videoInfoList.isNullOrEmpty() || deviceBean == null) {
                        withContext(Dispatchers.Main) {
                            resolvePromise(ERROR_CODE, false, "", promise, "startPlayCloudVideo")
                        }
                        return@launch
                    }

                    deviceController.setPlayOther(true)

                    //get file save path
                    val outputPath = FenrofenDeviceManager.getDeviceFilePath("cloud_video/", did, "${System.currentTimeMillis()}.m3u8")
                    // SdkUtils.getM3U8Path derives the playlist path from the list and the
                    // time-named output path. The result is kept in mCurPlayPath so that seekTime
                    // can replay it.
                    val m3u8Path = SdkUtils.getM3U8Path(videoInfoList, outputPath)
                    mCurPlayPath = m3u8Path

                    //解密
                    val keySet = HashSet<String>().apply {
                        // The key set holds one entry: the licence id formatted from the device
                        // serial number.
                        add(SdkUtils.formatLicenceId(deviceBean.snNum))
                    }
                    deviceController.setDecKey(keySet)

                    withContext(Dispatchers.Main) {
                        // Playback and promise resolution happen on the main thread after the IO
                        // work finishes.
                        deviceController.play(mCurPlayPath, "0")

                        resolvePromise(SUCCESS_CODE, true, "success", promise, "startPlayCloudVideo")
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        resolvePromise(ERROR_CODE, false, e.message.toString(), promise, "startPlayCloudVideo")
                    }
                }
            }
        }
    }

    //[fun]停止播放
    @ReactMethod
    fun stopPlayCloudVideo(reactTag: Int, promise: Promise) {
        LogUtil.i(TAG, "stopPlayCloudVideo called for reactTag: $reactTag")
        getDeviceController(reactTag, promise) { deviceController ->
            deviceController.stop()

            resolvePromise(SUCCESS_CODE, true, "success", promise, "stopPlayCloudVideo")
            // STOPPED is sent directly after stop, without waiting for any player callback.
            sendPlayInfoEvent(PlayerUiState.STOPPED)
            LogUtil.i(TAG, "MediaCallback stopPlayCloudVideo")
        }
    }

    //[fun]停止录制 mp4 + snap
    @ReactMethod
    fun stopRecordCloudPlayView(reactTag: Int, promise: Promise) {
        LogUtil.i(TAG, "stopRecordCloudPlayView called for reactTag: $reactTag")
        getDeviceController(reactTag, promise) { deviceController ->
            deviceController.stopRecordMP4()

            resolvePromise(SUCCESS_CODE, true, "success", promise, "stopRecordCloudPlayView")
        }
    }

    //处理云端视频下载转换
    internal suspend fun processVideoConversion(m3u8Url: String, did: String?, mp4Path :String) = withContext(Dispatchers.IO) {
        //parse
        val deviceBean = FenrofenDeviceManager.getDeviceInfo(did)
        // Both the device record and a non-empty list are required. If either is missing, this
        // throws, and callers turn that into a rejected promise.
        val videoInfoList = GsonUtils.parseLists(m3u8Url, VideoInfo::class.java)
        if (videoInfoList.isNullOrEmpty() || deviceBean == null) {
            throw IllegalArgumentException("videoInfoList is null or empty")
        }

        // Only the first entry's url is checked to choose the download mode.
        val url = videoInfoList[0].url ?: throw IllegalArgumentException("Invalid video URL")

        //get file save path
        val outputPath = FenrofenDeviceManager.getDeviceFilePath("cloud_video/", did, "${System.currentTimeMillis()}.m3u8")

        // The finally block deletes the file at outputPath, whether the download succeeds or
        // throws.
        try {
            // 生成m3u8路径
            val m3u8Path = SdkUtils.getM3U8Path(videoInfoList, outputPath)
            //验证视频格式
            val encryptFormat = url.split("__").getOrNull(1) ?: throw IllegalArgumentException("Invalid video format")
            // 根据格式选择下载方式
            when {
                // The format is the second part of the url after splitting on "__". For example,
                // name__vnX__rest gives vnX, which starts with vn and downloads with an empty key,
                // while any other second part uses the device licence id. A url with no "__"
                // throws.
                encryptFormat.startsWith("vn") -> //标识不加密
                    SdkUtils.downloadMp4FromM3U8(m3u8Path, mp4Path, "")
                else -> {
                    //解密
                    val licenceId = SdkUtils.formatLicenceId(deviceBean.snNum)
                    SdkUtils.downloadMp4FromM3U8(m3u8Path, mp4Path, licenceId)
                }
            }
        } finally {
            // 删除临时文件
            File(outputPath).takeIf { it.exists() }?.delete()
        }
    }

    fun playMP4(
        m3u8Url: String,
        timestampMs: String?,
        promise: Promise,
        deviceController: CloudPlayerController
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                deviceController.setPlayOther(true)

                // A blank or null timestamp becomes "0", which then selects a fresh time-based
                // name. A value such as "1234" maps to 1234.mp4 and that file is reused on later
                // calls.
                val ts = timestampMs.takeIf { !it.isNullOrBlank() } ?: "0"

                //get file save path
                val did = FenrofenDeviceManager.getCurrentCloudPlayerDeviceId()
                val mp4Path = FenrofenDeviceManager.getDeviceFilePath("cloud_video/", did, if (ts == "0") "${System.currentTimeMillis()}.mp4" else "${ts}.mp4")

                //判断文件是否存在
                val existFile = File(mp4Path).exists()
                if(!existFile) {
                    processVideoConversion(m3u8Url, did, mp4Path)
                }

                withContext(Dispatchers.Main) {
                    // mCurPlayPath now points at the MP4, so seekTime replays this file.
                    mCurPlayPath = mp4Path
                    deviceController.play(mCurPlayPath, "0")

                    resolvePromise(SUCCESS_CODE, true, "success", promise, "startPlayCloudVideo")
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    resolvePromise(ERROR_CODE, false, e.message.toString(), promise, "startPlayCloudVideo")
                }
            }
        }
    }

    /**
     * Declares invoke taking a possibly null IjkVideoView, the same shape as the action
     * executeViewMethod runs.
     */
    interface ViewMethodInvoker {
        operator fun invoke(view: IjkVideoView?)
    }

}
