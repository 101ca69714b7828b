package com.mivaro.mixpush.core

/**
 * Log sink for the push channels; set through MixPushClient.setLogger.
 */
interface IMixPushLogger {
    fun log(tag: String, content: String)

    /**
     * Pass null for e when there is no throwable to attach.
     */
    fun log(tag: String, content: String, e: Throwable?)
}
