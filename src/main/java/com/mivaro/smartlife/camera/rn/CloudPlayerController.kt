package com.mivaro.smartlife.camera.rn

import com.dormelin.weeye.widget.media.IjkVideoView
import com.fenrofen.sdk.callback.ICloudPlayerCallback

/**
 * The cloud-video player of one device: it plays into [videoView] and reports to [callback].
 * FenrofenDeviceManager keeps one per device id.
 */
class CloudPlayerController(val videoView: IjkVideoView, private val callback: ICloudPlayerCallback)
