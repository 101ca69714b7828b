package com.mivaro.mixpush.core

/**
 * Told when a vendor channel issues a new token.
 */
interface OnNewPushTokenCallback {
    /**
     * token may be null. platformName names the channel that issued it.
     */
    fun onNewToken(platformName: String, token: String?)
}
