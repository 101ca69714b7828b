/*
 * Loads a device picture as a square Bitmap sized by widget type and delivers it through
 * LoadBitmapCallback. Every completed load calls the callback once, with the bitmap or null.
 */
package com.mivaro.module.widget.select.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.mivaro.module.widget.service.LoadBitmapCallback
import com.mivaro.module.widget.service.utils.AppWidgetEnum

/** Loads a device picture for a widget, sized for the widget type; an empty url gives no picture. */
object PhotoUtils {
    fun loadBitmap(context: Context, imageUrl: String, appWidgetType: Int, callback: LoadBitmapCallback) {
        if (imageUrl.isEmpty()) {
            callback.onResult(null)
            return
        }
        // Target edge in pixels: 360 for the large single and large light widgets, 240 for the
        // middle light widget, 160 for any other type.
        val size = when (appWidgetType) {
            AppWidgetEnum.WIDGET_LARGE_SINGLE.code, AppWidgetEnum.WIDGET_LARGE_LIGHT.code -> 360
            AppWidgetEnum.WIDGET_MIDDLE_LIGHT.code -> 240
            else -> 160
        }
        // Glide's into() must be called on the main thread, so the request is posted to the main
        // looper.
        Handler(Looper.getMainLooper()).post {
            Glide.with(context.applicationContext).asBitmap().load(imageUrl)
                .into(object : CustomTarget<Bitmap>(size, size) {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        callback.onResult(resource)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        callback.onResult(null)
                    }

                    // Clearing never invokes the callback.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }
}
