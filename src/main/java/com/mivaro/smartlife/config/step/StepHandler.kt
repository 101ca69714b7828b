package com.mivaro.smartlife.config.step

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * The pairing screen's handler on the main thread: steps post their [StepResult]s and their own
 * messages here, and [Callback] (the screen) gets each of them.
 */
class StepHandler(private val callback: Callback) : Handler(Looper.getMainLooper()) {

    interface Callback {
        fun handleMessage(msg: Message)
    }

    override fun handleMessage(msg: Message) {
        callback.handleMessage(msg)
    }
}
