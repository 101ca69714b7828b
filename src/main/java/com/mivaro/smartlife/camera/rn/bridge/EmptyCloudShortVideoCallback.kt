/*
 * Implements the cloud short-video callback with empty bodies, so both the video list and any
 * error are ignored.
 */
package com.mivaro.smartlife.camera.rn.bridge

import com.fenrofen.sdk.VideoInfo
import com.fenrofen.sdk.callback.ICloudGetShortVideoCallback

class EmptyCloudShortVideoCallback: ICloudGetShortVideoCallback {
    override fun onSuccess(
        videos: ArrayList<VideoInfo?>?,
        encryptionKey: kotlin.String?,
        ffmVersion: kotlin.String?
    ) {
    }

    override fun onError(errorCode: Int, errorMsg: kotlin.String?) {

    }

}
