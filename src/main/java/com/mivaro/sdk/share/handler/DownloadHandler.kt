package com.mivaro.sdk.share.handler

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore
import com.mivaro.sdk.share.ShareListener
import com.mivaro.sdk.share.ShareMedia
import com.mivaro.sdk.share.data.ShareConfig
import com.mivaro.sdk.share.media.BaseMediaObject
import com.mivaro.sdk.share.utils.PhotoUtils

/**
 * Saves the shared image to the phone's pictures; no other app is involved.
 */
class DownloadHandler : IShareHandler() {
    private lateinit var context: Context
    private lateinit var shareConfig: ShareConfig

    override fun isAppInstalled(context: Context): Boolean = true

    override fun isShareSupport(context: Context): Boolean = shareConfig.isDownloadSuppport

    override fun onCreate(context: Context, shareConfig: ShareConfig, enabled: Boolean) {
        this.context = context
        this.shareConfig = shareConfig
    }

    override fun share(
        activity: Activity,
        media: BaseMediaObject,
        shareMedia: ShareMedia,
        title: String,
        listener: ShareListener?
    ) {
        val thumb = media.thumb
        if (thumb == null) {
            listener?.onError(ShareMedia.DOWNLOAD, Throwable("no image"))
            return
        }
        if (thumb.isUrlMedia()) {
            PhotoUtils.loadBitmap(activity, thumb.asUrl()) { status, msg, bitmap, _ ->
                when (status) {
                    1 -> listener?.onStart(ShareMedia.DOWNLOAD)
                    2 -> listener?.onError(ShareMedia.DOWNLOAD, Throwable(msg))
                    3 -> save(activity, bitmap, title, listener)
                }
            }
        } else {
            listener?.onStart(ShareMedia.DOWNLOAD)
            save(activity, thumb.asBitmap(), title, listener)
        }
    }

    private fun save(activity: Activity, bitmap: Bitmap?, title: String, listener: ShareListener?) {
        if (bitmap == null) {
            listener?.onError(ShareMedia.DOWNLOAD, Throwable("image not loaded"))
            return
        }
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "${title.ifEmpty { "share" }}_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        val resolver = activity.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        val out = uri?.let { resolver.openOutputStream(it) }
        if (out == null) {
            listener?.onError(ShareMedia.DOWNLOAD, Throwable("cannot write image"))
            return
        }
        out.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        listener?.onResult(ShareMedia.DOWNLOAD)
    }
}
