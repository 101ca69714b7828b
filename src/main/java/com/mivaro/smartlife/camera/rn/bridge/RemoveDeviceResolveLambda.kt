/*
 * Passes a remove-device boolean result to the module's resolvePromise with code 0, together with
 * the promise and method name.
 */
package com.mivaro.smartlife.camera.rn.bridge

import com.facebook.react.bridge.Promise

internal fun P2PClientNativeModule.resolveRemoveDevice(result: Boolean, promise: Promise, method: String) {
    resolvePromise(
        0,
        result,
        "",
        promise,
        method
    )
}
