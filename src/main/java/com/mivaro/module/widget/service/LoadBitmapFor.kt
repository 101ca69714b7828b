/*
 * Turns the callback-based PhotoUtils.loadBitmap into a suspending call that waits until
 * LoadBitmapCallback resumes it.
 */
package com.mivaro.module.widget.service

import android.dreame.module.LocalApplication
import android.graphics.Bitmap

import com.mivaro.module.widget.select.utils.PhotoUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun loadBitmapFor(scope: CoroutineScope,imageUrl: String,appWidgetType: Int): Bitmap? {
    return suspendCancellableCoroutine { cont ->
        val context = LocalApplication.getInstance()
        // Resuming is left to LoadBitmapCallback, which gets both the scope and the continuation;
        // without a resume the caller stays suspended.
        PhotoUtils.loadBitmap(context, imageUrl,appWidgetType, LoadBitmapCallback(scope, cont))
    }
}
