package com.mivaro.sdk.share.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.io.FileOutputStream

/**
 * Image loading and shrinking for the share handlers. Callbacks report 1 when loading starts,
 * 2 with a message when it fails and 3 with the result when it is done.
 */
object PhotoUtils {

    /** Longest side of a thumbnail, in pixels. */
    private const val THUMB_SIZE = 150

    /** Longest side of a shared picture, in pixels. */
    private const val IMAGE_SIZE = 1080

    /** Loads an image address; on success hands on the picture and its thumbnail. */
    fun loadBitmap(context: Context, url: String, onLoaded: (Int, String, Bitmap?, Bitmap?) -> Unit) {
        // The application context ties the request to the process rather than a screen, so it is
        // not stopped when an activity goes away.
        Glide.with(context.applicationContext).asBitmap().load(url).into(object : CustomTarget<Bitmap>() {
            override fun onLoadStarted(placeholder: Drawable?) {
                onLoaded(1, "", null, null)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                onLoaded(2, "load image failed: $url", null, null)
            }

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // The thumbnail is made from the same bitmap; when its longest side is at most 150
                // it is the very same object.
                onLoaded(3, "", resource, bitmapThumbBitmap(resource))
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    /** Decodes image bytes; on success hands on the picture and its thumbnail. */
    fun loadBitmap(context: Context, bytes: ByteArray, onLoaded: (Int, String, Bitmap?, Bitmap?) -> Unit) {
        // The whole sequence 1, then 2 or 3, runs on the caller's thread before this returns.
        onLoaded(1, "", null, null)
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        if (bitmap == null) {
            onLoaded(2, "decode image failed", null, null)
        } else {
            onLoaded(3, "", bitmap, bitmapThumbBitmap(bitmap))
        }
    }

    /** The picture scaled down to a shareable size (unchanged when small enough). */
    fun loadBitmap(bitmap: Bitmap?): Bitmap? = scale(bitmap, IMAGE_SIZE)

    /** The image file decoded and scaled until its JPEG is at most maxKb kilobytes. */
    fun loadBitmap(file: File, maxKb: Int): Bitmap? {
        // Null when the file cannot be decoded.
        var bitmap = BitmapFactory.decodeFile(file.path) ?: return null
        // Each check encodes a full JPEG at quality 90. maxKb * 1024L is a Long, so a large limit
        // cannot overflow Int. For example 4000x3000 over the limit goes to 2000x1500, then
        // 1000x750. With maxKb at 0 or below it halves until a side reaches 1.
        while (jpegSize(bitmap) > maxKb * 1024L && bitmap.width > 1 && bitmap.height > 1) {
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.width / 2, bitmap.height / 2, true)
        }
        return bitmap
    }

    /** The picture scaled down to thumbnail size. */
    fun bitmapThumbBitmap(bitmap: Bitmap?): Bitmap? = scale(bitmap, THUMB_SIZE)

    /**
     * Writes a copy of the image file into targetDir, shrunk until it is at most maxKb kilobytes,
     * and hands on that copy.
     */
    fun lubanHandlePic(context: Context, file: File, targetDir: String, maxKb: Int, onResult: (Int, String, File?) -> Unit) {
        onResult(1, "", null)
        val bitmap = loadBitmap(file, maxKb)
        if (bitmap == null) {
            onResult(2, "decode image failed: ${file.path}", null)
            return
        }
        try {
            // A failed mkdirs is not checked here; it surfaces when the stream opens and is
            // reported as 2 by the catch.
            File(targetDir).mkdirs()
            // The time prefix keeps repeated copies of one file apart; the copy is always .jpg,
            // whatever the source extension.
            val out = File(targetDir, "${System.currentTimeMillis()}_${file.nameWithoutExtension}.jpg")
            // Same quality as jpegSize, so the written file has the size the loop measured.
            FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            onResult(3, "", out)
        } catch (e: Exception) {
            onResult(2, e.message ?: "write image failed", null)
        }
    }

    /**
     * Null stays null; a picture that already fits comes back as the same object.
     */
    private fun scale(bitmap: Bitmap?, maxSide: Int): Bitmap? {
        if (bitmap == null) {
            return null
        }
        val longest = maxOf(bitmap.width, bitmap.height)
        if (longest <= maxSide) {
            return bitmap
        }
        // For example 4000x3000 to 1080 gives ratio 0.27 and 1080x810; to 150 it gives 150x112.
        // maxOf(1, ...) keeps a side that truncates to 0, as in 5000x2, at 1 pixel.
        val ratio = maxSide.toFloat() / longest
        return Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width * ratio).toInt()), maxOf(1, (bitmap.height * ratio).toInt()), true)
    }

    /**
     * Encodes the whole picture in memory only to count its bytes.
     */
    private fun jpegSize(bitmap: Bitmap): Long {
        val out = java.io.ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
        return out.size().toLong()
    }
}
