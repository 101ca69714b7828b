/*
 * Bridges the SDK login callback to a suspending coroutine, resuming true on success and false on
 * error. userInfo is only logged.
 */
package com.mivaro.smartlife.camera.utils

import android.dreame.module.util.LogUtil

import com.fenrofen.sdk.bean.UserInfo
import com.fenrofen.sdk.callback.ILoginCallback

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

class LoginWithExternalDataCallback(
    private val continuation: CancellableContinuation<Boolean>
) : ILoginCallback {
    override fun onSuccess(userInfo: UserInfo?) {
        LogUtil.i("FenrofenDeviceManager", "loginSDK success")
        // The isActive check skips a continuation that was cancelled or already resumed, because
        // resuming twice throws.
        if (continuation.isActive)
            continuation.resume(true)
    }

    override fun onError(errCode: Int, errMsg: String?) {
        LogUtil.e("FenrofenDeviceManager", "loginSDK failed: code=$errCode, message=$errMsg")
        if (continuation.isActive)
            continuation.resume(false)
    }
}
