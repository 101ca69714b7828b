/*
 * Listener for video cover snapshots that ignores success and writes only failures to the error
 * log.
 */
package com.mivaro.smartlife.camera.rn.bridge

import android.dreame.module.util.LogUtil
import com.fenrofen.sdk.listener.FenrofenDeviceListener

class SnapShotVideoCoverListener : FenrofenDeviceListener {

    override fun onSuccess(message: String?) {

    }

    override fun onFailed(errorMessage: String?) {
        LogUtil.e("FenrofenPlayerModule", "snapShotVideoCover onFailed: $errorMessage")
    }
}
