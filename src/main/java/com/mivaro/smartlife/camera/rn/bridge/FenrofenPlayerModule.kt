/*
 * Bridges React Native calls to a camera SDK: JS invokes the @ReactMethod functions here, which
 * control live preview, SD-card playback and download, recording, snapshots, voice talk, PTZ,
 * sleep, night and siren settings, and alarm and cloud-video queries. Most methods first fetch a
 * device controller and check arguments, rejecting early. Methods that need a surface resolve the
 * reactTag to a PPSGLSurfaceView on the UI thread through executeViewMethod. SDK callbacks settle
 * the JS promise through resolvePromise and push player events to the same view through
 * sendEventToJS. Mutable fields carry state between calls: mute flags, the chosen stream id, which
 * tags are live views, cached device parameters, recording paths and the atomic flags that end the
 * delete and download polling loops.
 */
package com.mivaro.smartlife.camera.rn.bridge

import android.annotation.SuppressLint
import android.dreame.module.GlobalMainScope
import android.dreame.module.rn.utils.MediaStoreUtil
import android.dreame.module.util.LogUtil
import com.alibaba.fastjson.JSON
import com.mivaro.smartlife.camera.enums.ErrorCode
import com.mivaro.smartlife.camera.enums.PlayerUiState
import com.mivaro.smartlife.camera.enums.RecordStatus
import com.mivaro.smartlife.camera.enums.SleepMode
import com.mivaro.smartlife.camera.utils.FenrofenDeviceManager
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.module.annotations.ReactModule
import com.facebook.react.uimanager.IllegalViewOperationException
import com.facebook.react.uimanager.NativeViewHierarchyManager
import com.facebook.react.uimanager.UIManagerModule
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.fenrofen.sdk.FenrofenDeviceController
import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.UserRequestManager
import com.fenrofen.sdk.VideoInfo
import com.fenrofen.sdk.bean.CameraInfo
import com.fenrofen.sdk.bean.DeviceAlarmMessage
import com.fenrofen.sdk.bean.DeviceParams
import com.fenrofen.sdk.bean.PatrolBean
import com.fenrofen.sdk.bean.PrefabricationPointBean
import com.fenrofen.sdk.bean.PtzIndexBean
import com.fenrofen.sdk.bean.VideoTimeRecord
import com.fenrofen.sdk.callback.IBaseModelCallback
import com.fenrofen.sdk.callback.ICloudGetShortVideoCallback
import com.fenrofen.sdk.callback.ICloudHaveVideoDaysCallback
import com.fenrofen.sdk.callback.IDeviceAlarmMessageTimeCallbackNew
import com.fenrofen.sdk.callback.IDeviceAlarmMessagesCallback
import com.fenrofen.sdk.callback.IGetDeviceParamsCallback
import com.fenrofen.sdk.callback.IGetPresetListListCallback
import com.fenrofen.sdk.callback.IPtzPropertyCallback
import com.fenrofen.sdk.callback.IResultCallback
import com.fenrofen.sdk.callback.ISetDeviceParamsCallback
import com.fenrofen.sdk.callback.IStringResultCallback
import com.fenrofen.sdk.http.ResponseData
import com.fenrofen.sdk.json.BaseJSONObject
import com.fenrofen.sdk.listener.FenrofenDeviceListener
import com.fenrofen.sdk.listener.FenrofenDeviceVideoStopListener
import com.fenrofen.sdk.utils.GsonUtil
import com.dormelin.ppsplayer.PPSGLSurfaceView
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONArray
import org.json.JSONObject

/**
 * JS finds this module by NAME, which getName returns, so the JS side must use that exact string.
 */
@ReactModule(name = FenrofenPlayerModule.NAME)
class FenrofenPlayerModule(internal val reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    /**
     * resolvePromise treats only SUCCESS_CODE as success; ERROR_CODE and any SDK error code passed
     * through instead make it reject with that code as a string.
     */
    companion object {
        private const val TAG = "FenrofenPlayerModule"
        const val NAME = "FenrofenPlayView"
        private const val SUCCESS_CODE = 0
        private const val ERROR_CODE = -1
    }

    /**
     * previewIsMute applies to tags in liveViewTags and playbackISMute to every other tag.
     * setMuted writes one of them, sendPlayInfoEvent reads them for isMuted, startLive resets
     * playback to muted, and stopConnect resets preview to muted after disconnecting.
     */
    internal var previewIsMute = true
    internal var playbackISMute = true
    /**
     * Zero means no stream has been chosen yet; startLive fills in the device default only while
     * it is zero. The value is sent to JS as videoResolution and is passed to playback start and
     * to the playback day and time queries.
     */
    internal var streamId = 0
    /**
     * Set by stopConnect and cleared by startPreview; the delayed disconnect in stopConnect runs
     * only if the flag is still set when its 500 ms wait ends.
     */
    private var stopConnect = false
    /**
     * These three mirror DeviceParams fields and are overwritten by setDeviceParams each time a
     * play-info event is built; sirenEnable is also overwritten after a successful siren change.
     */
    internal var nightVisionMode = 0
    internal var humanTrackEnable = 0
    private var sirenEnable = 0
    /**
     * Reported to JS as sleepMode. onDeviceSleepOff switches it to the OFF type; startLive and
     * close code 9 switch it back to ON.
     */
    private var deviceSleepStatus = SleepMode.SLEEP_MODE_ON.type
    /**
     * Holds the state last sent in a play-info event; a null state is stored as IDLE.
     */
    private var devicePlayerState = PlayerUiState.PLAYING
    /**
     * Both paths are set when recording starts, from the current time in milliseconds, and are
     * read by stopRecord. The cover path is what JS receives as filePath.
     */
    private var videoRecordPath = ""
    private var videoCoverPath = ""
    internal var isVoiceCalling = false
    /**
     * Internal and read by stopRecord, which subtracts it from the stop time; no method in this
     * class assigns it.
     */
    internal var startVideoRecordTime = 0L
    private var endVideoRecord = 0L
    /**
     * Keyed by reactTag. startLive stores false for its tag, and stop stores true for a live tag
     * when the controller is not connected.
     */
    internal val stopPreview = ConcurrentHashMap<Int, Boolean>()
    /**
     * Tags that have called startLive. Entries are only removed when the module is destroyed, so
     * once a tag is added, stop, setMuted and play-info events treat it as a live view instead of
     * a playback view.
     */
    private var liveViewTags = mutableListOf<Int>()
    /**
     * A var because getDownloadPlaybackVideoPercent replaces it with a new false flag at each
     * start. The loop and stopDownloadPlaybackVideo read the field each time, so both act on
     * whichever instance is current.
     */
    private var stopDownload = AtomicBoolean(false)
    /**
     * Passed to the SDK when an SD-card download is stopped; this class only reads it.
     */
    internal var downloadPlaybackVideoIndex = 0
    /**
     * Replaced by each non-empty alarm message list fetched in getAlarmMessageListForDevice; an
     * empty or null result keeps the previous list.
     */
    internal var deviceAlarmMessage = listOf<DeviceAlarmMessage>()
    /**
     * Cleared when a delete-progress poll starts; set by stopDeleteProgressQuery, which the module
     * also calls when it is destroyed.
     */
    private val stopDeleteQuery = AtomicBoolean(false)

    /**
     * Prefers the cached controller from FenrofenDeviceManager. If there is none, one is created only
     * when a current device id is set. Null means no device is selected or creation failed, and
     * every caller rejects in that case.
     */
    private fun getDeviceController(): FenrofenDeviceController? {
        val deviceController = FenrofenDeviceManager.getCurrentDeviceController()
        if (deviceController != null) return deviceController
        val did = FenrofenDeviceManager.currentDeviceId
        if (did.isNullOrBlank()) {
            return null
        }
        val newDeviceController = FenrofenDeviceManager.createDeviceController(did)
        if (newDeviceController == null) LogUtil.i(TAG, "device controller is null")
        return newDeviceController
    }

    /** The pieces that run on a view take the controller in a holder. */
    private fun <T> ref(value: T): Ref.ObjectRef<T> = Ref.ObjectRef<T>().apply { element = value }

    /**
     * Runs the invoker on the UI thread in a UIManager block, so the view for reactTag exists when
     * it runs. Every failure this method sees rejects the promise: no UIManager, an unknown tag, a
     * view of another type, a null view, or an exception the invoker throws synchronously. On
     * success the invoker alone must settle the promise. Exceptions thrown later in SDK callbacks
     * are outside this try.
     */
    private fun executeViewMethod(
        reactTag: Int,
        promise: Promise,
        invoker: ViewMethodInvoker
    ) {
        // Without the UIManager no block can be queued, so the promise is rejected here, before
        // anything is scheduled.
        val uiManager = reactContext.getNativeModule(UIManagerModule::class.java)
        if (uiManager == null) {
            LogUtil.e(TAG, "UIManagerModule is null, cannot execute view method for reactTag: $reactTag")
            promise.reject("UIMANAGER_NULL", "UIManagerModule is null for reactTag: $reactTag")
            return
        }

        // The block runs after the pending UI batch, not at once, so this method returns before
        // the invoker has run.
        uiManager.addUIBlock { nativeViewHierarchyManager: NativeViewHierarchyManager ->
            val dmPlayerView: PPSGLSurfaceView?
            try {
                // The cast to a nullable type lets a null lookup result through to the else branch
                // below, while a non-null view of another class throws ClassCastException.
                dmPlayerView = nativeViewHierarchyManager.resolveView(reactTag) as PPSGLSurfaceView?
            } catch (e: IllegalViewOperationException) {
                LogUtil.e(TAG, "Error resolving view: $reactTag ${e.message}")
                promise.reject(
                    "VIEW_NOT_FOUND",
                    "Error resolving view: $reactTag",
                    e
                )
                return@addUIBlock
            } catch (e: ClassCastException) {
                LogUtil.e(TAG, "View is not a DMP2pCameraPlayerView: $reactTag ${e.message}")
                promise.reject(
                    "VIEW_TYPE_ERROR",
                    "View is not a DMP2pCameraPlayerView: $reactTag",
                    e
                )
                return@addUIBlock
            }

            // Because of this check the invoker is only ever called with a non-null view, even
            // though its parameter is nullable.
            if (dmPlayerView != null) {
                try {
                    invoker.invoke(dmPlayerView)
                } catch (e: Exception) {
                    LogUtil.e(TAG, "Error executing view method for reactTag: $reactTag ${e.message}")
                    promise.reject(
                        "METHOD_EXECUTION_ERROR",
                        "Error executing view method",
                        e
                    )
                }
            } else {
                LogUtil.i(TAG, "View with reactTag: $reactTag not found")
                promise.reject(
                    "VIEW_NOT_FOUND",
                    "View with reactTag: $reactTag not found"
                )
            }
        }
    }

    /**
     * Settles a promise in one shape for every method. A non-zero code rejects with the code as a
     * string and msg, or "error" if msg is blank. Code 0 resolves a map of code, data and msg,
     * with "success" for a blank msg. The content of a rejected call is ignored. Exceptions raised
     * while building the map become a rejection with the same code.
     */
    internal fun resolvePromise(
        code: Int,
        content: Any?,
        msg: String?,
        promise: Promise,
        methodName: String
    ) {
        try {
            LogUtil.i(TAG, "$methodName called result==> code: $code, msg: $msg")
            if (code != SUCCESS_CODE) {
                promise.reject(
                    code.toString(),
                    if (msg.isNullOrBlank()) "error" else msg
                )
                return
            }
            val writableMap = Arguments.createMap()
            writableMap.putInt("code", code)
            // Int, String, WritableArray and Boolean go to JS as native values and null as null.
            // Every other type, such as a list, a Long or a response object, is sent as a Gson
            // JSON string: the days list [3, 15] arrives as the string "[3,15]", and the Long 5
            // arrives as "5".
            when (content) {
                is Int -> writableMap.putInt("data", content)

                is String -> writableMap.putString("data", content)

                is WritableArray -> writableMap.putArray("data", content)

                is Boolean -> writableMap.putBoolean("data", content)

                null -> writableMap.putNull("data")

                else -> writableMap.putString("data", GsonUtil.toJson(content))
            }
            writableMap.putString("msg",if (msg.isNullOrBlank()) "success" else msg)
            promise.resolve(writableMap)
        } catch (e: Exception) {
            LogUtil.e(TAG, "$methodName resolving promise error: ${e.message}")
            promise.reject(
                code.toString(),
                "Error resolving promise: ${e.message}"
            )
        }

    }

    /**
     * A fun interface, so invokers can be anonymous objects, as here, or the named invoker classes
     * passed by pause, snapShot and the others.
     */
    fun interface ViewMethodInvoker {
        fun invoke(dmP2pCameraPlayerView: PPSGLSurfaceView?)
    }

    /**
     * Emits onPlayError carrying the numeric code of the ErrorCode value; like every event here,
     * it is dropped when the view is null.
     */
    internal fun sendPlayErrorEvent(
        playerView: PPSGLSurfaceView?,
        errorCode: ErrorCode,
        message: String?
    ) {
        val eventData = Arguments.createMap()
        eventData.putInt("errorCode", errorCode.code)
        eventData.putString("message", message)
        sendEventToJS(playerView, "onPlayError", eventData)
    }

    /**
     * Addresses the event to the view's id, which is the reactTag JS used, so RCTEventEmitter
     * delivers it to the component that owns that view. A null view only produces the log line.
     * Exceptions from the emitter are logged and swallowed, so a failed event never breaks the SDK
     * callback that sent it.
     */
    internal fun sendEventToJS(
        playerView: PPSGLSurfaceView?,
        eventName: String,
        eventData: WritableMap?
    ) {
        LogUtil.i(TAG, "sendEventToJS eventName: $eventName, eventData: $eventData")
        if (playerView == null) return
        try {
            val reactTag = playerView.id
            val eventEmitter = reactContext.getJSModule(
                RCTEventEmitter::class.java
            )
            eventEmitter?.receiveEvent(reactTag, eventName, eventData)
        } catch (e: Exception) {
            LogUtil.e(TAG, "sendEventToJS error: ${e.message}")
        }
    }

    /**
     * Clears stopConnect first, so a disconnect still waiting in stopConnect's 500 ms delay is
     * skipped. PreviewListener receives the promise and the name "startPreview", and a fresh close
     * listener is tied to this view.
     */
    internal fun startPreview(
        deviceController: FenrofenDeviceController,
        playerView: PPSGLSurfaceView?,
        streamId: Int,
        promise: Promise,
    ) {
        // A null view rejects at once without touching the SDK.
        if (playerView == null) {
            resolvePromise(ERROR_CODE, null, "view is null", promise, "startPreview")
            return
        }
        stopConnect = false
        val videoStopListener = createVideoStopListener(playerView)
        deviceController.startPreview(
            playerView, streamId,
            PreviewListener(
                deviceController,
                this,
                playerView,
                promise,
                "startPreview"
            ),
            videoStopListener
        )
    }

    /**
     * Suspends until ConnectDeviceListener, which is given the continuation, resumes it with the
     * connection result. A null controller or an exception from startConnect returns false.
     */
    suspend fun connectDevice(
        deviceController: FenrofenDeviceController?,
        playerView: PPSGLSurfaceView?
    ): Boolean {
        LogUtil.i(TAG, "called connectDevice")
        return suspendCancellableCoroutine { continuation ->
            try {
                if (deviceController == null) {
                    // The isActive checks skip resuming a continuation that has already been
                    // cancelled or completed.
                    if (continuation.isActive) {
                        continuation.resume(false)
                    }
                } else {
                    deviceController.startConnect(
                        ConnectDeviceListener(
                            deviceController,
                            continuation,
                            this,
                            playerView
                        )
                    )
                }
            } catch (e: Exception) {
                if (continuation.isActive) {
                    continuation.resume(false)
                }
                LogUtil.i(TAG, "connectDevice onError: ${e.message}")
            }
        }
    }

    /**
     * Sends STOPPED with sleepMode set to the OFF type; three close codes in
     * createVideoStopListener share this path.
     */
    fun onDeviceSleepOff(playerView: PPSGLSurfaceView?) {
        deviceSleepStatus = SleepMode.SLEEP_MODE_OFF.type
        sendPlayInfoChangeEvent(playerView, PlayerUiState.STOPPED)
    }

    /**
     * Success sends a STOPPED play-info event and then resolves true with the SDK content as msg.
     * Failure only rejects; no state event is sent.
     */
    @SuppressLint("ImplicitSamInstance")
    internal fun stopPreview(
        playerView: PPSGLSurfaceView?,
        deviceController: FenrofenDeviceController,
        promise: Promise
    ) {
        deviceController.stopPreview(object : FenrofenDeviceListener {
            override fun onSuccess(content: String?) {
                sendPlayInfoChangeEvent(playerView, PlayerUiState.STOPPED)
                resolvePromise(SUCCESS_CODE, true, content, promise, "stopPreview")
            }

            override fun onFailed(error: String?) {
                resolvePromise(ERROR_CODE, false, error, promise, "stopPreview")
            }

        })
    }

    /**
     * The playback counterpart of stopPreview: same order of event and resolve on success, and
     * only a rejection on failure.
     */
    @SuppressLint("ImplicitSamInstance")
    private fun stopPlaybackSDCard(
        playerView: PPSGLSurfaceView?,
        deviceController: FenrofenDeviceController,
        promise: Promise
    ) {
        deviceController.stopPlaybackSDCard(object : FenrofenDeviceListener {
            override fun onSuccess(content: String?) {
                sendPlayInfoChangeEvent(playerView, PlayerUiState.STOPPED)
                resolvePromise(
                    SUCCESS_CODE, true, content, promise, "stopPlaybackSDCard"
                )
            }

            override fun onFailed(error: String?) {
                resolvePromise(
                    ERROR_CODE, false, error, promise, "stopPlaybackSDCard"
                )
            }

        })
    }

    /**
     * Builds a fresh close listener for one view at each preview, playback or resolution change,
     * so close events reach the view that started the stream. Code 3 sends STOPPED; codes 6, 7 and
     * 8 go through onDeviceSleepOff; code 9 sets sleep to the ON type and sends PLAYING; code 10
     * sends PLAYING without touching sleep state. Any other code is only logged.
     */
    private fun createVideoStopListener(playerView: PPSGLSurfaceView?): FenrofenDeviceVideoStopListener {
        return object : FenrofenDeviceVideoStopListener {
            override fun onVideoClosed(code: Int) {
                LogUtil.i(TAG, "FenrofenDeviceVideoStopListener for code: $code")
                // Close reason codes reported by the SDK
                when (code) {
                    3 -> {
                        sendPlayInfoChangeEvent(
                            playerView,
                            PlayerUiState.STOPPED
                        )
                    }

                    6 -> {
                        onDeviceSleepOff(playerView)
                    }

                    7 -> {
                        onDeviceSleepOff(playerView)
                    }

                    8 -> {
                        onDeviceSleepOff(playerView)
                    }

                    // Unlike code 10, this branch also restores sleep status before sending the
                    // event, so the event carries the ON type.
                    9 -> {
                        deviceSleepStatus = SleepMode.SLEEP_MODE_ON.type
                        sendPlayInfoChangeEvent(
                            playerView,
                            PlayerUiState.PLAYING
                        )
                    }

                    10 -> {
                        sendPlayInfoChangeEvent(
                            playerView,
                            PlayerUiState.PLAYING
                        )
                    }
                }
            }

        }
    }

    /**
     * Refreshes siren, night and tracking fields from device parameters before sending the event,
     * so the event carries current values. Cached parameters give a synchronous send. Without a
     * cache the parameters are fetched and the event is sent in either callback, so JS still gets
     * the state change when the fetch fails, with the previous field values.
     */
    internal fun sendPlayInfoChangeEvent(
        playerView: PPSGLSurfaceView?,
        playerState: PlayerUiState?
    ) {
        if (FenrofenUser.getInstance().getCachedDeviceParams() != null) {
            setDeviceParams(FenrofenUser.getInstance().getCachedDeviceParams())
            sendPlayInfoEvent(playerView, playerState)
        } else {
            FenrofenDeviceManager.getDeviceParams(object : IGetDeviceParamsCallback {
                override fun onFailed(errorCode: Int, errorMsg: String?) {
                    LogUtil.e(TAG, "getDeviceParams error errorCode: $errorCode, errorMsg: $errorMsg")
                    sendPlayInfoEvent(playerView, playerState)
                }

                override fun onSuccess(params: DeviceParams?) {
                    setDeviceParams(params)
                    sendPlayInfoEvent(playerView, playerState)
                }

            })
        }

    }

    /**
     * A null params leaves all three fields at their previous values.
     */
    private fun setDeviceParams(params: DeviceParams?) {
        params?.let {
            sirenEnable = it.soundLightEnable
            nightVisionMode = it.dayNightMode
            humanTrackEnable = it.humanTrackEnable
        }
    }

    /**
     * Builds the onPlayInfoChange payload from module state. isRecording and
     * currentPlaySpeedFactor are fixed values here, not read from the controller.
     */
    private fun sendPlayInfoEvent(
        playerView: PPSGLSurfaceView?,
        playerState: PlayerUiState?
    ) {
        val eventPlayInfoData = Arguments.createMap()
        // The stored state is reported as playerCoreState below, so a null state goes to JS as
        // IDLE.
        devicePlayerState = playerState ?: PlayerUiState.IDLE
        playerView?.let {
            val reactTag = it.id
            // isMuted is chosen by whether the tag is a live view; with a null view the key is
            // left out, and sendEventToJS drops the event in any case.
            val isMuted = if (liveViewTags.contains(reactTag)) previewIsMute else playbackISMute
            eventPlayInfoData.putBoolean("isMuted", isMuted)
        }
        eventPlayInfoData.putInt("videoResolution", streamId)
        eventPlayInfoData.putBoolean("isRecording", false)
        eventPlayInfoData.putDouble("currentPlaySpeedFactor", 1.0)
        eventPlayInfoData.putBoolean("isVoiceCalling", isVoiceCalling)
        eventPlayInfoData.putInt("playerCoreState", devicePlayerState.state)
        eventPlayInfoData.putInt("sleepMode", deviceSleepStatus)
        eventPlayInfoData.putInt("nightMode", nightVisionMode)
        eventPlayInfoData.putInt("aiTrack", humanTrackEnable)
        // ptza is 0 when there is no current device info.
        eventPlayInfoData.putInt("ptza", FenrofenDeviceManager.getCurrentDeviceInfo()?.ptza ?: 0)
        val eventData = Arguments.createMap()
        eventData.putMap("playInfo", eventPlayInfoData)
        sendEventToJS(playerView, "onPlayInfoChange", eventData)
    }

    /**
     * Callers in this class use "-1" as the failure value and "100" when the download ends
     * normally.
     */
    fun sendDownloadPlaybackEvent(
        playerView: PPSGLSurfaceView?,
        percent: String
    ) {
        val eventData = Arguments.createMap()
        eventData.putString("playBackPercent", percent)
        sendEventToJS(
            playerView,
            "onPlayBackPercentChange",
            eventData
        )
    }

    /**
     * Ends any delete-progress poll at its next check and forgets the live tags, so a new bridge
     * instance starts with none.
     */
    override fun onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy()
        stopDeleteProgressQuery()
        liveViewTags.clear()
    }

    override fun getName(): String {
        return NAME
    }

    /**
     * Checks its arguments before resolving the view, sends LOADING, then seeks right away if
     * connected. Otherwise seekToAfterConnect runs in a coroutine with the controller in a holder.
     * startTimeMs is passed to the SDK as the same string JS sent.
     */
    @ReactMethod
    @SuppressLint("SimpleDateFormat")
    fun seekTo(reactTag: Int, startTimeMs: String?, promise: Promise) {
        LogUtil.i(TAG, "seekTo called for reactTag: $reactTag, timestampMs: $startTimeMs")
        val deviceController = getDeviceController()
        if (deviceController == null || startTimeMs == null) {
            resolvePromise(
                ERROR_CODE,
                false,
                "deviceController or startTimeMs is null",
                promise,
                "seekTo"
            )
            return
        }
        // The invoker rechecks for a null view, although executeViewMethod already rejects that
        // case before calling it.
        executeViewMethod(reactTag, promise, object : ViewMethodInvoker {
            override fun invoke(dmP2pCameraPlayerView: PPSGLSurfaceView?) {
                if (dmP2pCameraPlayerView == null) {
                    resolvePromise(
                        ERROR_CODE,
                        false,
                        "View is null",
                        promise,
                        "seekTo"

                    )
                    return
                }
                sendPlayInfoChangeEvent(
                    dmP2pCameraPlayerView,
                    PlayerUiState.LOADING
                )
                // Both branches forward the name "seekTo" as methodName, so any rejection is
                // logged under seekTo.
                if (deviceController.isConnected) {
                    seekPlaybackSDCard(
                        dmP2pCameraPlayerView,
                        deviceController,
                        startTimeMs,
                        promise,
                        "seekTo"
                    )
                } else {
                    GlobalMainScope.launch {
                        seekToAfterConnect(
                            ref(deviceController),
                            dmP2pCameraPlayerView,
                            startTimeMs,
                            promise,
                            "seekTo"
                        )
                    }
                }
            }
        })
    }

    /**
     * Seeking doubles as starting: while a playback session runs, it moves within it; otherwise it
     * opens a new SD-card playback at startTimeMs.
     */
    fun seekPlaybackSDCard(
        playerView: PPSGLSurfaceView?,
        deviceController: FenrofenDeviceController,
        startTimeMs: String,
        promise: Promise,
        methodName: String
    ) {
        val isPlaying = deviceController.isPlaybacking
        if (isPlaying) {
            seekToPlaybackSDCard(
                playerView,
                deviceController,
                startTimeMs,
                promise,
                methodName
            )
        } else {
            startPlaybackSDCard(
                playerView,
                deviceController,
                startTimeMs,
                promise,
                methodName
            )
        }
    }

    /**
     * Failure sends ERROR state, an onPlayError event with PLAY_OTHER_ERROR and the SDK message,
     * then rejects. Success sends PLAYING and resolves true. A new SeekToPlaybackSDCardListener
     * goes with each call.
     */
    fun seekToPlaybackSDCard(
        playerView: PPSGLSurfaceView?,
        deviceController: FenrofenDeviceController,
        startTimeMs: String,
        promise: Promise,
        methodName: String
    ) {
        deviceController.seekPlaybackSDCard(startTimeMs, object : FenrofenDeviceListener {
            override fun onFailed(error: String?) {
                sendPlayInfoChangeEvent(playerView, PlayerUiState.ERROR)
                sendPlayErrorEvent(playerView, ErrorCode.PLAY_OTHER_ERROR, error)
                resolvePromise(ERROR_CODE, false, error, promise, methodName)
            }

            override fun onSuccess(content: String?) {
                sendPlayInfoChangeEvent(playerView, PlayerUiState.PLAYING)
                resolvePromise(SUCCESS_CODE, true, content, promise, methodName)
            }

        }, SeekToPlaybackSDCardListener())
    }

    /**
     * Starts playback at the module's current streamId. PlaybackSdCardListener receives the
     * promise and the caller's method name, so results appear under names such as "seekTo".
     */
    fun startPlaybackSDCard(
        playerView: PPSGLSurfaceView?,
        deviceController: FenrofenDeviceController,
        startTimeMs: String,
        promise: Promise,
        methodName: String
    ) {
        val videoStopListener = createVideoStopListener(playerView)
        deviceController.startPlaybackSDCard(
            playerView,
            streamId,
            startTimeMs,
            PlaybackSdCardListener(
                deviceController,
                this,
                playerView,
                promise,
                methodName
            ),
            videoStopListener
        )
    }

    /**
     * Unlike resume, pause rejects before resolving the view when no playback is running, so a
     * live preview cannot be paused through it.
     */
    @ReactMethod
    fun pause(reactTag: Int, promise: Promise) {
        LogUtil.i(TAG, "pause called for reactTag: $reactTag")
        val deviceController = getDeviceController()
        if (deviceController == null) {
            resolvePromise(
                ERROR_CODE,
                false,
                "deviceController is null",
                promise,
                "pause"
            )
            return
        }
        if (!deviceController.isPlaybacking) {
            resolvePromise(
                ERROR_CODE,
                false,
                "is not playbacking",
                promise,
                "pause"
            )
            return
        }
        executeViewMethod(
            reactTag,
            promise,
            PauseViewInvoker(
                ref(deviceController),
                this@FenrofenPlayerModule,
                promise,
                "pause"
            )
        )
    }

    /**
     * No playback check is made here; the resolved view and the controller holder go to
     * ResumeViewInvoker along with the promise.
     */
    @ReactMethod
    fun resume(reactTag: Int, promise: Promise) {
        LogUtil.i(TAG, "resume called for reactTag: $reactTag")
        val deviceController = getDeviceController()
        if (deviceController == null) {
            resolvePromise(ERROR_CODE, false, "deviceController is null", promise, "resume")
            return
        }
        executeViewMethod(
            reactTag,
            promise,
            ResumeViewInvoker(
                ref(deviceController),
                this@FenrofenPlayerModule,
                promise,
                "resume"
            )
        )
    }

    /**
     * Needs no view and resolves success as soon as setPlaybackSdSpeed returns, so the promise
     * does not carry any reply from the device. The rate is passed on as the Double JS sent.
     */
    @ReactMethod
    fun setPlayRate(reactTag: Int, rate: Double?, promise: Promise) {
        LogUtil.i(TAG, "setPlayRate called for reactTag: $reactTag, rate: $rate")
        val deviceController = getDeviceController()
        if (deviceController == null || rate == null) {
            resolvePromise(
                ERROR_CODE,
                false,
                "deviceController or rate is null",
                promise,
                "setPlayRate"
            )
            return
        }
        deviceController.setPlaybackSdSpeed(rate)
        resolvePromise(SUCCESS_CODE, true, "success", promise, "setPlayRate")
    }

    /**
     * reactTag is only logged, since the cloud calls go through FenrofenUser. All of index, day,
     * month and year must be present, or the call rejects with "did or param is null".
     */
    @ReactMethod
    fun getCloudShortVideo(
        reactTag: Int,
        deviceId: String?,
        index: Int?,
        day: Int?,
        month: Int?,
        year: Int?,
        promise: Promise
    ) {
        LogUtil.i(
            TAG,
            "getCloudShortVideo called for reactTag: $reactTag, deviceId: $deviceId, year: $year, month: $month, day: $day, index: $index"
        )
        // A blank deviceId falls back to the current device id; if that is also blank, the check
        // below rejects.
        val did = deviceId.toString().ifBlank { FenrofenDeviceManager.currentDeviceId }
        if (did.isNullOrBlank() || year == null || month == null || day == null || index == null) {
            resolvePromise(
                ERROR_CODE,
                null,
                "did or param is null",
                promise,
                "getCloudShortVideo"
            )
            return
        }
        FenrofenUser.getInstance()
            .getCloudShortVideo(did, index, year, month, day, object : ICloudGetShortVideoCallback {
                override fun onError(errorCode: Int, errorMsg: String?) {
                    resolvePromise(errorCode, null, errorMsg, promise, "getCloudShortVideo")
                }

                // The video list is sent as a JSON string, the form startPlayCloudVideo takes.
                override fun onSuccess(videos: ArrayList<VideoInfo?>?, startTime: String?, endTime: String?) {
                    resolvePromise(SUCCESS_CODE, videos, "", promise, "getCloudShortVideo")
                }
            })
    }

    /**
     * Returns the days that have cloud short videos in the given month. The ArrayList<Int> reaches
     * JS as a JSON string through resolvePromise's Gson branch, for example "[2,9,30]".
     */
    @ReactMethod
    fun getCloudHaveShortVideoDaysInMonth(
        reactTag: Int,
        deviceId: String?,
        year: Int?,
        month: Int?,
        promise: Promise
    ) {
        LogUtil.i(
            TAG,
            "getCloudHaveShortVideoDaysInMonth called for reactTag: $reactTag, deviceId: $deviceId, year: $year, month: $month"
        )
        val did = deviceId.toString().ifBlank { FenrofenDeviceManager.currentDeviceId }
        if (did.isNullOrBlank() || year == null || month == null) {
            resolvePromise(
                ERROR_CODE,
                null,
                "did or param is null",
                promise,
                "getCloudHaveShortVideoDaysInMonth"
            )
            return
        }
        FenrofenUser.getInstance().getCloudHaveShortVideoDaysInMonth(
            did,
            year,
            month,
            object : ICloudHaveVideoDaysCallback {
                override fun onError(errorCode: Int, errorMsg: String?) {
                    resolvePromise(
                        errorCode,
                        null,
                        errorMsg,
                        promise,
                        "getCloudHaveShortVideoDaysInMonth"
                    )
                }

                override fun onSuccess(content: String?, days: ArrayList<Int>?) {
                    resolvePromise(
                        SUCCESS_CODE,
                        days,
                        "",
                        promise,
                        "getCloudHaveShortVideoDaysInMonth"
                    )
                }

            }
        )
    }

    /**
     * CloudShortVideoTimeRecordCallback receives the date parts, this module and the promise, so
     * it settles the promise from there.
     */
    @ReactMethod
    fun getCloudShortVideoTimeRecordInDay(
        reactTag: Int,
        deviceId: String?,
        day: Int?,
        month: Int?,
        year: Int?,
        promise: Promise
    ) {
        LogUtil.i(
            TAG,
            "getCloudShortVideoTimeRecordInDay called for reactTag: $reactTag, deviceId: $deviceId, year: $year, month: $month, day: $day"
        )
        val did = deviceId.toString().ifBlank { FenrofenDeviceManager.currentDeviceId }
        if (did.isNullOrBlank()
            || year == null || month == null || day == null
        ) {
            resolvePromise(
                ERROR_CODE,
                null,
                "did or param is null",
                promise,
                "getCloudShortVideoTimeRecordInDay"
            )
            return
        }
        FenrofenUser.getInstance()
            .getCloudShortVideoTimeRecordInDay(
                did, year, month, day,
                CloudShortVideoTimeRecordCallback(
                    year, month, day, this@FenrofenPlayerModule,
                    promise, "getCloudShortVideoTimeRecordInDay"
                )
            )
    }

    /**
     * Needs a selected device and a direction. The direction index maps to a command word, and the
     * promise resolves without waiting for any movement.
     */
    @ReactMethod
    fun setPanTiltControl(reactTag: Int, direction: Int?, promise: Promise) {
        LogUtil.i(TAG, "setPanTiltControl called for reactTag: $reactTag, direction: $direction")
        val deviceController = getDeviceController()
        if (deviceController == null || direction == null) {
            resolvePromise(
                ERROR_CODE,
                false,
                "deviceController or direction is null",
                promise,
                "setPanTiltControl"
            )
            return
        }
        // Only 0 to 3 have their own words; any other value such as 7 or -1 falls back to "up".
        val action = when (direction) {
            0 -> "up"
            1 -> "down"
            2 -> "left"
            3 -> "right"
            else -> "up"
        }
        // Movement goes through FenrofenUser, not the controller. The controller is checked only to
        // make sure a device is selected, and the promise resolves as soon as the command is
        // issued.
        FenrofenUser.getInstance().startPTZControl(action)
        resolvePromise(
            SUCCESS_CODE,
            true,
            "success",
            promise,
            "setPanTiltControl"
        )
    }

    /**
     * Issues the stop command through FenrofenUser and resolves at once, the same pattern as
     * setPanTiltControl.
     */
    @ReactMethod
    fun stopPanTiltControl(reactTag: Int, promise: Promise) {
        LogUtil.i(TAG, "stopPanTiltControl called for reactTag: $reactTag")
        val deviceController = getDeviceController()
        if (deviceController == null) {
            resolvePromise(
                ERROR_CODE,
                false,
                "deviceController is null",
                promise,
                "stopPanTiltControl"
            )
            return
        }
        FenrofenUser.getInstance().stopPTZControl()
        resolvePromise(
            SUCCESS_CODE,
            true,
            "success",
            promise,
            "stopPanTiltControl"
        )
    }

    /**
     * Asks for a disconnect that runs 500 ms later on the main thread, and only if no startPreview
     * has cleared the flag in the meantime.
     */
    @ReactMethod
    private fun stopConnect(reactTag: Int, promise: Promise) {
        LogUtil.i(TAG, "stopConnect called for reactTag: $reactTag")
        val deviceController = getDeviceController()
        if (deviceController == null) {
            resolvePromise(
                ERROR_CODE,
                null,
                "deviceController is null",
                promise,
                "stopConnect"
            )
            return
        }
        stopConnect = true
        // When the disconnect runs it uses the current device id at that moment and the controller
        // captured now, then resets voice-call and preview-mute state.
        GlobalMainScope.launch(Dispatchers.Main) {
            delay(500)
            // A preview started in the meantime cancels the disconnect
            if (stopConnect) {
                FenrofenDeviceManager.disconnectDevice(
                    FenrofenDeviceManager.currentDeviceId,
                    deviceController
                )
                isVoiceCalling = false
                previewIsMute = true
            }
        }
    }

    /**
     * Records the tag as a live view, resets playback mute and marks the tag as not stopped, then
     * works on the resolved view. Connected and already previewing: the preview is stopped first
     * and StartLiveListener receives the controller and view. Connected and idle: startPreview
     * runs directly. Not connected: startLiveAfterConnect runs in a coroutine.
     */
    @ReactMethod
    @SuppressLint("ImplicitSamInstance")
    fun startLive(reactTag: Int, promise: Promise) {
        LogUtil.i(TAG, "startLive called for reactTag: $reactTag")
        // The tag is added before the controller check, so even a call that rejects for lack of a
        // controller marks the tag as live for later calls.
        val liveViewTag = reactTag
        if (!liveViewTags.contains(liveViewTag)) {
            liveViewTags.add(liveViewTag)
        }
        val deviceController = getDeviceController()
        if (deviceController == null) {
            resolvePromise(
                ERROR_CODE,
                null,
                "deviceController is null",
                promise,
                "startLive"
            )
            return
        }
        playbackISMute = true
        stopPreview[reactTag] = false
        executeViewMethod(reactTag, promise, object : ViewMethodInvoker {
            override fun invoke(playerView: PPSGLSurfaceView?) {
                if (playerView == null) {
                    resolvePromise(
                        ERROR_CODE,
                        null,
                        "view is null",
                        promise,
                        "startLive"
                    )
                    return
                }
                // Sleep status is set to the ON type before the LOADING event, so the event
                // already reports it.
                deviceSleepStatus = SleepMode.SLEEP_MODE_ON.type
                sendPlayInfoChangeEvent(playerView, PlayerUiState.LOADING)
                val did = FenrofenDeviceManager.currentDeviceId
                // The default comes from the current device and is kept for later calls. A stream
                // chosen earlier, non-zero, is kept across startLive calls.
                if (streamId == 0) {
                    streamId = FenrofenDeviceManager.getDefaultStreamId(did).toInt()
                }
                LogUtil.i(TAG, "startLive streamId: $streamId")
                if (deviceController.isConnected) {
                    if (deviceController.isPreviewing) {
                        deviceController.stopPreview(
                            StartLiveListener(
                                this@FenrofenPlayerModule,
                                ref(deviceController),
                                playerView,
                                promise
                            )
                        )
                    } else {
                        startPreview(deviceController, playerView, streamId, promise)
                    }
                } else {
                    GlobalMainScope.launch {
                        startLiveAfterConnect(ref(deviceController), playerView, promise, "startLive")
                    }
                }
            }
        })
    }

    /**
     * SnapShotInvoker receives the resolved view, the controller holder and the promise, and
     * settles it.
     */
    @ReactMethod
    fun snapShot(reactTag: Int, promise: Promise) {
        LogUtil.i(TAG, "snapShot called for reactTag: $reactTag")
        val deviceController = getDeviceController()
        if (deviceController == null) {
            resolvePromise(
                ERROR_CODE,
                "",
                "deviceController is null",
                promise,
                "snapShot"
            )
            return
        }
        executeViewMethod(
            reactTag,
            promise,
            SnapShotInvoker(
                ref(deviceController),
                this@FenrofenPlayerModule,
                promise,
                "snapShot"
            )
        )
    }

    fun snapShotVideoCover(deviceController: FenrofenDeviceController) {
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        videoCoverPath = FenrofenDeviceManager.getDeviceFilePath(
            "record_image/",
            FenrofenDeviceManager.currentDeviceId,
            fileName
        )
        deviceController.snapshot(videoCoverPath, SnapShotVideoCoverListener())
    }

    /**
     * Chooses what to stop by tag: a live tag stops the preview, any other tag stops SD-card
     * playback. Both settle the promise from their SDK listener.
     */
    @ReactMethod
    fun stop(reactTag: Int, promise: Promise) {
        LogUtil.i(TAG, "stop called for reactTag: $reactTag")
        val deviceController = getDeviceController()
        if (deviceController == null) {
            resolvePromise(ERROR_CODE, false, "deviceController is null", promise, "stop")
            return
        }
        executeViewMethod(reactTag, promise, object : ViewMethodInvoker {
            override fun invoke(playerView: PPSGLSurfaceView?) {
                if (liveViewTags.contains(reactTag)) {
                    // A live view that is not connected is flagged as stopped before the preview
                    // stop is issued.
                    if (!deviceController.isConnected) {
                        stopPreview[reactTag] = true
                    }
                    stopPreview(playerView, deviceController, promise)
                } else {
                    stopPlaybackSDCard(playerView, deviceController, promise)
                }
            }
        })
    }

    /**
     * StartVoiceTalkInvoker receives the resolved view, the controller holder and the promise and
     * settles the promise.
     */
    @ReactMethod
    fun startVoiceTalk(reactTag: Int, promise: Promise) {
        LogUtil.i(TAG, "startVoiceTalk called for reactTag: $reactTag")
        val deviceController = getDeviceController()
        if (deviceController == null) {
            resolvePromise(
                ERROR_CODE,
                null,
                "deviceController is null",
                promise,
                "startVoiceTalk"
            )
            return
        }
        executeViewMethod(
            reactTag,
            promise,
            StartVoiceTalkInvoker(
                ref(deviceController),
                this@FenrofenPlayerModule,
                promise,
                "startVoiceTalk"
            )
        )
    }

    /**
     * The stop counterpart; StopVoiceTalkInvoker settles the promise.
     */
    @ReactMethod
    @SuppressLint("ImplicitSamInstance")
    fun stopVoiceTalk(reactTag: Int, promise: Promise) {
        LogUtil.i(TAG, "stopVoiceTalk called for reactTag: $reactTag")
        val deviceController = getDeviceController()
        if (deviceController == null) {
            resolvePromise(
                ERROR_CODE,
                false,
                "deviceController is null",
                promise,
                "stopVoiceTalk"
            )
            return
        }
        executeViewMethod(
            reactTag,
            promise,
            StopVoiceTalkInvoker(
                ref(deviceController),
                this@FenrofenPlayerModule,
                promise,
                "stopVoiceTalk"
            )
        )
    }

    /**
     * Changes the stream resolution on the resolved view with a new close listener.
     * VideoQualityListener receives the requested quality and the promise.
     */
    @ReactMethod
    fun setVideoQuality(reactTag: Int, quality: Int?, promise: Promise) {
        LogUtil.i(TAG, "setVideoQuality called for reactTag: $reactTag, quality: $quality")
        val deviceController = getDeviceController()
        if (deviceController == null || quality == null) {
            resolvePromise(
                ERROR_CODE,
                false,
                "deviceController or quality is null",
                promise,
                "setVideoQuality"
            )
            return
        }
        executeViewMethod(reactTag, promise, object : ViewMethodInvoker {
            override fun invoke(playerView: PPSGLSurfaceView?) {
                // Passes ERROR_CODE with an empty msg, so the call rejects with "error"; the true
                // content is ignored.
                if (playerView == null) {
                    resolvePromise(
                        ERROR_CODE,
                        true,
                        "",
                        promise,
                        "setVideoQuality"
                    )
                    return
                }
                val videoStopListener: FenrofenDeviceVideoStopListener =
                    createVideoStopListener(playerView)
                deviceController.changeVideoResolution(
                    playerView, quality,
                    VideoQualityListener(
                        this@FenrofenPlayerModule,
                        quality,
                        promise,
                        "setVideoQuality"
                    ),
                    videoStopListener
                )
            }
        })
    }

    /**
     * Sends the sound type to setVoiceTalk and settles the promise from its listener; success
     * resolves with null data.
     */
    @ReactMethod
    fun startSoundChangeWithType(reactTag: Int, sound: Int?, promise: Promise) {
        LogUtil.i(TAG, "startSoundChangeWithType called for reactTag: $reactTag, sound: $sound")
        val deviceController = getDeviceController()
        if (deviceController == null || sound == null) {
            resolvePromise(
                ERROR_CODE,
                false,
                "deviceController or sound is null",
                promise,
                "startSoundChangeWithType"
            )
            return
        }
        deviceController.setVoiceTalk(object : FenrofenDeviceListener {
            override fun onSuccess(content: String?) {
                resolvePromise(
                    SUCCESS_CODE,
                    null,
                    content,
                    promise,
                    "startSoundChangeWithType"
                )
            }

            override fun onFailed(error: String?) {
                resolvePromise(
                    ERROR_CODE,
                    null,
                    error,
                    promise,
                    "startSoundChangeWithType"
                )
            }

        }, sound)
    }

    @ReactMethod
    fun stopSoundChange(reactTag: Int, promise: Promise) {
        LogUtil.i(TAG, "stopSoundChange called for reactTag: $reactTag")
        val deviceController = getDeviceController()
        if (deviceController == null) {
            resolvePromise(
                ERROR_CODE,
                false,
                "deviceController is null",
                promise,
                "stopSoundChange"
            )
            return
        }
        // stopSoundChange makes the same setVoiceTalk call as startSoundChangeWithType, with 0 as
        // the type.
        deviceController.setVoiceTalk(object : FenrofenDeviceListener {
            override fun onSuccess(content: String?) {
                resolvePromise(
                    SUCCESS_CODE,
                    true,
                    content,
                    promise,
                    "stopSoundChange"
                )
            }

            override fun onFailed(error: String?) {
                resolvePromise(
                    ERROR_CODE,
                    false,
                    error,
                    promise,
                    "stopSoundChange"
                )
            }
        }, 0)
    }

    /**
     * Goes through FenrofenUser and needs no controller. A failure keeps the cached sirenEnable
     * and passes the SDK error code to resolvePromise.
     */
    @ReactMethod
    fun setFloodCameraSirenOn(reactTag: Int, sirenOn: Int?, promise: Promise) {
        LogUtil.i(TAG, "setFloodCameraSirenOn called for reactTag: $reactTag, sirenOn: $sirenOn")
        if (sirenOn == null) {
            resolvePromise(
                ERROR_CODE,
                false,
                "sirenOn is null",
                promise,
                "setFloodCameraSirenOn"
            )
            return
        }
        // Sending on (1) while the cached state is already on (1) sends 0 instead, so a repeated
        // "on" switches the siren off. On success the cache stores the value sent, not the
        // requested value.
        val enable = if (sirenEnable == 1 && sirenOn == 1) 0 else sirenOn
        FenrofenUser.getInstance().setFlightSirenEnable(enable, object : ISetDeviceParamsCallback {
            override fun onSuccess() {
                sirenEnable = enable
                resolvePromise(
                    SUCCESS_CODE,
                    true,
                    "",
                    promise,
                    "setFloodCameraSirenOn"
                )
            }

            override fun onFailed(errorCode: Int, errorMsg: String?) {
                resolvePromise(
                    errorCode,
                    false,
                    errorMsg,
                    promise,
                    "setFloodCameraSirenOn"
                )
            }

        })
    }

    /**
     * minDuration and maxDuration are only logged. The recording path is built first, then the
     * cover snapshot sets videoCoverPath, then recording starts. Both listeners receive the view
     * and promise, and VideoRecordMp4Listener also receives the controller holder.
     */
    @ReactMethod
    fun startVideoRecord(reactTag: Int, minDuration: Int?, maxDuration: Int?, promise: Promise) {
        LogUtil.i(
            TAG,
            "startVideoRecord called for reactTag: $reactTag, minDuration: $minDuration, maxDuration: $maxDuration"
        )
        val deviceController = getDeviceController()
        if (deviceController == null) {
            resolvePromise(
                ERROR_CODE,
                false,
                "deviceController is null",
                promise,
                "startVideoRecord"
            )
            return
        }
        executeViewMethod(reactTag, promise, object : ViewMethodInvoker {
            override fun invoke(playerView: PPSGLSurfaceView?) {
                // File names come from the current time in milliseconds, so two starts within the
                // same millisecond would get the same name.
                val fileName = System.currentTimeMillis().toString() + ".mp4"
                val did = FenrofenDeviceManager.currentDeviceId
                videoRecordPath = FenrofenDeviceManager.getDeviceFilePath("record/", did, fileName)
                snapShotVideoCover(deviceController)
                deviceController.startRecordMP4(
                    videoRecordPath,
                    VideoRecordListener(
                        this@FenrofenPlayerModule,
                        playerView,
                        promise,
                        "startVideoRecord"
                    ),
                    VideoRecordMp4Listener(
                        this@FenrofenPlayerModule,
                        ref(deviceController),
                        playerView,
                        promise,
                        "startVideoRecord"
                    )
                )
            }
        })
    }

    /**
     * Resolves the view so that stopRecord can address its events to it.
     */
    @ReactMethod
    fun stopVideoRecord(reactTag: Int, promise: Promise) {
        LogUtil.i(TAG, "stopVideoRecord called for reactTag: $reactTag")
        val deviceController = getDeviceController()
        if (deviceController == null) {
            resolvePromise(
                ERROR_CODE,
                false,
                "deviceController is null",
                promise,
                "stopVideoRecord"
            )
            return
        }
        executeViewMethod(reactTag, promise, object : ViewMethodInvoker {
            override fun invoke(playerView: PPSGLSurfaceView?) {
                stopRecord(deviceController, playerView, promise)
            }
        })
    }

    /**
     * promise may be null; then failure is only logged and success only sends events. On failure
     * JS gets onVideoRecordFail and then a RECORD_FAILED status. On success JS gets success,
     * duration and RECORD_IDLE status events, the promise resolves, and the recorded file at
     * videoRecordPath is added to the media store.
     */
    @SuppressLint("ImplicitSamInstance")
    fun stopRecord(
        deviceController: FenrofenDeviceController,
        playerView: PPSGLSurfaceView?,
        promise: Promise?
    ) {
        deviceController.stopRecordMP4(object : FenrofenDeviceListener {
            override fun onFailed(error: String?) {
                val eventData = Arguments.createMap()
                eventData.putInt("errorCode", ErrorCode.RECORD_OTHER_ERROR.code)
                eventData.putString("message", error)
                sendEventToJS(
                    playerView,
                    "onVideoRecordFail",
                    eventData
                )
                val eventStatusData = Arguments.createMap()
                eventStatusData.putInt("videoRecordState", RecordStatus.RECORD_FAILED.state)
                sendEventToJS(
                    playerView,
                    "onVideoRecordStatusChange",
                    eventStatusData
                )
                if (promise != null) {
                    resolvePromise(
                        ERROR_CODE,
                        false,
                        error,
                        promise,
                        "stopRecord"
                    )
                } else LogUtil.e(TAG, "stopRecordMP4 error: $error")
            }

            override fun onSuccess(content: String?) {
                endVideoRecord = System.currentTimeMillis()
                // Integer division by 1000 of the elapsed milliseconds: a start at 1000000 and a
                // stop at 1012500 give 12, which is sent as durationMs in both events below.
                val durationInMillis = (endVideoRecord - startVideoRecordTime) / 1000L
                val eventData = Arguments.createMap()
                eventData.putString("filePath", "file://$videoCoverPath")
                eventData.putInt("durationMs", durationInMillis.toInt())
                sendEventToJS(
                    playerView,
                    "onVideoRecordSuccess",
                    eventData
                )
                val eventDurationData = Arguments.createMap()
                eventDurationData.putInt("durationMs", durationInMillis.toInt())
                sendEventToJS(
                    playerView,
                    "onVideoRecordDuration",
                    eventDurationData
                )
                val eventStatusData = Arguments.createMap()
                eventStatusData.putInt("videoRecordState", RecordStatus.RECORD_IDLE.state)
                sendEventToJS(
                    playerView,
                    "onVideoRecordStatusChange",
                    eventStatusData
                )
                // The promise is settled before the media-store insert, so an insert failure
                // cannot change the result; it is only logged.
                if (promise != null) {
                    resolvePromise(
                        SUCCESS_CODE,
                        true,
                        content,
                        promise,
                        "stopRecord"
                    )
                }
                // The media-store entry gets a new timestamp name, not the name of the file under
                // record/.
                try {
                    val mp4FileName = System.currentTimeMillis().toString() + ".mp4"
                    MediaStoreUtil.insertVideo(
                        reactContext,
                        videoRecordPath,
                        "record",
                        mp4FileName
                    )
                } catch (e: Exception) {
                    LogUtil.e(TAG, "stopRecord insertVideo error: ${e.message}")
                }

            }
        })
    }

    /**
     * Each supported quality is converted with toInt and pushed as a native array. Any exception
     * rejects with its message, and the empty array passed with it is ignored.
     */
    @ReactMethod
    fun getVideoSupportQualities(reactTag: Int, promise: Promise) {
        LogUtil.i(TAG, "getVideoSupportQualities called for reactTag: $reactTag")
        try {
            val qualities = FenrofenDeviceManager.getDeviceSupportQualities()
            val qualityArray = Arguments.createArray()
            for (quality in qualities) {
                qualityArray.pushInt(quality.toInt())
            }
            resolvePromise(
                SUCCESS_CODE,
                qualityArray,
                "success",
                promise,
                "getVideoSupportQualities"
            )
        } catch (e: Exception) {
            resolvePromise(
                ERROR_CODE,
                Arguments.createArray(),
                e.message.toString(),
                promise,
                "getVideoSupportQualities"
            )
        }
    }

    /**
     * Queries the SD card with the module's current streamId, so the result can depend on the
     * stream chosen in startLive. PlaybackDaysCallback receives month, year and the promise.
     */
    @ReactMethod
    fun getPlaybackVideoDaysInMonth(reactTag: Int, month: Int?, year: Int?, promise: Promise) {
        LogUtil.i(
            TAG,
            "getPlaybackVideoDaysInMonth called for reactTag: $reactTag, year: $year, month: $month"
        )
        val deviceController = getDeviceController()
        if (deviceController == null || year == null || month == null) {
            resolvePromise(
                ERROR_CODE,
                null,
                "deviceController or param is null",
                promise,
                "getPlaybackVideoDaysInMonth"
            )
            return
        }
        deviceController.getPlaybackVideoDaysInMonth(
            year,
            month,
            streamId,
            PlaybackDaysCallback(
                month,
                year,
                this@FenrofenPlayerModule,
                promise,
                "getPlaybackVideoDaysInMonth"
            )
        )
    }

    /**
     * Like the month query, but for one day; PlaybackVideoTimesListener receives all three date
     * parts and settles the promise.
     */
    @ReactMethod
    fun getPlaybackVideoTimesInDay(
        reactTag: Int,
        day: Int?,
        month: Int?,
        year: Int?,
        promise: Promise
    ) {
        LogUtil.i(
            TAG,
            "getPlaybackVideoTimesInDay called for reactTag: $reactTag, year: $year, month: $month, day: $day"
        )
        val deviceController = getDeviceController()
        if (deviceController == null || year == null || month == null || day == null) {
            resolvePromise(
                ERROR_CODE,
                null,
                "deviceController or param is null",
                promise,
                "getPlaybackVideoTimesInDay"
            )
            return
        }
        deviceController.getPlaybackVideoTimesInDay(
            year,
            month,
            day,
            streamId,
            PlaybackVideoTimesListener(
                year,
                month,
                day,
                this@FenrofenPlayerModule,
                promise,
                "getPlaybackVideoTimesInDay"
            )
        )
    }

    /**
     * Deletes a day's cloud alert events through delAlertEventByDay, which receives only the
     * device id and deleteDay.
     */
    @ReactMethod
    fun deleteSystemMessagesCloud2(
        reactTag: Int,
        deviceID: Double?,
        deleteDay: String?,
        hour: Int?,
        minute: Int?,
        aiTypes: ReadableArray?,
        promise: Promise
    ) {
        LogUtil.i(
            TAG,
            "deleteSystemMessagesCloud2 called for reactTag: $reactTag, deviceID: ${deviceID?.toLong()}, deleteDay: $deleteDay"
        )
        // JS numbers arrive as Double, and toLong drops any fraction: 12345.0 becomes "12345". A
        // null id becomes "" and falls back to the current device id.
        val did = deviceID?.toLong()?.toString().orEmpty()
        val didStr = did.ifBlank { FenrofenDeviceManager.currentDeviceId }
        if (didStr.isNullOrBlank() || deleteDay == null) {
            resolvePromise(
                ERROR_CODE,
                false,
                "did or deleteDay is null",
                promise,
                "deleteSystemMessagesCloud2"
            )
            return
        }
        FenrofenUser.getInstance().delAlertEventByDay(didStr, deleteDay, object : IResultCallback {
            override fun onError(errorCode: Int, errorMsg: String?) {
                resolvePromise(
                    errorCode,
                    false,
                    errorMsg,
                    promise,
                    "deleteSystemMessagesCloud2"
                )
            }

            override fun onSuccess() {
                resolvePromise(
                    SUCCESS_CODE,
                    true,
                    "success",
                    promise,
                    "deleteSystemMessagesCloud2"
                )
            }

        })
    }

    /**
     * Writes the mute flag that belongs to the tag's kind of view, then applies it to the
     * controller and resolves at once.
     */
    @ReactMethod
    fun setMuted(reactTag: Int, muted: Boolean?, promise: Promise) {
        LogUtil.i(TAG, "setMuted called for reactTag: $reactTag, muted: $muted")
        val deviceController = getDeviceController()
        if (deviceController == null || muted == null) {
            resolvePromise(
                ERROR_CODE,
                false,
                "deviceController or muted is null",
                promise,
                "setMuted"
            )
            return
        }
        if (liveViewTags.contains(reactTag)) previewIsMute = muted
        else playbackISMute = muted
        deviceController.setMute(muted)
        resolvePromise(SUCCESS_CODE, true, "success", promise, "setMuted")
    }

    /**
     * Here type is the reactTag. Whether the controller is playing back or previewing is read now,
     * before the UI block runs, and passed in a holder; with no controller it is false.
     * DayNightVisionModeInvoker receives it along with the mode and promise.
     */
    @ReactMethod
    fun setDayNightVisionMode(type: Int, mode: Int?, promise: Promise) {
        LogUtil.i(TAG, "setDayNightVisionMode called for reactTag: $type, mode: $mode")
        if (mode == null) {
            resolvePromise(ERROR_CODE, false, "mode is null", promise, "setDayNightVisionMode")
            return
        }
        val deviceController = getDeviceController()
        val isPlayer =
            if (deviceController != null) deviceController.isPlaybacking || deviceController.isPreviewing else false
        executeViewMethod(
            type,
            promise,
            DayNightVisionModeInvoker(
                mode,
                this@FenrofenPlayerModule,
                Ref.BooleanRef().apply { element = isPlayer },
                promise,
                "setDayNightVisionMode"
            )
        )
    }

    /**
     * Same shape as setDayNightVisionMode: type is the reactTag and the playing flag is read
     * before the UI block runs.
     */
    @ReactMethod
    fun setHumanTrackEnable(type: Int, enable: Int?, promise: Promise) {
        LogUtil.i(TAG, "setHumanTrackEnable called for reactTag: $type, enable: $enable")
        if (enable == null) {
            resolvePromise(ERROR_CODE, false, "enable is null", promise, "setHumanTrackEnable")
            return
        }
        val deviceController = getDeviceController()
        val isPlayer =
            if (deviceController != null) deviceController.isPlaybacking || deviceController.isPreviewing else false
        executeViewMethod(
            type,
            promise,
            HumanTrackEnableInvoker(
                enable,
                this@FenrofenPlayerModule,
                Ref.BooleanRef().apply { element = isPlayer },
                promise,
                "setHumanTrackEnable"
            )
        )
    }

    /**
     * Needs no controller; SetCameraSleepModeInvoker receives the mode, this module and the
     * promise.
     */
    @ReactMethod
    fun setCameraSleepMode(type: Int, mode: Int?, promise: Promise) {
        LogUtil.i(TAG, "setCameraSleepMode called for reactTag: $type, mode: $mode")
        if (mode == null) {
            resolvePromise(ERROR_CODE, false, "mode is null", promise, "setCameraSleepMode")
            return
        }
        executeViewMethod(
            type,
            promise,
            SetCameraSleepModeInvoker(
                mode,
                this@FenrofenPlayerModule,
                promise,
                "setCameraSleepMode"
            )
        )
    }

    /**
     * Fetches alert messages for a device and day around the given time and direction. aiTypes
     * narrows the event types, and each message becomes a flat map. The whole list reaches JS as
     * one Gson JSON string.
     */
    @ReactMethod
    fun getAlarmMessageListForDevice(
        reactTag: Int,
        deviceId: Double?,
        day: String?,
        time: String?,
        direction: Int?,
        type: Int?,
        aiTypes: ReadableArray?,
        promise: Promise
    ) {
        LogUtil.i(
            TAG,
            "getAlarmMessageListForDevice called for reactTag: $reactTag, deviceId: ${deviceId?.toLong()} , day: $day, time: $time, direction: $direction, eventType: $type, aiTypes: $aiTypes "
        )
        // The same id handling as deleteSystemMessagesCloud2; the resulting id string is later
        // parsed back to a Long for the SDK call.
        val did = deviceId?.toLong()?.toString().orEmpty()
        val didStr = did.ifBlank { FenrofenDeviceManager.currentDeviceId }
        if (didStr.isNullOrBlank() || day == null || time == null || direction == null || type == null) {
            resolvePromise(
                ERROR_CODE,
                null,
                "param is null",
                promise,
                "getAlarmMessageListForDevice"
            )
            return
        }
        // Numbers are taken as ints, numeric strings are parsed, and any other string becomes 0;
        // null, map and array entries are skipped. ["3", 5, "x", null] gives [3, 5, 0].
        val list = mutableListOf<Int>()
        if (aiTypes != null) {
            for (i in 0 until aiTypes.size()) {
                when (aiTypes.getType(i)) {
                    ReadableType.Number -> list.add(aiTypes.getInt(i))
                    ReadableType.String -> list.add(aiTypes.getString(i)?.toIntOrNull() ?: 0)
                    else -> {}
                }
            }
        }
        val aiTypesArray = list.toIntArray()
        FenrofenUser.getInstance().getAlertMsgWithVideo(
            didStr.toLong(),
            day,
            time,
            direction,
            type,
            aiTypesArray,
            object : IDeviceAlarmMessagesCallback {
                override fun onSuccess(
                    messages: List<DeviceAlarmMessage>?,
                    cameraInfo: CameraInfo?
                ) {
                    val result = mutableListOf<Map<String, Any>>()
                    if (!messages.isNullOrEmpty()) {
                        deviceAlarmMessage = messages
                        messages.forEach {
                            val alarmImages = arrayOf(it.imageUrl)
                            // The video URL is JSON-encoded again, so a plain URL arrives wrapped
                            // in quotes; a missing URL gives "".
                            val m3u8Url =
                                if (!it.videoUrl.isNullOrEmpty()) GsonUtil.toJson(it.videoUrl) else ""
                            result.add(
                                mapOf(
                                    "msgID" to it.msgID,
                                    "ownerID" to it.userID,
                                    "deviceID" to it.deviceID,
                                    "alarmTime" to it.eventTime,
                                    "msgType" to it.imageAlertType,
                                    "alarmImages" to alarmImages,
                                    "m3u8Url" to m3u8Url,
                                    "videoDuration" to it.videoDuration,
                                    "aiVideoInfos" to GsonUtil.toJson(it.aiVideoInfoList)
                                )
                            )
                        }
                    }
                    // With no messages the promise still resolves, with the JSON string "[]".
                    resolvePromise(SUCCESS_CODE, result, "", promise, "getAlarmMessageListForDevice")
                }

                override fun onError(
                    errorCode: Int,
                    errorMsg: String?
                ) {
                    resolvePromise(
                        errorCode,
                        null,
                        errorMsg,
                        promise,
                        "getAlarmMessageListForDevice"
                    )
                }

            }
        )
    }

    /**
     * Reads a nested JSON response shaped {"result":{"msg":[...]}} and returns every msg entry as
     * a string. For example, msg ["01", 15] gives the JSON string "[\"01\",\"15\"]". Any other
     * shape rejects, and because msg is "" the message becomes "error".
     */
    @ReactMethod
    fun getAlarmMessageDaysCount(reactTag: Int, deviceId: Double?, month: String?, promise: Promise) {
        LogUtil.i(
            TAG,
            "getAlarmMessageDaysCount called for reactTag: $reactTag, deviceId: ${deviceId?.toLong()}, month: $month"
        )
        val did = deviceId?.toLong()?.toString().orEmpty()
        val didStr = did.ifBlank { FenrofenDeviceManager.currentDeviceId }
        if (didStr.isNullOrBlank() || month == null) {
            resolvePromise(ERROR_CODE, null, "did or month is null", promise, "getAlarmMessageDaysCount")
            return
        }
        FenrofenUser.getInstance()
            .getAlertListRed(didStr, month, object : IBaseModelCallback<ResponseData> {
                override fun onSuccess(data: ResponseData?) {
                    if (data != null && data.result != null) {
                        // data.result is parsed as JSON text, so it must hold a JSON object
                        // string.
                        val resultObj = JSONObject(data.result)
                        if (resultObj.has("result")) {
                            val messagesObj = resultObj.getJSONObject("result")
                            if (messagesObj.has("msg")) {
                                val msgArray = messagesObj.getJSONArray("msg")
                                val dayList = mutableListOf<String>()
                                for (i in 0 until msgArray.length()) {
                                    val day = msgArray.get(i).toString()
                                    dayList.add(day)
                                }
                                resolvePromise(
                                    SUCCESS_CODE,
                                    dayList,
                                    "",
                                    promise,
                                    "getAlarmMessageDaysCount"
                                )
                                return
                            }
                        }
                    }
                    resolvePromise(
                        ERROR_CODE,
                        data,
                        "",
                        promise,
                        "getAlarmMessageDaysCount"
                    )
                }

                override fun onFailed(errorCode: Int, errorMsg: String?) {
                    resolvePromise(
                        errorCode,
                        null,
                        errorMsg,
                        promise,
                        "getAlarmMessageDaysCount"
                    )
                }
            })
    }

    /**
     * Sorts a day's alarm records into JSON arrays by recordType. Each entry is the date string
     * followed by the start time as zero-padded HHmmss: date "D", hour 7, minute 5 and second 9
     * give "D070509". Records of any type not listed are dropped. Every key is always written,
     * empty when nothing matched, and a null list gives all arrays empty.
     */
    @SuppressLint("DefaultLocale")
    fun convertAlarmEventListToJson(
        date: String,
        enable: String,
        list: ArrayList<VideoTimeRecord>?
    ): BaseJSONObject {
        val dto = BaseJSONObject()
        val dateArray = JSONArray()
        val humanDateArray = JSONArray()
        val aihumanDateArray = JSONArray()
        val carDateArray = JSONArray()
        val packageDateArray = JSONArray()
        val petDateArray = JSONArray()
        val dogDateArray = JSONArray()
        val fireDateArray = JSONArray()
        val coverfaceDateArray = JSONArray()
        val liedownDateArray = JSONArray()
        val nofaceDateArray = JSONArray()
        val bellDateArray = JSONArray()
        val cryDateArray = JSONArray()
        val callDateArray = JSONArray()
        val tearDateArray = JSONArray()
        val decibelDateArray = JSONArray()
        val aibabyDateArray = JSONArray()
        val airdryDateArray = JSONArray()
        val airhumidDateArray = JSONArray()
        val babydangerareaDateArray = JSONArray()
        val faceDateArray = JSONArray()
        val hightempDateArray = JSONArray()
        val lowtempDateArray = JSONArray()
        val safetyDateArray = JSONArray()
        list?.forEach {
            val timeStr = String.format(
                "%s%02d%02d%02d",
                date,
                it.StartHour,
                it.StartMinute,
                it.StartSecond
            )
            // Only the pir constant and the literal values listed have arrays; matching is exact,
            // so the order of branches does not matter.
            when (it.recordType) {
                VideoTimeRecord.TYPE_PIR -> dateArray.put(timeStr)
                21 -> humanDateArray.put(timeStr)
                20 -> aihumanDateArray.put(timeStr)
                17 -> carDateArray.put(timeStr)
                19 -> packageDateArray.put(timeStr)
                18 -> petDateArray.put(timeStr)
                14 -> dogDateArray.put(timeStr)
                39 -> fireDateArray.put(timeStr)
                28 -> coverfaceDateArray.put(timeStr)
                29 -> liedownDateArray.put(timeStr)
                38 -> nofaceDateArray.put(timeStr)
                3 -> bellDateArray.put(timeStr)
                7 -> cryDateArray.put(timeStr)
                9 -> callDateArray.put(timeStr)
                10 -> tearDateArray.put(timeStr)
                6 -> decibelDateArray.put(timeStr)
            }
        }
        dto.put("alertDate", dateArray)
        dto.put("humanDate", humanDateArray)
        dto.put("aihumanDate", aihumanDateArray)
        dto.put("carDate", carDateArray)
        dto.put("packageDate", packageDateArray)
        dto.put("petDate", petDateArray)
        dto.put("dogDate", dogDateArray)
        dto.put("fireDate", fireDateArray)
        dto.put("coverfaceDate", coverfaceDateArray)
        dto.put("liedownDate", liedownDateArray)
        dto.put("nofaceDate", nofaceDateArray)
        dto.put("bellDate", bellDateArray)
        dto.put("cryDate", cryDateArray)
        dto.put("callDate", callDateArray)
        dto.put("tearDate", tearDateArray)
        dto.put("decibelDate", decibelDateArray)
        dto.put("aibabyDate", aibabyDateArray)
        dto.put("airdryDate", airdryDateArray)
        dto.put("airhumidDate", airhumidDateArray)
        dto.put("babydangerareaDate", babydangerareaDateArray)
        dto.put("faceDate", faceDateArray)
        dto.put("hightempDate", hightempDateArray)
        dto.put("lowtempDate", lowtempDateArray)
        dto.put("safetyDate", safetyDateArray)
        dto.put("date", date)
        dto.put("historyEventEnable", enable)
        // resultCode is a fixed string on every result.
        dto.put("resultCode", "1001")
        return dto
    }

    /**
     * Returns the object from convertAlarmEventListToJson as a JSON string in data; the Long
     * historyEventEnable is first turned into its decimal text.
     */
    @ReactMethod
    fun getAlarmMessageTimes(reactTag: Int, deviceID: Double?, onDate: String?, promise: Promise) {
        LogUtil.i(
            TAG,
            "getAlarmMessageTimes called for reactTag: $reactTag, deviceID: ${deviceID?.toLong()}, onDate: $onDate"
        )
        val did = deviceID?.toLong()?.toString().orEmpty()
        val didStr = did.ifBlank { FenrofenDeviceManager.currentDeviceId }
        if (didStr.isNullOrBlank() || onDate == null) {
            resolvePromise(
                ERROR_CODE,
                null,
                "did or onDate is null",
                promise,
                "getAlarmMessageTimes"
            )
            return
        }
        FenrofenUser.getInstance().getDeviceAlarmMessageTimeForDate2(
            didStr,
            onDate,
            object : IDeviceAlarmMessageTimeCallbackNew {
                override fun onSuccess(
                    timeList: ArrayList<VideoTimeRecord>?,
                    historyEventEnable: Long
                ) {
                    val dto = convertAlarmEventListToJson(onDate, historyEventEnable.toString(), timeList)
                    resolvePromise(SUCCESS_CODE, dto.toString(), "", promise, "getAlarmMessageTimes")
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    resolvePromise(errorCode, null, errorMsg, promise, "getAlarmMessageTimes")
                }

            }
        )
    }

    /**
     * Issues refreshPtzInfo with a fixed argument and returns the PtzDTO as a Gson string;
     * serialization errors reject with their message.
     */
    @ReactMethod
    fun getPtzPresetPoint(reactTag: Int, promise: Promise) {
        LogUtil.i(TAG, "getPtzPresetPoint called for reactTag: $reactTag")
        FenrofenUser.getInstance().refreshPtzInfo("1034", object : IPtzPropertyCallback {
            override fun onSuccess(ptzDTO: PrefabricationPointBean.PtzDTO?) {
                try {
                    resolvePromise(
                        SUCCESS_CODE,
                        GsonUtil.toJson(ptzDTO),
                        "success",
                        promise,
                        "getPtzPresetPoint"
                    )
                } catch (e: Exception) {
                    resolvePromise(
                        ERROR_CODE,
                        null,
                        "Error converting ptz data: ${e.message}",
                        promise,
                        "getPtzPresetPoint"
                    )
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                resolvePromise(errorCode, null, errorMsg, promise, "getPtzPresetPoint")
            }

        })
    }

    /**
     * Makes the same request as getPtzPresetPoint and returns the same kind of result, under its
     * own method name.
     */
    @ReactMethod
    fun getCurrentPTZPoint(reactTag: Int, promise: Promise) {
        LogUtil.i(TAG, "getCurrentPTZPoint called for reactTag: $reactTag")
        FenrofenUser.getInstance().refreshPtzInfo("1034", object : IPtzPropertyCallback {
            override fun onSuccess(ptzDTO: PrefabricationPointBean.PtzDTO?) {
                try {
                    resolvePromise(
                        SUCCESS_CODE,
                        GsonUtil.toJson(ptzDTO),
                        "success",
                        promise,
                        "getCurrentPTZPoint"
                    )
                } catch (e: Exception) {
                    resolvePromise(
                        ERROR_CODE,
                        null,
                        "Error converting ptz data: ${e.message}",
                        promise,
                        "getCurrentPTZPoint"
                    )
                }
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                resolvePromise(errorCode, null, errorMsg, promise, "getCurrentPTZPoint")
            }

        })
    }

    /**
     * Asks for the current device's preset list with 0 as the second argument and returns it as a
     * Gson string. Errors reject with the SDK code and are also logged.
     */
    @ReactMethod
    fun getPTZPresetPointList(reactTag: Int, promise: Promise) {
        LogUtil.i(TAG, "getPTZPresetPointList called for reactTag: $reactTag")
        UserRequestManager.getInstance().getPresetPointList(
            FenrofenDeviceManager.currentDeviceId,
            0,
            FenrofenUser.getInstance(),
            object : IGetPresetListListCallback {
                override fun onError(errCode: Int, error: String?) {
                    resolvePromise(errCode, null, error, promise, "getPTZPresetPointList")
                    LogUtil.e(TAG, "getPTZPresetPointList error: $error")
                }

                override fun onSuccess(datas: ArrayList<PrefabricationPointBean>?) {
                    try {
                        resolvePromise(
                            SUCCESS_CODE,
                            GsonUtil.toJson(datas),
                            "",
                            promise,
                            "getPTZPresetPointList"
                        )
                    } catch (e: Exception) {
                        resolvePromise(
                            ERROR_CODE,
                            null,
                            "Error converting preset points: ${e.message}",
                            promise,
                            "getPTZPresetPointList"
                        )
                    }
                }

            })
    }

    @ReactMethod
    fun setPTZCurrentPresetPointByIndex(reactTag: Int, idx: Int?, promise: Promise) {
        LogUtil.i(
            TAG,
            "setPTZCurrentPresetPointByIndex called for reactTag: $reactTag, idx: $idx"
        )
        if (idx == null) {
            resolvePromise(
                ERROR_CODE,
                false,
                "idx is null",
                promise,
                "setPTZCurrentPresetPointByIndex"
            )
            return
        }
        // The index is wrapped in a PtzIndexBean and sent as its Gson JSON text.
        val idxMapEntity = PtzIndexBean()
        idxMapEntity.idx = idx
        val jsonStr = GsonUtil.toJson(idxMapEntity)
        FenrofenUser.getInstance().setPtzPresetPosition(jsonStr, object : IStringResultCallback {
            override fun onSuccess(content: String?) {
                resolvePromise(
                    SUCCESS_CODE,
                    true,
                    content,
                    promise,
                    "setPTZCurrentPresetPointByIndex"
                )
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                resolvePromise(
                    errorCode,
                    false,
                    errorMsg,
                    promise,
                    "setPTZCurrentPresetPointByIndex"
                )
            }

        })
    }

    /**
     * Only checks that points is present; applyPresetPointList receives the array and the promise
     * in a coroutine on GlobalMainScope.
     */
    @ReactMethod
    fun setPTZPresetPointList(reactTag: Int, points: ReadableArray?, promise: Promise) {
        LogUtil.i(TAG, "setPTZPresetPointList called for reactTag: $reactTag, points: $points")
        if (points == null) {
            resolvePromise(
                ERROR_CODE,
                false,
                "points is null",
                promise,
                "setPTZPresetPointList"
            )
            return
        }
        GlobalMainScope.launch {
            applyPresetPointList(points, promise, "setPTZPresetPointList")
        }
    }

    /**
     * Saves the preset list for the current device with 0 as the second argument and the given
     * modelId. Results are reported under "setPTZPresetPointList" whoever calls it.
     */
    internal fun savePresetPointList(modelId: String, promise: Promise) {
        FenrofenUser.getInstance().savePresetPointList(
            FenrofenDeviceManager.currentDeviceId,
            0,
            modelId,
            object : IResultCallback {
                override fun onSuccess() {
                    resolvePromise(
                        SUCCESS_CODE,
                        true,
                        "",
                        promise,
                        "setPTZPresetPointList"
                    )
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    resolvePromise(
                        errorCode,
                        false,
                        errorMsg,
                        promise,
                        "setPTZPresetPointList"
                    )
                }

            })
    }

    /**
     * Reports through the callback instead of a promise. A blank path or a missing file calls
     * action(null, message) synchronously and skips the SDK. Otherwise PresetImageUploadListener
     * receives action, and the current device's licenseId is passed, or null without device info.
     */
    internal fun uploadPresetImage(path: String, action: (modelId: String?, errorMsg: String?) -> Unit) {
        if (path.isBlank()) {
            action(null, "Invalid path")
            return
        }
        val file = File(path)
        if (!file.exists()) {
            action(null, "File not found")
            return
        }
        FenrofenUser.getInstance().uploadPresetImage(
            FenrofenDeviceManager.currentDeviceId,
            FenrofenDeviceManager.getCurrentDeviceInfo()?.licenseId,
            file,
            PresetImageUploadListener(action)
        )
    }

    /**
     * Converts each entry to a PatrolBean and sends the whole list as one fastjson JSON string.
     */
    @ReactMethod
    fun setPtzPatrolTimed(reactTag: Int, times: ReadableArray?, promise: Promise) {
        LogUtil.i(TAG, "setPtzPatrolTimed called for reactTag: $reactTag")
        if (times == null) {
            resolvePromise(ERROR_CODE, false, "times is null", promise, "setPtzPatrolTimed")
            return
        }
        val patrolList = mutableListOf<PatrolBean>()
        // A null entry gives a bean with enable 0 and a null time instead of being skipped.
        for (i in 0 until times.size()) {
            val map = times.getMap(i)
            val patrolBean = PatrolBean()
            patrolBean.enable = map?.getInt("enable") ?: 0
            patrolBean.setT(map?.getString("time"))
            patrolList.add(patrolBean)
        }
        FenrofenUser.getInstance()
            .setTimedPatrol(JSON.toJSON(patrolList).toString(), object : ISetDeviceParamsCallback {
                override fun onSuccess() {
                    resolvePromise(SUCCESS_CODE, true, "", promise, "setPtzPatrolTimed")

                }

                override fun onFailed(errorCode: Int, errorMsg: String?) {
                    resolvePromise(errorCode, false, errorMsg, promise, "setPtzPatrolTimed")
                }

            })
    }

    @ReactMethod
    fun setPtzPatrol(reactTag: Int, promise: Promise) {
        LogUtil.i(TAG, "setPtzPatrol called for reactTag: $reactTag")
        FenrofenUser.getInstance().startPatrol(object : ISetDeviceParamsCallback {
            override fun onSuccess() {
                resolvePromise(SUCCESS_CODE, true, "", promise, "setPtzPatrol")
            }

            override fun onFailed(errorCode: Int, errorMsg: String?) {
                resolvePromise(errorCode, false, errorMsg, promise, "setPtzPatrol")
            }

        })
    }

    /**
     * Sends an angle on one axis and 0 on the other. angleKey "pa" with angle 45 gives
     * {"pa":45,"ta":0}; any other key, such as "x", gives {"pa":0,"ta":45}.
     */
    @ReactMethod
    fun setPtzAngle(reactTag: Int, angle: Int, angleKey: String, promise: Promise){
        LogUtil.i(TAG, "setPtzAngle called for reactTag: $reactTag, angle: $angle, angleKey: $angleKey")
        val rootObj = JSONObject()
        if (angleKey == "pa"){
            rootObj.put("pa", angle)
            rootObj.put("ta", 0)
        } else {
            rootObj.put("pa", 0)
            rootObj.put("ta", angle)
        }
        FenrofenUser.getInstance().setPtzAngle(rootObj.toString(), object : ISetDeviceParamsCallback {
            override fun onSuccess() {
                resolvePromise(SUCCESS_CODE, true, "", promise, "setPtzAngle")
            }

            override fun onFailed(errorCode: Int, errorMsg: String?) {
                resolvePromise(errorCode, false, errorMsg, promise, "setPtzAngle")
            }

        })
    }

    /**
     * Only eventType 1 turns upload on; 0, 2 or any other value turns it off. The request is keyed
     * by the current device's snNum, and the call rejects without device info.
     */
    @ReactMethod
    fun setVideoAlarmCloud(reactTag: Int, eventType: Int, promise: Promise) {
        LogUtil.i(TAG, "setVideoAlarmCloud called for reactTag: $reactTag, eventType: $eventType")
        val isOn = eventType == 1
        val cameraInfo = FenrofenDeviceManager.getDeviceInfo(FenrofenDeviceManager.currentDeviceId)
        if (cameraInfo == null) {
            resolvePromise(ERROR_CODE, false, "cameraInfo is null", promise, "setVideoAlarmCloud")
            return
        }
        val snNum = cameraInfo.snNum
        FenrofenUser.getInstance().setUploadVideoEnable(
            snNum,
            isOn,
            object : IStringResultCallback {
                override fun onSuccess(content: String?) {
                    resolvePromise(SUCCESS_CODE, true, "", promise, "setVideoAlarmCloud")
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    resolvePromise(errorCode, false, errorMsg, promise, "setVideoAlarmCloud")
                }

            }
        )
    }

    /**
     * sn is only logged; the current device's info is used. loadAlarmImageUrl receives the url,
     * the device id in a holder and the promise, and runs in a coroutine.
     */
    @ReactMethod
    fun getAlarmImageUrl(reactTag: Int, url: String?, sn: String?, promise: Promise) {
        LogUtil.i(TAG, "getAlarmImageUrl called for reactTag: $reactTag, url: $url, sn: $sn")
        val did = FenrofenDeviceManager.currentDeviceId
        val cameraInfo = FenrofenDeviceManager.getDeviceInfo(did)
        if (cameraInfo == null || url.isNullOrBlank()) {
            resolvePromise(
                ERROR_CODE,
                null,
                "cameraInfo or url is null",
                promise,
                "getAlarmImageUrl"
            )
            return
        }
        GlobalMainScope.launch {
            loadAlarmImageUrl(url, ref(did), cameraInfo, promise, "getAlarmImageUrl")
        }
    }

    @ReactMethod
    fun snapShotWithoutSaveToAlbum(reactTag: Int, promise: Promise) {
        LogUtil.i(TAG, "snapShotWithoutSaveToAlbum called for reactTag: $reactTag")
        val deviceController = getDeviceController()
        if (deviceController == null) {
            resolvePromise(
                ERROR_CODE,
                "",
                "deviceController is null",
                promise,
                "snapShotWithoutSaveToAlbum"
            )
            return
        }
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        val path = FenrofenDeviceManager.getDeviceFilePath(
            "record_image/",
            FenrofenDeviceManager.currentDeviceId,
            fileName
        )
        deviceController.snapshot(path, object : FenrofenDeviceListener {
            override fun onSuccess(content: String?) {
                resolvePromise(
                    SUCCESS_CODE,
                    "file://$path",
                    "success",
                    promise,
                    "snapShotWithoutSaveToAlbum"
                )
            }

            override fun onFailed(error: String?) {
                resolvePromise(
                    ERROR_CODE,
                    null,
                    error,
                    promise,
                    "snapShotWithoutSaveToAlbum"
                )
            }

        })

    }

    /**
     * DeletePlaybackVideoInvoker receives the controller holder, the day, this module and the
     * promise.
     */
    @ReactMethod
    fun deletePlaybackVideo(reactTag: Int, deleteDay: String?, promise: Promise) {
        LogUtil.i(
            TAG,
            "deletePlaybackVideo called for reactTag: $reactTag, day: $deleteDay"
        )
        val deviceController = getDeviceController()
        if (deviceController == null || deleteDay == null) {
            resolvePromise(
                ERROR_CODE,
                null,
                "deviceController or deleteDay is null",
                promise,
                "deletePlaybackVideo"
            )
            return
        }
        executeViewMethod(
            reactTag, promise,
            DeletePlaybackVideoInvoker(
                ref(deviceController),
                deleteDay,
                this@FenrofenPlayerModule,
                promise,
                "deletePlaybackVideo"
            )
        )

    }

    /**
     * The polling loop sees the flag only between polls, so a query already in flight still
     * completes and may send one more event.
     */
    fun stopDeleteProgressQuery() {
        stopDeleteQuery.set(true)
    }

    /**
     * Polls the SD-card delete state about once a second on the main thread and sends each step to
     * JS. A null result sends "-1" and ends the loop; 0 sends "100" and ends it; any other value
     * is sent as is and polling continues. Results 40, 75 and then 0 send "40", "75" and "100".
     */
    fun getDeletePlaybackVideoPercent(playerView: PPSGLSurfaceView?) {
        stopDeleteQuery.set(false)
        GlobalMainScope.launch(Dispatchers.Main) {
            try {
                var finished = false
                // The flag is cleared just before launch, so a stop requested before this call has
                // no effect on the new loop.
                while (!finished && !stopDeleteQuery.get()) {
                    val percent = suspendCancellableCoroutine<Int?> { continuation ->
                        FenrofenUser.getInstance().getSdRecordDeleteState(
                           DeletePlaybackVideoPercentListener(
                               continuation
                           )
                        )
                    }
                    when {
                        percent == null -> {
                            sendDeletePlaybackEvent(playerView, "-1")
                            finished = true
                        }

                        // A result of 0 ends the loop and is reported to JS as "100", not "0".
                        percent == 0 -> {
                            sendDeletePlaybackEvent(playerView, "100")
                            finished = true
                        }

                        else -> {
                            sendDeletePlaybackEvent(playerView, percent.toString())
                            delay(1000)
                        }
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation of the coroutine is only logged and sends no event; any other
                // exception sends "-1".
                LogUtil.i(TAG, "Delete progress query cancelled")
            } catch (e: Exception) {
                LogUtil.e(TAG, "getDeletePlaybackVideoPercent error: ${e.message}")
                sendDeletePlaybackEvent(playerView, "-1")
            }

        }
    }

    /**
     * Delete progress goes out as a string under onPlayBackDeletePercentChange, separate from the
     * download progress event.
     */
    fun sendDeletePlaybackEvent(
        playerView: PPSGLSurfaceView?,
        percent: String
    ) {
        val eventData = Arguments.createMap()
        eventData.putString("playBackDeletePercent", percent)
        sendEventToJS(
            playerView,
            "onPlayBackDeletePercentChange",
            eventData
        )
    }

    /**
     * StartDownloadPlaybackVideoInvoker receives the controller holder, both times, this module
     * and the promise.
     */
    @ReactMethod
    fun startDownloadPlaybackVideo(
        reactTag: Int,
        startTime: String?,
        endTime: String?,
        promise: Promise
    ) {
        LogUtil.i(
            TAG,
            "startDownloadPlaybackVideo called for reactTag: $reactTag, startTime: $startTime, endTime: $endTime"
        )
        val deviceController = getDeviceController()
        if (deviceController == null || startTime == null || endTime == null) {
            resolvePromise(
                ERROR_CODE,
                null,
                "deviceController or param is null",
                promise,
                "startDownloadPlaybackVideo"
            )
            return
        }
        executeViewMethod(
            reactTag, promise,
            StartDownloadPlaybackVideoInvoker(
                ref(deviceController),
                startTime,
                endTime,
                this@FenrofenPlayerModule,
                promise,
                "startDownloadPlaybackVideo"
            )
        )
    }

    /**
     * Sets the stop flag before calling the SDK, so a running progress loop ends at its next check
     * and does not also stop the download. No view is passed, so the stop listener has no view to
     * send events to.
     */
    @ReactMethod
    fun stopDownloadPlaybackVideo(reactTag: Int, promise: Promise) {
        LogUtil.i(TAG, "stopDownloadPlaybackVideo called for reactTag: $reactTag")
        val deviceController = getDeviceController()
        if (deviceController == null) {
            resolvePromise(
                ERROR_CODE,
                false,
                "deviceController is null",
                promise,
                "stopDownloadPlaybackVideo"
            )
            return
        }
        stopDownload.set(true)
        stopDownloadSdRecord(deviceController, null, null, null, promise)
    }

    /**
     * Takes the channel from the controller's camera info, or 0 without it, along with
     * downloadPlaybackVideoIndex. StopDownloadSdRecordListener receives the promise, code, view
     * and message. The progress loop passes the download path as the message and 100 or -1 as the
     * code.
     */
    fun stopDownloadSdRecord(
        deviceController: FenrofenDeviceController,
        playerView: PPSGLSurfaceView?,
        errorCode: Int?,
        message: String?,
        promise: Promise?
    ) {
        val cameraInfo = deviceController.cameraInfo
        val nvrChannelId = cameraInfo?.nvrChannelId ?: 0
        deviceController.stopDownloadSdRecord(
            nvrChannelId,
            downloadPlaybackVideoIndex,
            StopDownloadSdRecordListener(
                promise,
                this@FenrofenPlayerModule,
                "stopDownloadSdRecord",
                errorCode,
                playerView,
                message
            )
        )
    }

    /**
     * Polls download progress every 2 s on the main thread until the download ends, stalls or
     * fails. Three null results in a row send "-1". Thirty polls in a row equal to the last
     * reported value stop the download with code -1. A value of 100 or more stops it with code
     * 100. Each new value is sent to JS.
     */
    fun getDownloadPlaybackVideoPercent(
        playerView: PPSGLSurfaceView?,
        deviceController: FenrofenDeviceController,
        path: String
    ) {
        // A new flag object is made instead of resetting the old one, so a stop set on the
        // previous object does not end this loop.
        stopDownload = AtomicBoolean(false)
        GlobalMainScope.launch(Dispatchers.Main) {
            try {
                var errorCount = 0
                var lastProgress = 0
                var lastProgressChangeTime = 0
                var newProgress: Int?

                // Stop if the download was stopped meanwhile
                if (stopDownload.get()) return@launch
                // The first poll happens before the loop so that each pass handles one result and
                // then waits.
                newProgress = suspendCancellableCoroutine<Int?> { continuation ->
                    FenrofenUser.getInstance().getSdRecordDownloadProgress(
                        DownloadPlaybackVideoPercentListener(
                            continuation
                        )
                    )
                }
                // Only null results increase errorCount; stall and progress results reset it, so
                // the limit of 3 counts consecutive failures.
                while (true) {
                    when (newProgress) {
                        null -> {
                            errorCount++
                            if (errorCount >= 3) {
                                LogUtil.e(TAG, "Too many failures, stopping download")
                                stopDownload.set(true)
                                sendDownloadPlaybackEvent(playerView, "-1")
                                break
                            }
                        }

                        // The first result is compared with a lastProgress of 0, so a download
                        // that reports 0 counts toward the stall limit from the start.
                        lastProgress -> {
                            lastProgressChangeTime++
                            if (lastProgressChangeTime >= 30) { // 30 * 2000 ms = 60 seconds
                                LogUtil.i(
                                    TAG,
                                    "Download stalled - no progress change for 60 seconds"
                                )
                                stopDownload.set(true)
                                stopDownloadSdRecord(
                                    deviceController,
                                    playerView,
                                    -1,
                                    path,
                                    null
                                )
                                break
                            }
                            errorCount = 0
                        }

                        else -> {
                            // The first partial progress is reported as 1
                            lastProgress =
                                if (lastProgress == 0 && newProgress > 0 && newProgress < 100) 1 else newProgress
                            // With a first result of 37, JS gets "1" and lastProgress becomes 1;
                            // the next 37 differs from 1, so "37" is sent then. A first result of
                            // 100 is sent as 100.
                            sendDownloadPlaybackEvent(playerView, lastProgress.toString())
                            errorCount = 0
                            lastProgressChangeTime = 0
                        }
                    }

                    // Null counts as 0 here, so a failed poll never ends the download as finished.
                    if ((newProgress ?: 0) >= 100) {
                        stopDownload.set(true)
                        stopDownloadSdRecord(deviceController, playerView, 100, path, null)
                        break
                    }
                    // The wait falls between the result handling and the next poll, so a stop
                    // during the wait is seen before polling again.
                    delay(2000)

                    // Stop if the download was stopped during the delay
                    if (stopDownload.get()) return@launch
                    newProgress = suspendCancellableCoroutine<Int?> { continuation ->
                        FenrofenUser.getInstance().getSdRecordDownloadProgress(
                            DownloadPlaybackVideoPercentListener(
                                continuation
                            )
                        )
                    }
                }

            } catch (e: Exception) {
                // Any other exception in the loop marks the download stopped and sends "-1", but
                // does not tell the SDK to stop.
                LogUtil.e(TAG, "getDownloadPlaybackVideoPercent error: ${e.message}")
                stopDownload.set(true)
                sendDownloadPlaybackEvent(playerView, "-1")
            }
        }
    }

}
