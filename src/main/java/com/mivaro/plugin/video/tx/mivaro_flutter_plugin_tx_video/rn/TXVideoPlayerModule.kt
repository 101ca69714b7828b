/*
 * Bridges a video player and the TXVideoSdk calls to React Native JavaScript. Playback, intercom,
 * mute, volume, quality and recording calls go to the TXAVVideoPlayer held in videoPlayer, and
 * they do nothing until setVideoPlayer has supplied one. Cloud binding and P2P/RTC lookups go to
 * TXVideoSdk and settle a Promise. Recording uses two calls that share thumbFile: startRecord
 * snapshots a thumbnail, and stopRecord returns the video path, thumbnail path and duration.
 */
package com.mivaro.plugin.video.tx.mivaro_flutter_plugin_tx_video.rn

import android.text.TextUtils
import com.mivaro.plugin.video.tx.mivaro_flutter_plugin_tx_video.TXVideoSdk
import com.mivaro.plugin.video.tx.mivaro_flutter_plugin_tx_video.utils.FileThumbnailUtils
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.module.annotations.ReactModule
import java.io.File

/**
 * Registers under the same constant that getName returns, so both names always match.
 */
@ReactModule(name = TXVideoPlayerModule.MODULE_NAME)
class TXVideoPlayerModule(context: ReactApplicationContext) :
    ReactContextBaseJavaModule(context) {

    private val SUFFIX_JPG = ".jpg"
    internal var videoPlayer: TXAVVideoPlayer? = null
    /**
     * Snapshots and thumbnails are written to this folder under the app's files directory, named
     * by the current time in milliseconds.
     */
    private var CACHE_PATH = context.filesDir.toString() + File.separator + File.separator + "plugin_cache" + File.separator + "cache" + File.separator
    /**
     * Set by startRecord and read by stopRecord; cleared only after a successful stopRecord.
     */
    internal var thumbFile: File? = null

    /**
     * Nulls the field after onDestroy, so a second call does nothing.
     */
    private fun releasePlayer() {
        videoPlayer?.let {
            it.onDestroy()
            videoPlayer = null
        }
    }
    override fun getConstants(): Map<String, Any> {
        return mutableMapOf("prefix" to PREFIX)
    }

    @ReactMethod
    fun initialize(data: ReadableMap) {
        // The first three keys are read without hasKey, while the last four fall back to "" when
        // absent or null. Without a player, the values are dropped.
        val channelId = data.getString("channelId")?:""
        val productId = data.getString("productId")?:""
        val deviceName = data.getString("deviceName")?:""
        val secretId = if (data.hasKey("secretId")) data.getString("secretId")?:"" else ""
        val secretKey = if (data.hasKey("secretKey")) data.getString("secretKey")?:"" else ""
        val appId = if (data.hasKey("appId")) data.getString("appId")?:"" else ""
        val appSecret = if (data.hasKey("appSecret")) data.getString("appSecret")?:"" else ""
        videoPlayer?.initialize(channelId, productId, deviceName, secretId, secretKey, appId, appSecret)
    }
    /**
     * Destroys the player when the bridge is torn down, before the base class cleanup runs.
     */
    override fun onCatalystInstanceDestroy() {
        releasePlayer()
        super.onCatalystInstanceDestroy()
    }

    fun setVideoPlayer(player: TXAVVideoPlayer) {
        // Destroys any previous player before replacing it, so only one stays live.
        releasePlayer()
        videoPlayer = player
    }
    /**
     * Has an empty body so that JavaScript event emitter calls have a target; removeListeners is
     * the same.
     */
    @ReactMethod
    fun addListener(eventName: String?) {
    }
    @ReactMethod
    fun cloudBindDevice(did: String, uid: String, masterUid: String, promise: Promise) {
        // The SDK reports a boolean; false rejects with code "0".
        TXVideoSdk.cloudBindDevice(did,uid,masterUid) {
            if (it) {
                promise.resolve(true)
            }else{
                promise.reject("0","cloudBindDevice failed")
            }
        }
    }

    @ReactMethod
    fun destroy() {
        releasePlayer()
    }

    override fun getName(): String {
        return MODULE_NAME
    }

    @ReactMethod
    fun getP2PInfo(did: String, promise: Promise) {
        TXVideoSdk.getP2PInfo(did) {
            // A null or empty string counts as failure.
            if (TextUtils.isEmpty(it)) {
                promise.reject("0","getP2PInfo failed")
            }else{
                promise.resolve(it)
            }
        }
    }

    @ReactMethod
    fun getTxRtcInfo(did: String,promise: Promise) {
        TXVideoSdk.getTxRtcInfo(did) {
            if (TextUtils.isEmpty(it)) {
                promise.reject("0","getTxRtcInfo failed")
            }else{
                promise.resolve(it)
            }
        }
    }
    @ReactMethod
    fun removeListeners(count: Int) {

    }

    @ReactMethod
    fun setPlayerMute(mute: Boolean) {
        videoPlayer?.setPlayerMute(mute)
    }
    @ReactMethod
    fun setQuality(quality: Int) {
        videoPlayer?.setPlayerQuality(quality)
    }
    @ReactMethod
    fun setVolume(volume: Float) {
        videoPlayer?.setVolume(volume)
    }

    @ReactMethod
    fun snapShot(callback: Callback) {
        // For example, at 1234 ms the file is 1234.jpg. The callback gets the snapshot result and
        // the path, and it never fires without a player.
        val file = File(CACHE_PATH, System.currentTimeMillis().toString() + SUFFIX_JPG)
        videoPlayer?.snapShot(file) {
            callback.invoke(it,file.path)
        }
    }
    @ReactMethod
    fun startIntercom() {
        videoPlayer?.startIntercom()
    }

    @ReactMethod
    fun startPlay(p2pInfo: String) {
        videoPlayer?.startPlay(p2pInfo)
    }

    @ReactMethod
    fun startPreview() {
        videoPlayer?.startPreview()
    }
    @ReactMethod
    fun startRecord(callback: Callback) {
        // The snapshot taken at the start of recording serves as the video thumbnail
        val file = File(CACHE_PATH, System.currentTimeMillis().toString() + "_thumb" + SUFFIX_JPG)
        thumbFile = file
        // The completion is ignored; stopRecord later checks whether the file exists instead.
        videoPlayer?.snapShot(file) {
        }
        // Passes the result of startRecording, or null when no player is set.
        callback?.invoke(videoPlayer?.startRecording())
    }

    @ReactMethod
    fun stopIntercom() {
        videoPlayer?.stopIntercom()
    }

    @ReactMethod
    fun stopPreview() {
        videoPlayer?.stopPreview()
    }
    @ReactMethod
    fun stopRecord(callback: Callback) {
        // Captures the path now, because thumbFile can change before the asynchronous stop
        // callback runs.
        var thumbPath = if (thumbFile?.path == null) "" else thumbFile!!.path
        // Success needs a non-empty video path and a duration above zero; otherwise the callback
        // gets only false.
        videoPlayer?.stopRecording { recordResult, recordDuration ->
            if (!TextUtils.isEmpty(recordResult) && recordDuration > 0) {
                // Fall back to extracting a frame from the video when no thumbnail snapshot exists
                if (thumbFile == null || !thumbFile!!.exists()) {
                    // Uses the player's current video width and height; the first element of the
                    // returned pair is the thumbnail path.
                    val extractedThumbnail = FileThumbnailUtils.extractedThumbnail(File(recordResult),videoPlayer!!.videoWidth(),videoPlayer!!.videoHeight())
                    thumbPath = extractedThumbnail.first
                    if (TextUtils.isEmpty(thumbPath)) {
                        // An empty extracted path fails the whole stop, even when the video itself
                        // was recorded.
                        callback?.invoke(false)
                        return@stopRecording
                    }
                }

                val map = Arguments.createMap()
                map.putString("videoPath", recordResult)
                map.putString("thumbPath", thumbPath)
                map.putInt("duration", recordDuration)
                callback?.invoke(true, map)
                // Clearing here makes the next recording start without a stale thumbnail.
                thumbFile = null
            } else {
                callback?.invoke(false)
            }
        }
    }
    @ReactMethod
    fun stopService() {
        videoPlayer?.stopService()
    }
    companion object {
        const val MODULE_NAME = "TXVideoPlayerModule"
        const val PREFIX = "com.mivaro.sdk.tx"
    }
}
