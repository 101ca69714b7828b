package com.mivaro.sdk.share

/**
 * Error texts handed to ShareListener.onError.
 */
enum class ShareErrorCode(val message: String) {
    ShareFailed("share failed")
}
