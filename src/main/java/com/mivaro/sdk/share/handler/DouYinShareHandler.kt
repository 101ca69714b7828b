/*
 * Shares image and web media to the Douyin app through DouYinOpenApiFactory, either as a published
 * post or as a message to contacts. onCreate must run first, because it sets the context and
 * ShareConfig that both isShareSupport methods read. share stores the listener and activity and
 * hands off to doShare, which picks the scene from the config or lets the user choose through
 * DouYinTypeChooseDialog. realShare routes by media type: images are fetched or compressed by
 * PhotoUtils into a local file, exposed through FileProvider with read grants, and then sent,
 * while web links go only to contacts. Progress and failures reach the ShareListener until release
 * clears it.
 */
package com.mivaro.sdk.share.handler

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.widget.Toast

import androidx.core.content.FileProvider

import com.bytedance.sdk.open.aweme.base.ImageObject
import com.bytedance.sdk.open.aweme.base.MediaContent
import com.bytedance.sdk.open.aweme.base.ShareParam
import com.bytedance.sdk.open.aweme.base.TitleObject
import com.bytedance.sdk.open.aweme.init.DouYinOpenSDKConfig
import com.bytedance.sdk.open.aweme.share.Share
import com.bytedance.sdk.open.douyin.ShareToContact
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.model.ContactHtmlObject
import com.mivaro.sdk.share.R
import com.mivaro.sdk.share.ShareListener
import com.mivaro.sdk.share.ShareMedia
import com.mivaro.sdk.share.ShareSdk
import com.mivaro.sdk.share.data.ShareConfig
import com.mivaro.sdk.share.dialog.DouYinTypeChooseDialog
import com.mivaro.sdk.share.media.BaseMediaObject
import com.mivaro.sdk.share.media.ImageMedia
import com.mivaro.sdk.share.media.saveToFile
import com.mivaro.sdk.share.media.WebMedia
import com.mivaro.sdk.share.utils.PhotoUtils

import java.io.File
import java.lang.ref.WeakReference

class DouYinShareHandler : IShareHandler() {
    /**
     * Scene codes passed to realShare and isShareSupport. Only DY_FRIEND is matched explicitly, so
     * any other value is treated as publishing.
     */
    companion object {
        const val DY_PUBLISH = 0
        const val DY_FRIEND = 1
    }

    /**
     * Both lateinit fields are set only in onCreate. Calling a support check or any share path
     * before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var shareConfig: ShareConfig
    private lateinit var context: Context
    private var listener: ShareListener? = null
    /**
     * The default is a no-op. It is read when the choose dialog is built, so attachDismissCallback
     * must be called before share for the dialog to receive it.
     */
    private var dismiss: () -> Unit = {}
    var activity: Activity? = null

    override fun isShareSupport(context: Context): Boolean {
        // Ignores the context and returns the general Douyin flag. It is the same value that the
        // two-argument overload returns for DY_PUBLISH.
        return shareConfig.isDouYinSuppport
    }

    override fun onCreate(context: Context, shareConfig: ShareConfig, isDebug: Boolean) {
        // The context and config are stored before the client-key check, so support checks still
        // work when the SDK is not initialised.
        this.context = context
        this.shareConfig = shareConfig
        if (shareConfig.douYinClientKey.isEmpty()) {
            return
        }
        DouYinOpenApiFactory.initConfig(
            DouYinOpenSDKConfig.Builder()
                .context(context)
                .clientKey(shareConfig.douYinClientKey)
                .build()
        )
    }

    override fun onResume() {

    }

    /**
     * Clears only the listener and activity; the context and config stay. Image callbacks that are
     * still loading after this see a null listener, so their reports are skipped.
     */
    override fun release() {
        this.listener = null
        this.activity = null
    }

    override fun onDestroy() {

    }

    override fun share(
        activity: Activity,
        media: BaseMediaObject,
        shareMedia: ShareMedia,
        title: String,
        listener: ShareListener?
    ) {
        // This is the listener that every later callback reports to. A new share call replaces the
        // listener of any share still in flight.
        this.listener = listener?.let { WeakReference(it) }?.get()
        this.activity = activity
        doShare(activity = activity, media = media, shareMedia = shareMedia, title = title)
    }

    private fun doShare(
        activity: Activity,
        media: BaseMediaObject,
        shareMedia: ShareMedia,
        title: String
    ) {
        // An error is reported here with the third argument set to true, unlike the image paths,
        // which pass false.
        if (!DouYinOpenApiFactory.create(activity).isAppInstalled()) {
            listener?.onError(shareMedia, Throwable(""), true)
            return
        }
        // Scene choice from the config: friend on and publish off goes to friends, friend off and
        // publish on goes to publish. When both are on or both are off, the user chooses. Example:
        // isDouYinFriendSuppport true and isDouYinSuppport false send the media to DY_FRIEND.
        if (isShareSupport(context, DY_FRIEND) && !isShareSupport(context, DY_PUBLISH)) {//支持分享给好友
            realShare(media, DY_FRIEND, title)
        } else if (!isShareSupport(context, DY_FRIEND) && isShareSupport(context, DY_PUBLISH)) {//支持发布
            realShare(media, DY_PUBLISH, title)
        } else {
            //用户选择对话框
            showDyTypeChooseDialog(activity, media, title)
        }
    }

    private fun showDyTypeChooseDialog(
        activity: Activity,
        media: BaseMediaObject,
        title: String
    ) {
        // realShare is passed as a callback, so the dialog calls it with the scene the user picks.
        val dialog = DouYinTypeChooseDialog(activity, media, title, this::realShare, dismiss)
        dialog.show()
    }

    fun attachDismissCallback(dismiss: () -> Unit) {
        this.dismiss = dismiss
    }

    override fun isAppInstalled(context: Context): Boolean {
        // The context is cast to Activity, so passing any other Context throws ClassCastException.
        return DouYinOpenApiFactory.create(context as Activity).isAppInstalled()
    }

    override fun isShareSupport(context: Context, scene: Int): Boolean {
        return when (scene) {
            DY_FRIEND -> shareConfig.isDouYinFriendSuppport
            //图文
            else -> shareConfig.isDouYinSuppport
        }
    }

    /**
     * Media types other than ImageMedia and WebMedia fall through with no action and no listener
     * callback.
     */
    fun realShare(media: BaseMediaObject, scene: Int, title: String) {
        if (media is ImageMedia) {
            shareImageMediaMessage(media, scene, title)
        } else if (media is WebMedia) {
            shareWebMediaMessage(media, scene)
        }
    }

    private fun shareWebMediaMessage(media: WebMedia, scene: Int) {
        // Web links can only go to contacts. A publish request is logged and dropped.
        if (scene == DY_PUBLISH) {
            Log.e("ShareSDK", "scene error not support web")
            return
        }
        val douYinApi = DouYinOpenApiFactory.create(activity)
        val mHtmlObject = ContactHtmlObject()
        mHtmlObject.html = media.url
        mHtmlObject.discription = media.descText
        mHtmlObject.title = media.titleText
        mHtmlObject.thumbUrl = (media.thumb)?.asUrl()
        val request = ShareToContact.Request()
        request.htmlObject = mHtmlObject
        // The request is sent only if the installed app reports that it supports sharing to
        // contacts.
        if (douYinApi.isAppSupportShareToContacts) {
            douYinApi.shareToContacts(request)
        }
    }

    /**
     * 分享图片消息
     */
    private fun shareImageMediaMessage(media: ImageMedia, scene: Int, title: String) {
        if (scene == DY_FRIEND) {
            share2DyFriend(media)
        } else {
            share2Dy(media, title)
        }
    }

    private fun share2DyFriend(media: ImageMedia) {
        // A null thumb ends the share with no callback. Only the thumb is shared, whether it is a
        // URL or a local file.
        media.thumb?.let { thumb ->
            if (thumb.isUrlMedia()) {
                PhotoUtils.loadBitmap(
                    context,
                    thumb.asUrl()
                ) { status: Int, msg: String, bitmap: Bitmap?, _: Bitmap? ->
                    when (status) {
                        // In the loader callback, status 2 reports an error, status 1 reports
                        // start, and status 3 carries the loaded bitmap.
                        2 -> {
                            listener?.onError(ShareMedia.DOUYIN_FRIEND, Throwable(msg), false)
                        }
                        1 -> {
                            listener?.onStart(ShareMedia.DOUYIN_FRIEND)
                        }
                        3 -> {
                            var path = ""
                            // The downloaded bitmap is written under a temps folder in the app's
                            // external files directory. The folder is created if it does not
                            // exist.
                            val sharePicStoreFile = File("${context.getExternalFilesDir("")?.path}${File.separator}temps")
                            if (!sharePicStoreFile.exists()) sharePicStoreFile.mkdirs()
                            if (bitmap != null) {
                                path =
                                    bitmap.saveToFile(sharePicStoreFile) ?: ""
                            }
                            // If the bitmap is null or saving fails, path stays empty and the
                            // failure is reported through onError instead of being shared.
                            if (path.isEmpty()) {
                                listener?.onError(ShareMedia.DOUYIN_FRIEND, Throwable("file is null"), false)
                            } else {
                                goShareDyFriend(File(path))
                            }
                        }
                    }
                }
            } else {
                // A local image is compressed by lubanHandlePic into ShareSdk.mTargetDir before
                // sharing. If asFileImage returns null, nothing happens and no callback is made.
                thumb.asFileImage()?.let { sourceImgPath ->
                    PhotoUtils.lubanHandlePic(
                        context,
                        sourceImgPath,
                        ShareSdk.mTargetDir,
                        4096
                    ) { status, msg, file ->
                        when (status) {
                            2 -> {
                                listener?.onError(ShareMedia.DOUYIN_FRIEND, Throwable(msg), false)
                            }
                            1 -> {
                                listener?.onStart(ShareMedia.DOUYIN_FRIEND)
                            }
                            3 -> {
                                // A null file with status 3 is reported as an error instead of
                                // being shared.
                                file?.let {
                                    goShareDyFriend(it)
                                } ?: listener?.onError(
                                    ShareMedia.DOUYIN_FRIEND,
                                    Throwable("file is null"),
                                    false
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    private fun share2Dy(media: ImageMedia, title: String) {
        // Mirrors share2DyFriend but reports under ShareMedia.DOUYIN and passes the title on to
        // goShareDy.
        media.thumb?.let { thumb ->
            if (thumb.isUrlMedia()) {
                PhotoUtils.loadBitmap(
                    context,
                    thumb.asUrl()
                ) { status, msg, bitmap, _ ->
                    when (status) {
                        2 -> listener?.onError(
                            ShareMedia.DOUYIN,
                            Throwable(msg),
                            false
                        )
                        1 -> listener?.onStart(ShareMedia.DOUYIN)
                        3 -> {
                            var path = ""
                            // Uses the same temps folder as the friend path, so both paths write
                            // their saved images into one directory.
                            val sharePicStoreFile = File("${context.getExternalFilesDir("")?.path}${File.separator}temps")
                            if (!sharePicStoreFile.exists()) sharePicStoreFile.mkdirs()
                            if (bitmap != null) {
                                path =
                                    bitmap.saveToFile(sharePicStoreFile) ?: ""
                            }
                            // Same as the friend path: an empty path is reported through onError
                            // when the bitmap is null or cannot be saved.
                            if (path.isEmpty()) {
                                listener?.onError(ShareMedia.DOUYIN, Throwable("file is null"), false)
                            } else {
                                goShareDy(File(path), title)
                            }
                        }
                    }
                }
            } else {
                // A local file takes the same compression step as the friend path. A null
                // asFileImage result ends the share with no callback.
                thumb.asFileImage()?.let { sourceImgPath ->
                    PhotoUtils.lubanHandlePic(
                        context,
                        sourceImgPath,
                        ShareSdk.mTargetDir,
                        4096
                    ) { status, msg, file ->
                        when (status) {
                            2 -> {
                                listener?.onError(ShareMedia.DOUYIN, Throwable(msg), false)
                            }
                            1 -> {
                                listener?.onStart(ShareMedia.DOUYIN)
                            }
                            3 -> {
                                file?.let {
                                    goShareDy(it, title)
                                } ?: listener?.onError(
                                    ShareMedia.DOUYIN,
                                    Throwable("file is null"),
                                    false
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * getUriForFile needs a provider declared with the authority packageName.fileprovider whose
     * paths cover the file. Otherwise it throws IllegalArgumentException.
     */
    private fun goShareDy(file: File, title: String) {
        val request = Share.Request()
        val photoList =
            arrayListOf(
                FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.fileprovider",
                    file
                ).let {
                    // A read grant goes to one package so that it can open the content URI. The
                    // list holds the URI string, not a file path.
                    context.grantUriPermission(
                        "com.ss.android.ugc.aweme",
                        it,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    );it.toString()
                }
            )

        val imageObj = ImageObject()
        imageObj.mImagePaths = photoList
        val mediaContent = MediaContent()
        mediaContent.mMediaObject = imageObj
        request.mMediaContent = mediaContent

        val shareParam = ShareParam()
        val titleObject = TitleObject()
        titleObject.title = title
        shareParam.titleObject = titleObject
        request.shareParam = shareParam

        val douYinApi = DouYinOpenApiFactory.create(activity)
        // onResult is reported right after share returns. This method does not wait for any
        // outcome from the other app.
        douYinApi.share(request)
        listener?.onResult(
            ShareMedia.DOUYIN
        )
    }

    private fun goShareDyFriend(file: File) {
        val request = ShareToContact.Request()
        val photoList = arrayListOf(
            FileProvider.getUriForFile(
                context,
                "${context.packageName}.fileprovider",
                file
            ).let {
                // The same URI is granted to three packages here, whereas the publish path grants
                // it to only one.
                context.grantUriPermission(
                    "com.ss.android.ugc.aweme",
                    it,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                context.grantUriPermission(
                    "com.ss.android.ugc.aweme.lite",
                    it,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                context.grantUriPermission(
                    "com.ss.android.ugc.live",
                    it,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                it.toString()
            }
        )
        val shareObject = ImageObject().apply {
            mImagePaths = photoList
        }
        val mediaContent = MediaContent().apply {
            this.mMediaObject = shareObject
        }
        request.mMediaContent = mediaContent
        val douYinApi = DouYinOpenApiFactory.create(activity)
        // The request is sent only if contact sharing is supported. Otherwise the failure is
        // reported to the listener and also shown as a toast with the same message.
        if (douYinApi.isAppSupportShareToContacts) {
            douYinApi.shareToContacts(request)
            listener?.onResult(
                ShareMedia.DOUYIN_FRIEND
            )
        } else {
            listener?.onError(
                ShareMedia.DOUYIN_FRIEND,
                Throwable(context.getString(R.string.share_dy_not_support)),
                false
            )
            // The toast uses the stored activity as its context, so the toast depends on share
            // having set that activity and release not having cleared it.
            Toast.makeText(
                activity,
                context.getString(R.string.share_dy_not_support),
                Toast.LENGTH_SHORT
            ).show()
        }

    }

}
