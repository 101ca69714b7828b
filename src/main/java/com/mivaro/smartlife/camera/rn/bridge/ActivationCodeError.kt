/*
 * Passes an activation failure to resolvePromise as code -1, with no data and the exception's
 * message.
 */
package com.mivaro.smartlife.camera.rn.bridge

import com.facebook.react.bridge.Promise

internal fun P2PClientNativeModule.resolveActivationException(e: Exception, promise: Promise, method: String) {
    resolvePromise(-1, null, e.message, promise, method)
}
