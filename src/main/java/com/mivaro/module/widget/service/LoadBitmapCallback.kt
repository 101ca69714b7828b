package com.mivaro.module.widget.service

import android.graphics.Bitmap
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.resume

/** Hands the loaded bitmap (null on failure) to the coroutine waiting in [loadBitmapFor]. */
class LoadBitmapCallback(private val scope: CoroutineScope, private val cont: CancellableContinuation<Bitmap?>) {
    fun onResult(bitmap: Bitmap?) {
        if (cont.isActive) cont.resume(bitmap)
    }
}
