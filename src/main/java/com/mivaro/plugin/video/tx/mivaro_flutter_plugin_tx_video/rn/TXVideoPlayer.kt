/*
 * Hosts an IjkVideoView that plays a device's live stream through an XP2P tunnel and reports
 * player, channel and intercom state to JavaScript as React Native device events. The expected
 * order is `initialize`, which stores the credentials and registers a volume observer, then
 * `startPlay`, which starts the XP2P service and hands it the p2p info. When XP2P later reports
 * event 1004 to `xp2pEventNotify`, the local HTTP-FLV prefix is saved in `urlPrefix`.
 * `resetPlayer` then loads that prefix plus a suffix chosen by `quality`, and reapplies
 * `playerMute` so each reload keeps the mute choice. Intercom checks device status with a
 * synchronous command, then opens the send service and starts the recorder. `onDestroy` releases
 * the player, the recorder, the service, the XP2P callback and the observer.
 */
package com.mivaro.plugin.video.tx.mivaro_flutter_plugin_tx_video.rn

import android.content.Context
import android.media.AudioManager
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import com.alibaba.fastjson.JSON
import com.mivaro.plugin.video.tx.mivaro_flutter_plugin_tx_video.R
import com.mivaro.plugin.video.tx.mivaro_flutter_plugin_tx_video.rn.media.IjkVideoView
import com.mivaro.plugin.video.tx.mivaro_flutter_plugin_tx_video.rn.video.Command
import com.mivaro.plugin.video.tx.mivaro_flutter_plugin_tx_video.rn.video.CommandResponse
import com.mivaro.plugin.video.tx.mivaro_flutter_plugin_tx_video.utils.ImageUtil
import com.mivaro.plugin.video.tx.mivaro_flutter_plugin_tx_video.utils.VolumeChangeObserver
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.WritableMap
import com.facebook.react.modules.core.DeviceEventManagerModule
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.iot.video.link.entity.DeviceStatus
import com.tencent.iot.video.link.util.audio.AudioRecordUtil
import com.tencent.xnet.XP2P
import com.tencent.xnet.XP2PCallback

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * Top-level, so one monitor is shared by every TXVideoPlayer instance; the reconnect thread in
 * keepPlayerPlay parks on it with wait() until it is notified.
 */
private val keepPlayThreadLock = Object()
/**
 * Also shared by every instance; the reconnect thread checks it after each wake-up and exits when
 * it is false.
 */
private var keepAliveThreadRuning = false

/**
 * 腾讯视频播放器
 */
class TXVideoPlayer : FrameLayout, XP2PCallback, VolumeChangeObserver.VolumeChangeListener {

    /**
     * Main-thread scope; startIntercom uses it to parse the command reply and emit events on the
     * main thread, and SupervisorJob keeps one failed child from cancelling the others.
     */
    private val viewScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Assigned in the constructor before initPlayerView runs, so it is set before any other method
     * can use it.
     */
    private lateinit var videoView: IjkVideoView
    /**
     * Not reassigned in this class, so every Command builder here receives 0.
     */
    private var channel = 0
    /**
     * Full URL last given to the player: urlPrefix followed by a quality suffix.
     */
    private var mPlayUrl = ""
    /**
     * XP2P id used by most service and command calls; set by initialize or setData.
     */
    private var channelId = ""
    private var productId = ""
    private var deviceName = ""
    private var secretId = ""
    private var secretKey = ""
    private var appId = ""
    private var appSecret = ""
    /**
     * Kept by startPlay so the reconnect loop can call setParamsForXp2pInfo again with the same
     * value.
     */
    private var p2pInfo = ""
    // 0: super, 1: high, 2: standard
    private var quality = 1
    /**
     * Prefix returned by delegateHttpFlv; it stays empty until event 1004 arrives or a reconnect
     * succeeds.
     */
    private var urlPrefix = ""
    private var audioRecordUtil: AudioRecordUtil? = null
    /**
     * True between a successful startIntercom and stopIntercom; it makes a second startIntercom
     * stop the intercom, and it makes stopIntercom do nothing when intercom is not running.
     */
    private var speakAble = false
    /**
     * Remembered so that volume changes and URL reloads do not undo a mute.
     */
    private var playerMute = false
    private var volumeChangeObserver: VolumeChangeObserver? = null


    /**
     * Used as the log tag for every Log call in this class.
     */
    val name: String
        get() = "TXVideoPlayer"

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.tx_layout_view_player, this)
        videoView = findViewById<View>(R.id.video_view) as IjkVideoView
        // Registers this view with the XP2P library, so channel events reach xp2pEventNotify.
        XP2P.setCallback(this)
        initPlayerView()
    }

    private fun checkAudioRecordUtil() {
        if (audioRecordUtil == null) {
            // Created once and bound to the channelId current at that moment; a later setData does
            // not rebind it.
            audioRecordUtil = AudioRecordUtil(context, channelId, 16000, 1 shl 4, 1 shl 1, true, true)
        }
    }

    /**
     * Sends a synchronous get_device_st command and returns the status of the first reply entry,
     * or -1 when the reply is empty or parses to an empty list. quality must be 0, 1 or 2; any
     * other value leaves qualityMsg null, and the !! below throws.
     */
    private fun getDeviceStatus(id: String): Int {
        //获取设备状态
        var qualityMsg: ByteArray? = null

        when (quality) {
            2 -> qualityMsg = "action=inner_define&channel=0&cmd=get_device_st&type=live&quality=standard".toByteArray()
            1 -> qualityMsg = "action=inner_define&channel=0&cmd=get_device_st&type=live&quality=high".toByteArray()
            0 -> qualityMsg = "action=inner_define&channel=0&cmd=get_device_st&type=live&quality=super".toByteArray()
        }
        // Blocks the calling thread until the reply arrives, with 2,000,000 passed as the timeout
        // argument.
        val ret = XP2P.postCommandRequestSync(id, qualityMsg, qualityMsg!!.size, 2 * 1000 * 1000) //同步命令
        if (!TextUtils.isEmpty(ret)) {
            // fastjson throws on malformed JSON, and nothing in this method catches it.
            val status: List<DeviceStatus> = JSON.parseArray(ret, DeviceStatus::class.java)

            if (status.isNotEmpty()) {
                when (status[0].status) {
                    0 -> {
                        Log.d(name, "getDeviceStatus: 设备状态正常")
                    }

                    1 -> {
                        Log.d(name, "getDeviceStatus: 设备状态异常, 拒绝请求: $ret")
                    }
                    404 -> {
                        Log.d(name, "getDeviceStatus: 设备状态异常, error request message: $ret")
                    }

                    405 -> {
                        Log.d(name, "getDeviceStatus: 设备状态异常, connect number too many: $ret")
                    }

                    406 -> {
                        Log.d(name, "getDeviceStatus: 设备状态异常, current command don't support: $ret")
                    }

                    407 -> {
                        Log.d(name, "getDeviceStatus: 设备状态异常, device process error: $ret")
                    }
                    else -> {
                        Log.d(name, "getDeviceStatus: 设备状态异常, 未知错误: $ret")
                    }
                }
                // Every status is returned, including the failure codes logged above; callers
                // treat only 0 as success.
                return status[0].status
            } else {
                Log.d(name, "getDeviceStatus: 获取设备状态失败")
            }
        }

        return -1
    }

    private fun initPlayerView() {
        // A prepared player is reported to JavaScript as onJoinChannelSuccess.
        videoView.setOnPreparedListener {
            sendNativeEvent("onJoinChannelSuccess", Arguments.createMap())
        }
        videoView.setOnInfoListener(object : IMediaPlayer.OnInfoListener {
            override fun onInfoSEI(p0: IMediaPlayer?, p1: Int, p2: Int, msg: String?): Boolean {
                val info = Arguments.createMap().apply {
                    // length counts characters, not bytes: a message "é" gives length 1 but a
                    // two-byte Base64 payload. A null message gives length 0 and an empty buffer.
                    putInt("length", msg?.length ?: 0)
                    putString("buffer", Base64.encodeToString(msg?.toByteArray() ?: ByteArray(0), Base64.NO_WRAP))
                }
                sendNativeEvent("onSeiInfoUpdate", info)
                return false
            }

            override fun onInfo(p0: IMediaPlayer?, p1: Int, p2: Int): Boolean {
                return true
            }

            override fun onInfoAudioPcmData(p0: IMediaPlayer?, p1: ByteArray?, p2: Int) {
            }
        })
        // Player errors are only logged; JavaScript gets no event for them.
        videoView.setOnErrorListener { _, what, extra ->
            Log.d(name, "onError: what=$what, extra=$extra")
            true
        }
    }

    /**
     * 子线程保持链接播放
     */
    private fun keepPlayerPlay(id: String) {
        // An empty id returns at once and starts no thread.
        if (TextUtils.isEmpty(id)) {
            return
        }
        var thread: Thread? = null
        // Each wake-up restarts the service for id, retries until it is reachable, then fetches a
        // fresh FLV prefix and reloads the player; the outer loop then waits for the next wake-up.
        thread = Thread {
            // Private monitor used only for the 500 ms pause between retries.
            val obj = Object()
            while (true) {
                Log.d(name, "id=$id keepAliveThread wait disconnected msg")
                // wait() must be called while holding the monitor, or Java throws
                // IllegalMonitorStateException.
                synchronized(keepPlayThreadLock) { keepPlayThreadLock.wait() }
                Log.d(name, "id=$id keepAliveThread do not wait and keepAliveThreadRuning=$keepAliveThreadRuning")
                if (!keepAliveThreadRuning) {
                    return@Thread
                }
                Log.d(name, "====开始尝试重连...")
                XP2P.stopService(id)
                var isRet = false
                // Has no attempt limit; it exits only when all three steps succeed.
                while (true) {
                    isRet = true
                    // Steps run in order, and the else-if chain skips the later steps once one
                    // fails: start the service, set the p2p info, then require device status 0.
                    if (XP2P.startService(context, id, productId, deviceName) != 0) {
                        isRet = false
                    } else if (XP2P.setParamsForXp2pInfo(id, null, null, p2pInfo) != 0) {
                        isRet = false
                    } else if (getDeviceStatus(id) != 0) {
                        isRet = false
                    }
                    if (isRet) {
                        break
                    }
                    // Stops the half-started service so the next startService begins clean.
                    XP2P.stopService(id)
                    synchronized(obj) { obj.wait(500) }
                    Log.d(name, "====正在重连...")
                }
                Log.d(name, "====尝试拉流...")
                val flv = XP2P.delegateHttpFlv(id)
                if (flv != null) {
                    urlPrefix = flv
                    if (!TextUtils.isEmpty(urlPrefix)) {
                        resetPlayer()
                    }
                }
            }
        }
        thread.start()
    }

    /**
     * Reloads the URL for the current quality using the latest urlPrefix.
     */
    private fun resetPlayer() {
        setPlayerQuality(quality)
    }

    /**
     * The event name is appended with no separator, so "onChannelError" is emitted as
     * "com.mivaro.sdk.txonChannelError". The cast requires the view to be created with a
     * ReactContext.
     */
    fun sendNativeEvent(eventName: String, map: WritableMap) {

        (context as ReactContext)
                .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter::class.java)
                .emit("com.mivaro.sdk.tx$eventName", map
                )
    }

    private fun setPlayerUrl(playUrl: String) {
        // With an empty urlPrefix, only the suffix reaches the player.
        mPlayUrl = urlPrefix + playUrl
        videoView.setVideoPath(mPlayUrl)
    }

    /**
     * startPlay reads channelId, productId and deviceName, so this must run before it.
     */
    fun initialize(channelId: String, productId: String, deviceName: String, secretId: String, secretKey: String, appId: String, appSecret: String) {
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
     * Clearing the XP2P callback here stops any further events from reaching this view.
     */
    fun onDestroy() {
        videoView?.release(true)
        audioRecordUtil?.release()
        XP2P.stopService(channelId)
        XP2P.setCallback(null)
        volumeChangeObserver?.unregisterReceiver()
    }

    /**
     * Passes the stream volume index directly as the gain for both channels, and skips this while
     * muted so a volume key does not unmute.
     */
    override fun onVolumeChanged(volume: Int) {
        if (!playerMute) {
            mediaPlayer()?.setVolume(volume.toFloat(), volume.toFloat())
        }
    }

    fun setPlayerMute(mute: Boolean) {
        playerMute = mute
        if (mute) {
            mediaPlayer()?.setVolume(0f, 0f)
        } else {
            // Unmuting restores the current STREAM_MUSIC index, matching what onVolumeChanged
            // would apply.
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            mediaPlayer()?.setVolume(volume.toFloat(), volume.toFloat())
        }
    }

    /**
     * A value outside 0–2 is still stored but loads no URL, and getDeviceStatus would later throw
     * on it.
     */
    fun setPlayerQuality(quality: Int) {
        this.quality = quality
        when (this.quality) {
            0 -> setPlayerUrl(Command.getVideoSuperQualityUrlSuffix(channel))
            1 -> setPlayerUrl(Command.getVideoHightQualityUrlSuffix(channel))
            2 -> setPlayerUrl(Command.getVideoStandardQualityUrlSuffix(channel))
        }
        // Carries the mute choice over to the source just loaded.
        setPlayerMute(this.playerMute)
    }

    fun snapShot(file: File): Boolean {
        try {
            // Returns false when no frame is available; save errors are logged and also give
            // false.
            val bitmap = videoView.screenshot ?: return false
            ImageUtil.saveBitmap(context, bitmap, file.path)
            return true
        } catch (e: Exception) {
            Log.e(name, "snapShot: error: $e")
            return false
        }
    }

    fun startIntercom() {
        checkAudioRecordUtil()
        // A call while speaking turns the intercom off and reports state 1, code 1030.
        if (speakAble) {
            stopIntercom()
            sendNativeEvent("onIntercomStateChanged", Arguments.createMap().apply {
                putInt("state", 1)
                putInt("code", 1030)
                putString("message", "intercom is already started")
            })
            return
        }
        val command = Command.getNvrIpcStatus(channel, 0)
        // Runs synchronously on the caller's thread before the coroutine starts; a null reply
        // becomes an empty string.
        val str = XP2P.postCommandRequestSync(channelId, command.toByteArray(), command.toByteArray().size, 2 * 1000 * 1000) //同步发送
        val retContent = str ?: ""
        viewScope.launch(Dispatchers.Main) {
            Log.d(name, "startIntercom retContent: $retContent")
            if (TextUtils.isEmpty(retContent)) {
                sendNativeEvent("onIntercomStateChanged", Arguments.createMap().apply {
                    putInt("state", 1)
                    putInt("code", 1031)
                    putString("message", "execute command failed: ${command})")
                })
                return@launch
            }
            try {
                val gson = Gson()
                val responseList = gson.fromJson<List<CommandResponse>>(retContent, object : TypeToken<List<CommandResponse>>() {}.type)
                // An empty list or a missing first entry gives -1, which is treated as a failure.
                val status = responseList.firstOrNull()?.status ?: -1
                if (status == 0) {
                    // Opens the upstream send channel for the two-way radio command, then starts
                    // capture; speakAble is set only after both calls.
                    XP2P.runSendService(channelId, Command.getTwoWayRadio(channel), true)
                    audioRecordUtil?.start()
                    speakAble = true
                    sendNativeEvent("onIntercomStateChanged", Arguments.createMap().apply {
                        putInt("state", 0)
                    })
                } else {
                    // A nonzero device status is reported with code 1031 and the status as
                    // subCode.
                    sendNativeEvent("onIntercomStateChanged", Arguments.createMap().apply {
                        putInt("state", 1)
                        putInt("code", 1031)
                        putInt("subCode", status)
                        putString("message", "intercom is already started")
                    })
                }
            } catch (e: Exception) {
                Log.e(name, "startIntercom: error: $e")
                sendNativeEvent("onIntercomStateChanged", Arguments.createMap().apply {
                    putInt("state", 1)
                    putInt("code", 1031)
                    putInt("subCode", -1)
                    putString("message", e.toString())
                })
                return@launch
            }
        }
    }

    /**
     * Succeeds silently and does not load the player itself; playback starts when event 1004
     * arrives. Either nonzero result is sent to JavaScript as the onChannelError code.
     */
    fun startPlay(p2pInfoStr: String) {
        p2pInfo = p2pInfoStr
        val startResult = XP2P.startService(context, channelId, productId, deviceName)
        if (startResult != 0) {
            Log.d(name, "startPlay: startResult: $startResult")
            sendNativeEvent("onChannelError", Arguments.createMap().apply {
                putInt("code", startResult)
            })
            return
        }
        val result = XP2P.setParamsForXp2pInfo(channelId, null, null, p2pInfoStr)
        Log.d(name, "startPlay: result: $result")
        if (result != 0) {
            if (result.toString() == "-1007") {
            }
            sendNativeEvent("onChannelError", Arguments.createMap().apply {
                putInt("code", result)
            })
            return
        }
    }

    fun startPreview() {
    }

    fun setMute(mute: Boolean) {
    }

    fun stopPreview() {
        // Stops only the media player; the XP2P service keeps running until stopService or
        // onDestroy.
        mediaPlayer()?.stop()
    }

    fun stopIntercom() {
        if (speakAble) {
            // The flag is cleared first, so a repeated call does nothing.
            speakAble = false
            audioRecordUtil?.stop()
            XP2P.stopSendService(channelId, null)
        }
    }

    fun startRecording(file: File): Boolean {
        // Returns true only when startRecord returns 0; with no player, null == 0 gives false.
        return mediaPlayer()?.startRecord(file.path) == 0
    }

    fun stopRecording(): Boolean {
        // Reports true even when there is no player to stop.
        mediaPlayer()?.stopRecord()
        return true
    }

    fun setVolume(v: Float) {
        // Does not change playerMute, so the next onVolumeChanged can replace this value.
        mediaPlayer()?.setVolume(v, v)
    }

    fun setRenderMode(mode: Int) {
        videoView.setAspectRatio(mode)
    }

    /**
     * Affects later service calls only; a recorder that already exists keeps the old id.
     */
    fun setData(id: String) {
        channelId = id
    }

    override fun xp2pEventNotify(id: String?, msg: String?, event: Int) {
        Log.d(name, "xp2pEventNotify: id=$id, msg=$msg, event=$event")
        // Codes 1003, 1005 and 1010 are passed to JavaScript as onChannelError; 1004 also loads
        // the stream; other events are only logged.
        when (event) {
            1003 -> {
                sendNativeEvent("onChannelError", Arguments.createMap().apply {
                    putInt("code", event)
                })
            }

            1005, 1010 -> {
                sendNativeEvent("onChannelError", Arguments.createMap().apply {
                    putInt("code", event)
                })
            }

            // Reports state 4, then fetches the FLV prefix and reloads the player when the prefix
            // is non-empty.
            1004 -> {
                sendNativeEvent("onRemoteVideoStateChanged", Arguments.createMap().apply {
                    putInt("state", 4)
                })

                val path = XP2P.delegateHttpFlv(channelId)
                if (path != null) {
                    Log.d(name, "ready startPlay: delegateHttpFlv: $path")
                    urlPrefix = path
                    if (!TextUtils.isEmpty(urlPrefix)) {
                        resetPlayer()
                    }
                }
            }
        }
    }

    override fun avDataRecvHandle(id: String?, data: ByteArray?, len: Int) {
        Log.d(name, "avDataRecvHandle id:$id, data: ${data?.size}, len: $len")
        return
    }

    override fun avDataCloseHandle(id: String?, data: String?, status: Int) {
    }

    override fun commandRequest(id: String?, msg: String?) {
    }

    override fun fail(id: String?, status: Int) {
    }

    /**
     * Returns the same reply string for every device message.
     */
    override fun onDeviceMsgArrived(id: String?, data: ByteArray?, len: Int): String {
        return "app reply to device"
    }

    fun getRecordDuration(): Int {
        return 0
    }

    /**
     * May return null; every caller here uses a safe call.
     */
    fun mediaPlayer(): IMediaPlayer? {
        return videoView.getMediaPlayer()
    }

    /**
     * Stops only the XP2P service; the player, recorder and callback stay as they are, unlike in
     * onDestroy.
     */
    fun stopService() {
        XP2P.stopService(channelId)
    }
}
