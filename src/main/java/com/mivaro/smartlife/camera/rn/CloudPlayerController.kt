/*
 * The media callback is installed once in init, so it is wired before the first play call. Most
 * controls pass straight through to the video view. Pausing and stopping a recording also call the
 * callback directly, in addition to whatever the view reports on its own.
 */
package com.mivaro.smartlife.camera.rn

import com.dormelin.weeye.widget.media.IjkVideoView
import com.fenrofen.sdk.callback.ICloudPlayerCallback

/**
 * The cloud-video player of one device: it plays into [videoView] and reports to [callback].
 * FenrofenDeviceManager keeps one per device id.
 */
class CloudPlayerController(val videoView: IjkVideoView, private val callback: ICloudPlayerCallback) {
    init {
        videoView.setMediaCallback(object : IjkVideoView.MediaCallback {
            override fun screenshotSuccess(path: String) = callback.screenshotSuccess(path)

            // The indexed screenshot variant drops the index; the callback only receives the path.
            override fun screenshotSuccess(index: Int, path: String) = callback.screenshotSuccess(path)

            override fun upDateProgress(position: Long) = callback.upDateProgress(position)

            override fun mediaPlayingCallback() = callback.mediaPlayingCallback()

            // The failure code is discarded, because the callback's failure method takes no
            // argument.
            override fun mediaPlayFailedCallback(code: Int) = callback.mediaPlayFailedCallback()

            override fun showStopRecordVideoView(path: String) = callback.showStopRecordVideoView(path)

            // For a multi-file recording only the first path is passed on; an empty array gives
            // "".
            override fun showStopRecordVideoView(paths: Array<String>) =
                callback.showStopRecordVideoView(paths.firstOrNull() ?: "")
        })
    }

    val isMute: Boolean
        get() = videoView.isMute

    fun play(path: String?, startTime: String) = videoView.play(path, startTime)

    /** Pauses, or with resume = true goes on playing. */
    fun pause(resume: Boolean) {
        // Resuming fires no callback. Only the pause branch calls mediaPauseCallback, and it does
        // so after the view has paused.
        if (resume) {
            videoView.resume()
        } else {
            videoView.pause()
            callback.mediaPauseCallback()
        }
    }

    fun stop() = videoView.stop()

    fun release() = videoView.release()

    fun setMute(mute: Boolean) = videoView.setMute(mute)

    fun setSpeed(rate: Double) = videoView.setSpeed(rate)

    fun screenshot(path: String) = videoView.screenshot(path)

    fun startRecordMP4(path: String) = videoView.startRecordMP4(path)

    /**
     * stopRecordVideo fires as soon as the view is told to stop, separately from the
     * showStopRecordVideoView paths the view reports later.
     */
    fun stopRecordMP4() {
        videoView.stopRecordMP4()
        callback.stopRecordVideo()
    }

    fun setDecKey(keys: Set<String>) = videoView.setDecKey(keys)

    fun setPlayOther(playOther: Boolean) = videoView.setPlayOther(playOther)
}
