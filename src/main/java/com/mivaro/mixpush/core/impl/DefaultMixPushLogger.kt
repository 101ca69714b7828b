/*
 * Sends log messages to the delegate logger, or to Log.i when none is set, and drops every message
 * while MixPushClient.logEnable is false.
 */
package com.mivaro.mixpush.core.impl

import android.util.Log
import com.mivaro.mixpush.core.IMixPushLogger
import com.mivaro.mixpush.core.MixPushClient

class DefaultMixPushLogger(var logger: IMixPushLogger? = null) : IMixPushLogger {

    override fun log(tag: String, content: String) {
        if (MixPushClient.logEnable) {
            if (logger != null) {
                logger?.log(tag, content)

            } else {
                Log.i(tag, content)
            }
        }

    }

    override fun log(tag: String, content: String, e: Throwable?) {
        if (MixPushClient.logEnable) {
            if (logger != null) {
                // Only the throwable's message is kept, after ",err: ", so the stack trace is
                // lost; a null e or a null message is written as the text null.
                logger?.log(tag, content + ",err: " + e?.message)
            } else {
                Log.i(tag, content + ",err: " + e?.message)
            }
        }

    }
}
