/*
 * Turns the SDK device listener into a two-argument callback: success passes the message first,
 * and failure passes the error second, with the other argument null.
 */
package com.mivaro.smartlife.camera.rn.bridge

import com.fenrofen.sdk.listener.FenrofenDeviceListener

/**
 * PresetImageUploadListener — 预设位图片上传监听器。
 *
 */
class PresetImageUploadListener(
    private val callback: (String?, String?) -> Unit
) : FenrofenDeviceListener {

    override fun onSuccess(msg: String?) {
        callback(msg, null)
    }

    override fun onFailed(errorStr: String?) {
        callback(null, errorStr)
    }
}
