/*
 * Logs the talk volume values and failures that the SDK reports during voice talk; nothing is
 * passed back to the module or to JavaScript.
 */
package com.mivaro.smartlife.camera.rn.bridge

import android.dreame.module.util.LogUtil
import com.fenrofen.sdk.listener.FenrofenDeviceTalkVolumeListener

class VoiceTalkVolumeListener : FenrofenDeviceTalkVolumeListener {

    override fun onTalkVolume(volume: Int) {
        LogUtil.i("FenrofenPlayerModule", "startVoiceTalk onTalkVolume: $volume")
    }

    override fun onFailed(errorMsg: String?) {
        LogUtil.e("FenrofenPlayerModule", "startVoiceTalk onFailed: $errorMsg")
    }

}
