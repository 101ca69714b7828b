/*
 * Embeds a Tencent live player in an Android FrameLayout for a React Native host and drives it
 * over an XP2P tunnel to a device. The flow runs like this. initialize stores the device identity
 * and registers a volume observer. startPlay starts the XP2P service for channelId. When XP2P
 * reports event 1004, checkDeviceState queries the device, takes an HTTP-FLV prefix from
 * delegateHttpFlv, and resetPlayer starts playback at the stored quality. Errors, SEI data,
 * intercom state and join success reach JavaScript through sendNativeEvent. speakAble,
 * recordDuration and recordCallback carry state between the start and stop calls of intercom and
 * recording.
 */
package com.mivaro.plugin.video.tx.mivaro_flutter_plugin_tx_video.rn

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.TextureView
import android.widget.FrameLayout

import com.mivaro.plugin.video.tx.mivaro_flutter_plugin_tx_video.R
import com.mivaro.plugin.video.tx.mivaro_flutter_plugin_tx_video.TXVideoSdk
import com.mivaro.plugin.video.tx.mivaro_flutter_plugin_tx_video.rn.video.Command
import com.mivaro.plugin.video.tx.mivaro_flutter_plugin_tx_video.rn.video.CommandResponse
import com.mivaro.plugin.video.tx.mivaro_flutter_plugin_tx_video.utils.ImageUtil
import com.mivaro.plugin.video.tx.mivaro_flutter_plugin_tx_video.utils.VolumeChangeObserver
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.tencent.iot.video.link.entity.DeviceStatus
import com.tencent.iot.video.link.util.audio.AudioRecordUtil
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.TXLiveBase
import com.tencent.rtmp.TXLiveBaseListener
import com.tencent.rtmp.TXLivePlayConfig
import com.tencent.rtmp.TXLivePlayer
import com.tencent.rtmp.TXPlayerGlobalSetting
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.ugc.TXRecordCommon
import com.tencent.xnet.XP2P
import com.tencent.xnet.XP2PCallback

import java.io.File
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TXAVVideoPlayer(context: Context) : FrameLayout(context), XP2PCallback, VolumeChangeObserver.VolumeChangeListener {

    /**
     * Device channel index passed to each Command builder call: the quality URL suffixes, the
     * intercom status query and the two-way radio command.
     */
    internal var channel: Int = 0
    /**
     * Key for every XP2P call and for AudioRecordUtil; set by initialize or setData, and it must
     * be set before startPlay because startService, delegateHttpFlv and command requests all use
     * it.
     */
    internal var channelId: String = ""

    /**
     * Runs on the main thread with a SupervisorJob, so one failing coroutine does not cancel the
     * others launched here.
     */
    private val viewScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    private var mPlayUrl: String = ""
    private var productId: String = ""
    private var deviceName: String = ""
    private var secretId: String = ""
    private var secretKey: String = ""
    private var appId: String = ""
    private var appSecret: String = ""
    private var p2pInfo: String = ""

    // 0 = super, 1 = high, 2 = standard
    private var quality = 1
    /**
     * Filled by checkDeviceState from delegateHttpFlv; setPlayerUrl prepends it to every quality
     * suffix.
     */
    private var urlPrefix = ""
    /**
     * Counts onRecordProgress callbacks since the last startRecording; reported durations are this
     * count times 1000.
     */
    private var recordDuration = 0
    /**
     * True only after the device status query returned 0 and sending started; stopIntercom clears
     * it.
     */
    internal var speakAble = false
    /**
     * Set by stopRecording and invoked either from onRecordComplete or at once when stopRecord
     * fails.
     */
    private var recordCallback: ((String, Int) -> Unit)? = null

    /**
     * Defaults are reported until the raw data listener delivers the first frame size.
     */
    private var videoWidth = 864
    private var videoHeight = 480

    /**
     * Created on first access, which is the setConfig call in initPlayerView during init.
     */
    private val livePlayer: TXLivePlayer by lazy { TXLivePlayer(context) }
    private var videoView: TXCloudVideoView

    /**
     * Remembered so setPlayerQuality can reapply it after each new startPlay.
     */
    private var playerMute = false
    internal var audioRecordUtil: AudioRecordUtil? = null
    private var volumeChangeObserver: VolumeChangeObserver? = null

    /**
     * XP2P callback. Event 1004 reports video state 4 and starts the device check that leads to
     * playback; every other event becomes onChannelError unless its msg is JSON with errorcode
     * 2000 or 2001.
     */
    override fun xp2pEventNotify(
        id: String?,
        msg: String?,
        event: Int
    ) {
        Log.d(name, "xp2pEventNotify: id=$id, msg=$msg, event=$event")
        when (event) {
            1004 -> {
                sendNativeEvent("onRemoteVideoStateChanged", Arguments.createMap().apply {
                    putInt("state", 4)
                })
                checkDeviceState()
            }

            else -> {
                // A null or empty msg skips parsing and goes straight to the error event; for
                // example msg {"errorcode":2001} returns without emitting anything.
                if (!TextUtils.isEmpty(msg)) {
                    try {
                        val jsonObject = Gson().fromJson(msg, JsonObject::class.java)
                        if (jsonObject.has("errorcode")) {
                            val errorCode = jsonObject.get("errorcode").asInt
                            if (errorCode == 2000 || errorCode == 2001) {
                                return
                            }
                        }
                    } catch (e: Exception) {
                        // A msg that is not JSON is only logged, and control falls through to emit
                        // onChannelError.
                        Log.e(name, "xp2pEventNotify parse error: $e")
                    }
                }
                // Both code and subCode carry the raw XP2P event number here.
                sendNativeEvent("onChannelError", Arguments.createMap().apply {
                    putInt("code", event)
                    putInt("subCode", event)
                    putString("message", "xp2pEventNotify error, code:$event, msg: $msg")
                })
            }
        }
    }

    /**
     * Sends a get_device_st command whose quality field follows the quality field, then returns
     * the status of the first element of the reply list. It returns -1 for an empty reply,
     * unparsable JSON or an empty list.
     */
    private fun getDeviceStatus(id: String): Int {
        var responseContent: String? = null
        val statusCmdStr = when (quality) {
            1 -> {
                "action=inner_define&channel=0&cmd=get_device_st&type=live&quality=high"
            }

            0 -> {
                "action=inner_define&channel=0&cmd=get_device_st&type=live&quality=super"
            }

            2 -> {
                "action=inner_define&channel=0&cmd=get_device_st&type=live&quality=standard"
            }

            else -> {
                null
            }
        }
        statusCmdStr!!.run {
            val byteArray = this.toByteArray()
            responseContent = XP2P.postCommandRequestSync(id, byteArray, byteArray.size, 2000000)
        }

        // A null or empty reply skips all parsing and returns -1 without logging.
        if (!TextUtils.isEmpty(responseContent)) {
            val deviceStatusList: List<DeviceStatus> = try {
                Gson().fromJson(responseContent, object : TypeToken<List<DeviceStatus>?>() {}.type)
            } catch (e: Exception) {
                Log.e(name, "getDeviceStatus parse error: $e")
                return -1
            }

            // Only the first entry counts. Status 0 is normal; any other value, for example 405,
            // is returned unchanged, and checkDeviceState then emits code -9021 with subCode 405.
            if (deviceStatusList.isNotEmpty()) {
                when (deviceStatusList[0].status) {
                    0 -> {
                        Log.d(name, "getDeviceStatus: 设备状态正常")
                    }

                    404 -> {
                        Log.d(
                            name,
                            "getDeviceStatus: 设备状态异常, error request message: " + responseContent
                        )
                    }

                    1 -> Log.d(
                        name,
                        "getDeviceStatus: 设备状态异常, 拒绝请求: " + responseContent
                    )

                    405 -> Log.d(
                        name,
                        "getDeviceStatus: 设备状态异常, connect number too many: " + responseContent
                    )

                    406 -> Log.d(
                        name,
                        "getDeviceStatus: 设备状态异常, current command don't support: " + responseContent
                    )

                    407 -> Log.d(
                        name,
                        "getDeviceStatus: 设备状态异常, device process error: " + responseContent
                    )

                    else -> Log.d(
                        name,
                        "getDeviceStatus: 设备状态异常, 未知错误: " + responseContent
                    )

                }
                return deviceStatusList[0].status
            } else {
                Log.d(
                    name,
                    "getDeviceStatus: 获取设备状态失败"
                )
            }
        }
        return -1
    }

    /**
     * Called once from init after videoView is assigned. It attaches a TextureView, loads the
     * licence if needed, configures caching and AEC, and registers the play, raw-data and record
     * listeners.
     */
    private fun initPlayerView() {
        val textureView = TextureView(context)
        videoView.addVideoView(textureView)

        // The licence and its listener are set only when no licence info is loaded yet, so a
        // second player view does not set them again.
        if (TextUtils.isEmpty(TXLiveBase.getInstance().getLicenceInfo(context))) {
            TXLiveBase.getInstance()
                .setLicence(
                    context,
                    TXVideoSdk.licenseUrl,
                    TXVideoSdk.licenseKey
                )
            TXLiveBase.setListener(object : TXLiveBaseListener() {
                override fun onLicenceLoaded(result: Int, reason: String) {
                    Log.i(name, "onLicenceLoaded: result:$result, reason:$reason")
                    // A non-zero load result switches the global setting to flexible licence
                    // validity.
                    if (result != 0) {
                        TXPlayerGlobalSetting.setLicenseFlexibleValid(true)
                    }
                }
            })
        }

        TXLiveBase.setLogLevel(2)

        val livePlayConfig = TXLivePlayConfig()
        livePlayConfig.setEnableMessage(true)

        //enableAutoAdjust means livePlayer would auto-adjust cache from minAutoAdjustCacheTime to MaxAutoAdjustCacheTime
        livePlayConfig.setAutoAdjustCacheTime(true)
        // Min and max are both 1, so auto-adjust keeps the cache at a fixed 1.
        livePlayConfig.setMinAutoAdjustCacheTime(1f)
        livePlayConfig.setMaxAutoAdjustCacheTime(1f)
        livePlayConfig.enableAEC(true)
        livePlayer.setConfig(livePlayConfig)
        livePlayer.setPlayerView(videoView)
        livePlayer.setPlayListener(object : ITXLivePlayListener {
            override fun onPlayEvent(event: Int, param: Bundle) {
                Log.d(name, "onPlayEvent: event=$event, param=$param")
                when (event) {
                    2012 -> {
                        try {
                            // For event 2012 the EVT_GET_MSG bytes are decoded as UTF-8 and
                            // re-encoded as Base64 for JS. For example, "ab" gives length 2 and
                            // buffer "YWI=".
                            val msgArray = param.getByteArray("EVT_GET_MSG")
                            val msg = String(msgArray!!, Charset.forName("UTF-8"))
                            sendNativeEvent(
                                "onSeiInfoUpdate",
                                Arguments.createMap().apply {
                                    putInt("length", msg.length)
                                    val byteArray = msg.toByteArray()
                                    putString(
                                        "buffer",
                                        Base64.encodeToString(byteArray, Base64.NO_WRAP)
                                    )
                                }

                            )

                        } catch (e: UnsupportedEncodingException) {
                            e.printStackTrace()
                        }
                    }

                    2033 ->
                        sendNativeEvent(
                            "onJoinChannelSuccess",
                            Arguments.createMap()
                        )

                    // informational events, nothing to report
                    in 2101..2108, in 3001..3004 -> {}
                    in -2306..-2301 -> {
                        // Every event from -2306 to -2301 maps to code -9022, with the event as
                        // subCode and the EVT_MSG text in the message. Events matched by no branch
                        // are ignored.
                        sendNativeEvent(
                            "onChannelError",
                            Arguments.createMap().apply {
                                putInt("code", -9022)
                                putInt("subCode", event)
                                putString(
                                    "message",
                                    "play event error, code: $event, message: ${param.getString("EVT_MSG")}"
                                )
                            })
                    }
                }
            }



            override fun onNetStatus(status: Bundle?) {
            }
        })

        // Runs for each decoded frame and keeps the last size for videoWidth and videoHeight.
        livePlayer.setVideoRawDataListener { _, width, height, _ ->
            videoWidth = width
            videoHeight = height
        }

        livePlayer.setVideoRecordListener(object : TXRecordCommon.ITXVideoRecordListener {

            override fun onRecordEvent(event: Int, param: Bundle?) {
            }

            override fun onRecordProgress(milliSecond: Long) {
                // Adds one per callback and ignores milliSecond; five callbacks give a reported
                // duration of 5000.
                recordDuration += 1
            }

            override fun onRecordComplete(result: TXRecordCommon.TXRecordResult) {
                Log.d(name, "onRecordComplete: " + Gson().toJson(result))
                // retCode 0 passes the file path and counter times 1000; any other code passes an
                // empty path and 0.
                if (result.retCode == 0) {
                    recordCallback?.invoke(result.videoPath, recordDuration * 1000)
                } else {
                    recordCallback?.invoke("", 0)
                }
            }
        })
    }

    fun setMute(mute: Boolean) {}

    /**
     * Scales a 0–1 float to an integer percentage with truncation, for example 0.35 gives 35 and
     * 0.999 gives 99.
     */
    fun setVolume(volume: Float) {
        mediaPlayer().setVolume((volume * 100).toInt())
    }

    /**
     * Only replaces the key for later XP2P calls; no running service or playback restarts.
     */
    fun setData(channelId: String) {
        this.channelId = channelId
    }

    fun videoWidth() = videoWidth

    fun videoHeight() = videoHeight

    fun setRenderMode(mode: Int) {
        livePlayer.setRenderMode(0)
    }

    /**
     * Stops the XP2P service for the current channelId and leaves the player untouched.
     */
    fun stopService() {
        XP2P.stopService(channelId)
    }

    /**
     * Releases the microphone helper, stops the XP2P service, detaches this view as XP2P callback
     * and unregisters the volume receiver, in that order.
     */
    fun onDestroy() {
        audioRecordUtil?.release()
        XP2P.stopService(channelId)
        XP2P.setCallback(null)
        volumeChangeObserver?.unregisterReceiver()
    }

    fun startPreview() {}

    /**
     * Stops playback only; the XP2P service keeps running.
     */
    fun stopPreview() {
        livePlayer.stopPlay(true)
    }

    /**
     * Stores the quality and restarts playback at urlPrefix plus that quality's suffix, for
     * example 2 uses the standard suffix. Values outside 0–2 are stored but start nothing.
     */
    fun setPlayerQuality(quality: Int) {
        this.quality = quality
        when (quality) {
            0 -> {
                setPlayerUrl(Command.getVideoSuperQualityUrlSuffix(this.channel))
            }

            1 -> {
                setPlayerUrl(Command.getVideoHightQualityUrlSuffix(this.channel))
            }

            2 -> {
                setPlayerUrl(Command.getVideoStandardQualityUrlSuffix(this.channel))
            }
        }
        // Reapplies the remembered mute flag after the new play call.
        setPlayerMute(playerMute)
    }

    private fun setPlayerUrl(urlSuffix: String) {
        mPlayUrl = "$urlPrefix$urlSuffix"
        Log.d(name, "setPlayerUrl: $mPlayUrl")
        livePlayer.startPlay(mPlayUrl, 1)
    }

    /**
     * Only getDeviceStatus, which blocks, runs on the IO dispatcher; playback starts only when the
     * device reports status 0 and delegateHttpFlv returns a non-empty prefix.
     */
    private fun checkDeviceState() {
        viewScope.launch {
            val deviceStatus = withContext(Dispatchers.IO) { getDeviceStatus(channelId) }
            // Any non-zero status, including -1 from a failed query, ends here with code -9021 and
            // the status as subCode.
            if (deviceStatus != 0
            ) {
                sendNativeEvent("onChannelError", Arguments.createMap().apply {
                    putInt("code", -9021)
                    putInt("subCode", deviceStatus)
                    putString(
                        "message",
                        "get device state error, code: $deviceStatus"
                    )
                })
            } else {
                // Runs on the main thread after withContext resumes; a null result emits no event
                // and leaves urlPrefix unchanged.
                val http_src = XP2P.delegateHttpFlv(channelId)
                if (http_src != null) {
                    Log.d(name, "ready startPlay: delegateHttpFlv: $http_src")
                    urlPrefix = http_src
                    // An empty prefix is reported as -9021 with subCode -1 instead of starting
                    // playback.
                    if (!TextUtils.isEmpty(urlPrefix)) {
                        resetPlayer()
                    } else {
                        sendNativeEvent("onChannelError", Arguments.createMap().apply {
                            putInt("code", -9021)
                            putInt("subCode", -1)
                            putString(
                                "message",
                                "delegateHttpFlv empty url"
                            )
                        })
                    }
                }
            }
        }
    }

    /**
     * Stores the flag first so later quality changes keep it.
     */
    fun setPlayerMute(mute: Boolean) {
        this.playerMute = mute
        livePlayer.setMute(mute)
    }

    /**
     * Uses the same times-1000 scale as onRecordComplete.
     */
    fun getRecordDuration(): Int {
        return recordDuration * 1000
    }

    private fun mediaPlayer(): TXLivePlayer {
        return livePlayer
    }

    /**
     * Assumes the context is a ReactContext; any other context throws ClassCastException. Event
     * names get the "com.mivaro.sdk.tx" prefix.
     */
    internal fun sendNativeEvent(eventName: String, map: WritableMap) {
        (context as ReactContext)
            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
            .emit("com.mivaro.sdk.tx$eventName", map);
    }

    /**
     * Creates the helper once with the channelId current at that moment; later channelId changes
     * reuse the same instance.
     */
    private fun checkAudioRecordUtil() {
        if (audioRecordUtil == null) {
            audioRecordUtil = AudioRecordUtil(context, channelId, 16000, 16, 2, true, true)
        }
    }

    /**
     * The layout must be inflated before findViewById, and videoView must be assigned before
     * initPlayerView adds the texture view and binds it to the player.
     */
    init {
        inflate(context, R.layout.tx_layout_view_player, this)
        videoView = findViewById(R.id.video_view)
        XP2P.setCallback(this)
        initPlayerView()
    }

    /**
     * Stores the device identity and starts listening for volume changes; the receiver registered
     * here is unregistered in onDestroy.
     */
    fun initialize(
        channelId: String,
        productId: String,
        deviceName: String,
        secretId: String,
        secretKey: String,
        appId: String,
        appSecret: String
    ) {

        this.channelId = channelId
        this.productId = productId
        this.deviceName = deviceName
        this.secretId = secretId
        this.secretKey = secretKey
        this.appId = appId
        this.appSecret = appSecret

        volumeChangeObserver = VolumeChangeObserver(context)
        volumeChangeObserver?.setVolumeChangeListener(this)
        volumeChangeObserver?.registerReceiver()
    }

    /**
     * Success emits nothing; playback starts later when XP2P reports event 1004. Either failure
     * emits code -9023, and the subCode and message show whether startService or
     * setParamsForXp2pInfo failed.
     */
    fun startPlay(p2pInfo: String) {
        this.p2pInfo = p2pInfo
        val startResult = XP2P.startService(context, channelId, productId, deviceName)
        if (startResult == 0) {
            val result = XP2P.setParamsForXp2pInfo(channelId, null, null, p2pInfo)
            Log.d(name, "startPlay: result: " + result)
            if (result != 0) {
                sendNativeEvent("onChannelError", Arguments.createMap().apply {
                    putInt("code", -9023)
                    putInt("subCode", result)
                    putString(
                        "message",
                        "setParamsForXp2pInfo error, code: $result"
                    )
                })
            }
        } else {
            Log.d(name, "startPlay: startResult: $startResult")
            sendNativeEvent("onChannelError", Arguments.createMap().apply {
                putInt("code", -9023)
                putInt("subCode", startResult)
                putString(
                    "message",
                    "startService error, code: $startResult"
                )
            })
        }
    }

    /**
     * Replays the stored quality, which rebuilds the URL from the fresh urlPrefix.
     */
    private fun resetPlayer() {
        setPlayerQuality(quality)
    }

    /**
     * Resets the counter before recording so the duration covers this recording only; returns true
     * only when startRecord returns 0.
     */
    fun startRecording(): Boolean {
        recordDuration = 0
        val result = livePlayer.startRecord(1)
        return result == 0
    }

    /**
     * Toggles intercom. If intercom is active, it is stopped and code 1030 is reported. Otherwise
     * the device status is queried, and two-way audio starts only if the reply's first entry has
     * status 0.
     */
    fun startIntercom() {

        checkAudioRecordUtil()
        // A second call while speaking ends the intercom instead of starting it again.
        if (speakAble) {
            stopIntercom()
            sendNativeEvent("onIntercomStateChanged", Arguments.createMap().apply {
                putInt("state", 1)
                putInt("code", 1030)
                putString(
                    "message",
                    "intercom is already started"
                )
            })
        } else {
            val status = Command.getNvrIpcStatus(this.channel, 0)
            // The request runs on the calling thread before the coroutine starts; the coroutine
            // only parses the reply and emits events.
            val repCmnStatus = XP2P.postCommandRequestSync(
                channelId,
                status.toByteArray(),
                status.toByteArray().size,
                2000000
            )

            // A null reply becomes an empty string, which reports code 1031.
            var repStatus = repCmnStatus ?: ""

            viewScope.launch(Dispatchers.Main) {
                val retContent = StringBuilder(repStatus).toString()

                Log.d(name, "startIntercom retContent: $retContent")

                if (TextUtils.isEmpty(retContent)) {
                    sendNativeEvent("onIntercomStateChanged", Arguments.createMap().apply {
                        putInt("state", 1)
                        putInt("code", 1031)
                        putString(
                            "message",
                            "execute command failed: $status)"
                        )
                    })
                } else {
                    try {
                        val statusResp = Gson().fromJson<List<CommandResponse>>(
                            retContent,
                            object : TypeToken<List<CommandResponse?>?>() {}.type
                        )
                        // An empty list or a null status gives -1. For example, a reply list whose
                        // first entry has status 0 gives 0 and starts sending.
                        val resultCode =
                            if (statusResp.isNotEmpty()) statusResp[0].status else null
                        val resultStatus = if (statusResp.isEmpty() || resultCode == null) {
                            -1
                        } else {
                            resultCode
                        }

                        if (resultStatus == 0) {
                            // The send service starts before the microphone, and speakAble is set
                            // only after both, so stopIntercom never runs on a half-started
                            // intercom.
                            XP2P.runSendService(
                                channelId,
                                Command.getTwoWayRadio(this@TXAVVideoPlayer.channel),
                                true
                            )
                            audioRecordUtil?.start()
                            speakAble = true
                            sendNativeEvent("onIntercomStateChanged", Arguments.createMap().apply {
                                putInt("state", 0)
                            })
                        } else {
                            sendNativeEvent("onIntercomStateChanged", Arguments.createMap().apply {
                                putInt("state", 1)
                                putInt(
                                    "code",
                                    1031
                                )
                                putInt("subCode", resultStatus)
                                putString(
                                    "message",
                                    "intercom is already started"
                                )
                            })
                        }
                    } catch (e: Exception) {
                        // A parse failure reports code 1031 with subCode -1 and the exception
                        // text.
                        Log.e(name, "startIntercom: error: $e")

                        sendNativeEvent("onIntercomStateChanged", Arguments.createMap().apply {
                            putInt("state", 1)
                            putInt("code", 1031)
                            putInt("subCode", -1)
                            putString("message", "$e")
                        })
                    }
                }
            }
        }
    }

    /**
     * The speakAble guard makes repeated calls do nothing; the flag is cleared before the
     * microphone and send service stop.
     */
    fun stopIntercom() {
        if (speakAble) {
            speakAble = false
            audioRecordUtil?.stop()
            XP2P.stopSendService(channelId, null)
        }
    }

    /**
     * Calls the callback once: true after saving a non-null bitmap to file.path, false for a null
     * bitmap or an exception from the snapshot call.
     */
    fun snapShot(file: File, callback: (isSuccess: Boolean) -> Unit) {
        try {
            mediaPlayer().snapshot { bitmap ->
                if (bitmap != null) {
                    ImageUtil.saveBitmap(context, bitmap, file.path)
                    callback(true)
                } else {
                    callback(false)
                }
            }
        } catch (e: Exception) {
            Log.e(name, "snapShot: error: $e")
            callback(false)
        }
    }


    /**
     * The callback is stored before stopRecord so onRecordComplete can deliver the file path.
     */
    fun stopRecording(callback: ((url: String, duration: Int) -> Unit)) {
        recordCallback = callback
        val result = mediaPlayer().stopRecord()
        val isSuccess = result == 0
        Log.d(name, "stopRecording: result=$result, success=$isSuccess")
        if (!isSuccess) {
            // Clearing the stored callback keeps a late onRecordComplete from calling it a
            // second time.
            recordCallback?.invoke("", 0)
            recordCallback = null
        }
    }

    /**
     * Only logs the incoming media size; data received here is not passed on.
     */
    override fun avDataRecvHandle(id: String?, data: ByteArray?, len: Int) {
        Log.d(
            name,
            "avDataRecvHandle id:${id}, data: ${data?.size}, len: $len"
        )
    }

    /**
     * Log tag used by every Log call in this class.
     */
    internal val name: String
        get() = "TXAVVideoPlayer"

    /**
     * Volume changes from the registered observer are not acted on.
     */
    override fun onVolumeChanged(value: Int) {
    }

    /**
     * Answers every device message with the same fixed reply string.
     */
    override fun onDeviceMsgArrived(path: String?, msg: ByteArray?, len: Int): String {
        return "app reply to device"
    }

    /**
     * This XP2P callback and the two below it do nothing in this class.
     */
    override fun fail(path: String?, code: Int) {
    }

    override fun avDataCloseHandle(path: String?, msg: String?, code: Int) {
    }

    override fun commandRequest(path: String?, msg: String?) {
    }

}
