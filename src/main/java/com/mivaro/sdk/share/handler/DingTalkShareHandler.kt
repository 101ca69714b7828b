/*
 * Shares web links as plain text, and images as files aimed at DingTalk, through system share
 * intents. share stores the listener and calls doShare. For a web link, doShare launches a text
 * chooser at once. For an image, it first turns the thumb into a local file: a URL thumb is loaded
 * into a bitmap and saved under a temps folder, and a file thumb is compressed by
 * PhotoUtils.lubanHandlePic. Both image paths end in shareImage. onCreate must run before share or
 * isShareSupport, because context and shareConfig are lateinit.
 */
package com.mivaro.sdk.share.handler

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.mivaro.sdk.share.ShareListener
import com.mivaro.sdk.share.ShareMedia
import com.mivaro.sdk.share.ShareSdk
import com.mivaro.sdk.share.data.ShareConfig
import com.mivaro.sdk.share.media.BaseMediaObject
import com.mivaro.sdk.share.media.ImageMedia
import com.mivaro.sdk.share.media.WebMedia
import com.mivaro.sdk.share.media.saveToFile
import com.mivaro.sdk.share.utils.PhotoUtils
import java.io.File
import java.lang.ref.WeakReference

/**
 * 只支持分享图片，文本消息给钉钉
 */
class DingTalkShareHandler : IShareHandler() {
    private lateinit var context: Context
    private lateinit var shareConfig: ShareConfig
    private var listener: ShareListener? = null

    private fun doShare(media: BaseMediaObject, type: ShareMedia, title: String) {
        if (media is WebMedia) {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND // 指定要做的动作
            // The text is the title, description and URL joined by newlines; for example, title
            // "Hi", description "Demo" and url "u" give "Hi\nDemo\nu". This intent has no package
            // set, and a successful launch sends no onResult.
            intent.putExtra(
                Intent.EXTRA_TEXT,
                media.titleText + "\n" + media.descText + "\n" + media.url
            )
            intent.type = "text/plain"
            try {
                context.startActivity(
                    Intent.createChooser(
                        intent,
                        ""
                    )
                )
            } catch (e: Exception) {
                // A failed chooser launch is reported with an empty message and true as the third
                // argument, the same as a failed image launch.
                listener?.onError(type, Throwable(""), true)
            }
        } else if (media is ImageMedia) {
            val thumb = media.thumb

            // When the thumb is null, or the media is neither WebMedia nor ImageMedia, doShare
            // returns without calling the listener.
            if (thumb != null) {
                if (thumb.isUrlMedia()) {
                    // Statuses 1 and 2 only notify the listener. Only status 3 goes on to save and
                    // share, and any other status is ignored.
                    PhotoUtils.loadBitmap(context, thumb.asUrl()) { status, msg, bitmap, _ ->
                        when (status) {
                            // load start
                            1 -> {
                                listener?.onStart(type)
                            }
                            // load error
                            2 -> {
                                listener?.onError(type, Throwable(msg))
                            }
                            // load success
                            3 -> {
                                var path = ""
                                // The bitmap is written into a temps folder under the app's
                                // external files dir. mkdirs creates the folder when it is absent,
                                // so saveToFile has a target.
                                val tempDir = context.getExternalFilesDir("")?.path +
                                    File.separator + "temps"
                                val dirFile = File(tempDir)
                                if (!dirFile.exists()) {
                                    dirFile.mkdirs()
                                }
                                bitmap?.let {
                                    path = it.saveToFile(dirFile) ?: ""
                                }
                                // When the bitmap is null or saving fails, path stays empty and
                                // that case is reported as an error.
                                if (path.isEmpty()) {
                                    listener?.onError(type, Throwable(msg))
                                } else {
                                    shareImage(File(path))
                                }
                            }
                        }
                    }
                } else {
                    if (thumb.asFileImage() != null) {
                        // Local file thumbs are compressed into ShareSdk.mTargetDir, with 4096
                        // passed to the compressor, before sharing.
                        PhotoUtils.lubanHandlePic(
                            context,
                            thumb.asFileImage()!!,
                            ShareSdk.mTargetDir,
                            4096
                        ) { status, message, file ->
                            when (status) {
                                // load start
                                1 -> {
                                    listener?.onStart(type)
                                }
                                // load error
                                2 -> {
                                    listener?.onError(type, Throwable(message))
                                }
                                // load success
                                3 -> {
                                    // A success status that carries no file is reported as an
                                    // error, using the callback's message.
                                    if (file == null) {
                                        listener?.onError(type, Throwable(message))
                                        return@lubanHandlePic
                                    }
                                    shareImage(file)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun shareImage(file: File) {
        // The authority is the package name plus ".fileprovider", so the host app must declare a
        // FileProvider with that authority. This call sits outside the try below, so an exception
        // thrown here is not turned into onError.
        val uri = FileProvider.getUriForFile(
            context,
            context.packageName + ".fileprovider", file
        )

        // 分享的内容
        val intent = Intent(Intent.ACTION_SEND)
        // 添加分享内容类型
        intent.type = "image/*"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        // 添加要分享的包名
        intent.setPackage(DING_PACKAGE)
        // The read grant lets the receiving app open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            context.startActivity(
                Intent.createChooser(
                    intent,
                    ""
                )
            )
            // onResult is sent once the chooser starts, not when the share itself completes.
            listener?.onResult(ShareMedia.DINGTALK)
        } catch (e: Exception) {
            listener?.onError(ShareMedia.DINGTALK, Throwable(""), true)
        }
    }

    override fun onDestroy() {
    }

    override fun onResume() {
    }

    override fun isShareSupport(context: Context): Boolean {
        return shareConfig.isDingTalkSuppport
    }

    override fun isAppInstalled(context: Context): Boolean {
        // Returns true without looking up DING_PACKAGE.
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onCreate(context: Context, shareConfig: ShareConfig, isIntercept: Boolean) {
        this.context = context
        this.shareConfig = shareConfig
    }

    override fun release() {
        // Only the listener is cleared; context and shareConfig stay set for later shares.
        listener = null
    }

    override fun share(
        activity: Activity,
        media: BaseMediaObject,
        shareMedia: ShareMedia,
        title: String,
        listener: ShareListener?
    ) {
        this.listener = listener?.let { WeakReference(it).get() as ShareListener }
        doShare(media, shareMedia, title)
    }

    companion object {
        const val DING_PACKAGE = "com.alibaba.android.rimet"
    }
}
