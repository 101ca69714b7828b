/*
 * Receives UDP send and receive events. Every method has an empty default, so implementers
 * override only what they need.
 */
package com.mivaro.feature.connectv2.config.step

interface UdpSendCallback {
    fun onStarted() {}
    fun onStoped() {}
    fun onError(s: String, e: Exception?) {}
    fun onSendSuccess() {}
    fun onSendFail(e: Exception) {}
    fun onReceiveSuccess(data: String) {}
    fun onReceiveFailed(s: String?, e: Exception) {}
}
