/*
 * Seek listener whose onVideoSeek callback does nothing at all.
 */
package com.mivaro.smartlife.camera.rn.bridge

import com.fenrofen.sdk.listener.FenrofenDeviceVideoSeekListener

class SeekToPlaybackSDCardListener : FenrofenDeviceVideoSeekListener {
    override fun onVideoSeek() {}
}
