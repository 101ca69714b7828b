/*
 * Shares web pages and images to Weibo through the Weibo SDK. onCreate registers the app and
 * creates the API, and share only proceeds once registration has reported success. doShare builds
 * a WeiboMultiMessage for the media type, loading or compressing images first where needed, then
 * hands it to the SDK. The SDK's outcome comes back through onActivityResult into wbShareCallback,
 * which deletes any temporary compressed file and forwards the result to the stored listener.
 */
package com.mivaro.sdk.share.handler

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.util.Log
import com.mivaro.sdk.share.R
import com.mivaro.sdk.share.ShareListener
import com.mivaro.sdk.share.ShareMedia
import com.mivaro.sdk.share.ShareSdk
import com.mivaro.sdk.share.data.ShareConfig
import com.mivaro.sdk.share.media.BaseMediaObject
import com.mivaro.sdk.share.media.ImageMedia
import com.mivaro.sdk.share.media.TextMedia
import com.mivaro.sdk.share.media.WebMedia
import com.mivaro.sdk.share.media.toByteArray
import com.mivaro.sdk.share.utils.PhotoUtils
import com.sina.weibo.sdk.api.ImageObject
import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.WebpageObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.common.UiError
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.SdkListener
import com.sina.weibo.sdk.openapi.WBAPIFactory
import com.sina.weibo.sdk.share.WbShareCallback
import java.io.File
import java.util.UUID

class SinaShareHandler : IShareHandler() {
    private val TAG = SinaShareHandler::class.java.simpleName
    /**
     * Stays null when no app id is configured and after release, so every shareMessage call
     * through ?. does nothing in those states.
     */
    private var mWBAPI: IWBAPI? = null
    /**
     * Set only from the SDK registration callback, so share returns early until onInitSuccess has
     * fired.
     */
    private var mWBinit = false
    /**
     * Kept after share returns so wbShareCallback can report the SDK result that arrives later
     * through onActivityResult.
     */
    var listener: ShareListener? = null
        private set
    private lateinit var shareConfig: ShareConfig
    /**
     * Permission scope list handed to AuthInfo at registration.
     */
    private val SINA_SCOPE = ("email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write")
    /**
     * Compressed image produced for the last file-based image share, deleted whenever the SDK
     * reports complete, error or cancel.
     */
    private var tmpFile: File? = null
    /**
     * Assigned in onCreate; isShareSupport and doShare read it and throw if onCreate has not run.
     */
    private lateinit var context: Context
    override fun share(
        activity: Activity,
        media: BaseMediaObject,
        shareMedia: ShareMedia,
        title: String,
        listener: ShareListener?
    ) {
        // Returns without calling the listener, so callers get no callback while registration is
        // pending or has failed.
        if (!mWBinit) {
            return
        }
        this.listener = listener
        doShare(activity, media, title, listener)
    }

    override fun isAppInstalled(context: Context): Boolean {
        // False when the API was never created or has been released.
        return mWBAPI?.isWBAppInstalled ?: false
    }

    override fun isShareSupport(context: Context): Boolean {
        return shareConfig.isWBSuppport
    }

    /**
     * 调用新浪分享api进行分享
     *
     * @param activity 上下文
     * @param media    媒体文件
     * @param text     标题
     */
    private fun doShare(activity: Activity, media: BaseMediaObject?, text: String, listener: ShareListener?) {
        // Reports an error only when the API exists and the app is missing; with a null API it
        // falls through, and the shareMessage calls skip themselves.
        if (mWBAPI != null && !mWBAPI!!.isWBAppInstalled) {
            listener?.onError(ShareMedia.SINA, Throwable(""), true)
            return
        }
        if (media is WebMedia) {
            //网页
            val webMessage = WeiboMultiMessage()
            val webpage = WebpageObject()
            // A fresh UUID is used for each share.
            webpage.identify = UUID.randomUUID().toString()
            webpage.title = media.titleText
            webpage.description = media.descText
            webpage.actionUrl = media.url
            webpage.defaultText = context.getString(R.string.share_sina_mivaro_mall)
            val clsTextObje = TextObject()
            // The resource prefix is joined directly to the caller's title, so a title "Sale"
            // gives the prefix followed immediately by "Sale".
            clsTextObje.text = context.getString(R.string.share_sina_share_text) + text
            webMessage.textObject = clsTextObje
            webMessage.mediaObject = webpage
            // A URL thumbnail is downloaded asynchronously, and sharing happens inside the
            // callback; otherwise the share is sent right away.
            if (media.thumb != null && media.thumb!!.isUrlMedia()) {
                // code: 1 = start, 2 = failed, 3 = success
                PhotoUtils.loadBitmap(context, media.thumb!!.asUrl()) { code, msg, src, thumb ->
                    when (code) {
                        1 -> listener?.onStart(ShareMedia.SINA)
                        // A failed thumbnail download reports onError but still shares the page
                        // without a thumbnail, so the listener can get onError and later a result
                        // for the same share.
                        2 -> {
                            listener?.onError(ShareMedia.SINA, Throwable(msg))
                            mWBAPI?.shareMessage(activity, webMessage, false)
                        }
                        3 -> {
                            if (thumb != null) {
                                webMessage.mediaObject.thumbData = thumb.toByteArray()
                            }
                            mWBAPI?.shareMessage(activity, webMessage, false)
                        }
                    }
                }
            } else {
                // Uses a scaled-down version of the thumbnail bitmap; when the thumbnail is absent
                // the chain can leave thumbData null.
                webMessage.mediaObject.thumbData = (PhotoUtils.bitmapThumbBitmap(media.thumb?.asBitmap()))?.toByteArray()
                mWBAPI?.shareMessage(activity, webMessage, false)
            }

        } else if (media is TextMedia) {
            // plain text sharing is not handled

        } else if (media is ImageMedia) {
            val message = WeiboMultiMessage()
            val textObj = TextObject()
            textObj.text = text
            message.textObject = textObj
            // Remote images are downloaded first, and only a successful load (code 3) leads to a
            // share.
            if (media.thumb != null && media.thumb!!.isUrlMedia()) {
                PhotoUtils.loadBitmap(context, media.thumb?.asUrl() ?: "") { code, msg, src, thumb ->
                    when (code) {
                        1 -> listener?.onStart(ShareMedia.SINA)
                        // Download failure ends the share here with no message sent.
                        2 -> listener?.onError(ShareMedia.SINA, Throwable(msg))
                        3 -> {
                            //bitmap处理成byte
                            val imageObj = ImageObject()
                            imageObj.setImageData(thumb)
                            message.imageObject = imageObj
                            mWBAPI?.shareMessage(activity, message, false)
                        }
                        else -> listener?.onError(ShareMedia.SINA, Throwable(msg))
                    }
                }
            } else {
                val imageObj = ImageObject()
                if (media.thumb != null && media.thumb!!.isUrlMedia()) {
                    imageObj.setImagePath(media.thumb?.asUrl())
                    mWBAPI?.shareMessage(activity, message, false)
                } else {
                    // A local file is compressed into ShareSdk.mTargetDir before sharing, and the
                    // compressed file's bitmap becomes the image data.
                    val inputFile = media.thumb?.asFileImage()
                    if (inputFile != null) {
                        PhotoUtils.lubanHandlePic(context, inputFile, ShareSdk.mTargetDir, 1024) { code, msg, file ->
                            when (code) {
                                1 -> listener?.onStart(ShareMedia.SINA)
                                2 -> listener?.onError(ShareMedia.SINA, Throwable(msg))
                                3 -> {
                                    // Remembered so wbShareCallback can delete it once the SDK
                                    // answers.
                                    tmpFile = file
                                    if (file != null) {
                                        val data = BitmapFactory.decodeFile(file.path)
                                        imageObj.setImageData(data)
                                    } else {
                                        PhotoUtils.loadBitmap(inputFile, 1024)
                                    }
                                    message.imageObject = imageObj
                                    mWBAPI?.shareMessage(activity, message, false)
                                }
                            }
                        }
                    } else {
                        // Falls back to the media's in-memory bitmap and shares synchronously.
                        val data = PhotoUtils.loadBitmap(media.thumb?.asBitmap())
                        imageObj.setImageData(data)
                        message.imageObject = imageObj
                        mWBAPI?.shareMessage(activity, message, false)
                    }
                }
                message.imageObject = imageObj
            }

        }
    }

    /**
     * Context and config are stored before the app id check, so isShareSupport works even when
     * Weibo is not configured.
     */
    override fun onCreate(context: Context, shareConfig: ShareConfig, enable: Boolean) {
        this.context = context
        this.shareConfig = shareConfig
        // With an empty app id no API is created and mWBinit stays false, so share is a silent
        // no-op.
        if (shareConfig.sinaAppId.isEmpty()) {
            return
        }
        val authInfo = AuthInfo(
            context,
            shareConfig.sinaAppId,
            shareConfig.sinaRedirectUrl, SINA_SCOPE
        )
        mWBAPI = WBAPIFactory.createWBAPI(context)
        // Success or failure arrives through this listener and sets mWBinit, the only gate checked
        // by share.
        mWBAPI?.registerApp(context, authInfo, object : SdkListener {
            override fun onInitSuccess() {
                mWBinit = true
            }

            override fun onInitFailure(e: Exception?) {
                mWBinit = false
                Log.e(TAG, "onInitFailure:  " + Log.getStackTraceString(e))
            }
        })
        // The enable flag from onCreate only controls SDK logging.
        mWBAPI?.setLoggerEnable(enable)
    }

    /**
     * The host activity must forward its result here, otherwise wbShareCallback never runs and the
     * listener gets no result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d("shareDebug", "wb doResultIntent: ")
        mWBAPI?.doResultIntent(data, wbShareCallback)
    }

    /**
     * Each outcome first deletes tmpFile, catching any exception from delete, then notifies the
     * listener.
     */
    private val wbShareCallback: WbShareCallback = object : WbShareCallback {
        override fun onComplete() {
            Log.i(TAG, "分享成功")
            try {
                tmpFile?.delete()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            listener?.onResult(ShareMedia.SINA);
        }

        override fun onError(e: UiError?) {
            Log.e(TAG, "分享失败 errorCode: " + e?.errorCode + " ,errorMessage: " + e?.errorMessage + " ,errorDetail: " + e?.errorDetail)
            try {
                tmpFile?.delete()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A null UiError or message becomes an empty error text.
            listener?.onError(ShareMedia.SINA, Throwable(e?.errorMessage ?: ""));
        }

        override fun onCancel() {
            Log.i(TAG, "分享取消")
            try {
                tmpFile?.delete()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            listener?.onCancel(ShareMedia.SINA)
        }
    }

    /**
     * Clears the API and the init flag, so later share calls return early and isAppInstalled
     * returns false; listener and tmpFile are left as they are.
     */
    override fun release() {
        mWBinit = false
        mWBAPI = null
    }

}
