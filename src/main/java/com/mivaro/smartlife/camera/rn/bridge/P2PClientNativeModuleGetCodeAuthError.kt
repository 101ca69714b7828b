/*
 * Resolves a failed code-authorization call with code -1, no data and the exception's message.
 */
package com.mivaro.smartlife.camera.rn.bridge

import com.facebook.react.bridge.Promise

internal fun resolveCodeAuthError(
    module: P2PClientNativeModule,
    e: Exception,
    promise: Promise,
    method: String,
) {
    module.resolvePromise(-1, null, e.message, promise, method)
}
