package com.mivaro.sdk.share.media

import android.graphics.Bitmap

/**
 * An image share; the image itself is carried as the thumb.
 */
class ImageMedia : BaseMediaObject() {

    /**
     * Both accessors answer null while no thumb is set.
     */
    fun asByteArray(): ByteArray? = thumb?.asByteArray()

    fun asBitMap(): Bitmap? = thumb?.asBitmap()
}
