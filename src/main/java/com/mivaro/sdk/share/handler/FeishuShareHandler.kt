/*
 * Converts a generic share media object into a Lark message and sends it through the ILarkShareApi
 * that onCreate builds. share stores the listener and calls doShare, which checks API support and
 * routes by media subtype to a builder. Each builder fills a Lark message and hands it to
 * realSendShare, which wraps it in a request. A URL thumbnail is loaded asynchronously through
 * PhotoUtils.loadBitmap and the send happens in its callback; other thumbnails are converted
 * synchronously. onCreate must run before share; after release the listener and API are null, so
 * requests are silently dropped.
 */
package com.mivaro.sdk.share.handler

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import com.mivaro.sdk.share.ShareListener
import com.mivaro.sdk.share.ShareMedia
import com.mivaro.sdk.share.data.ShareConfig
import com.mivaro.sdk.share.media.BaseMediaObject
import com.mivaro.sdk.share.media.ImageMedia
import com.mivaro.sdk.share.media.TextMedia
import com.mivaro.sdk.share.media.VideoMedia
import com.mivaro.sdk.share.media.WebMedia
import com.mivaro.sdk.share.media.toByteArray
import com.mivaro.sdk.share.utils.PhotoUtils
import com.ss.android.lark.share.ILarkShareApi
import com.ss.android.lark.share.LarkShareApiFactory
import com.ss.android.lark.share.message.LarkImageMessage
import com.ss.android.lark.share.message.LarkMediaMessage
import com.ss.android.lark.share.message.LarkTextMessage
import com.ss.android.lark.share.message.LarkWebpageMessage
import com.ss.android.lark.share.message.SendMessageToLark
import java.lang.ref.WeakReference

class FeishuShareHandler : IShareHandler() {
    private lateinit var context: Context
    private lateinit var shareConfig: ShareConfig
    var listener: ShareListener? = null

    private var mILarkShareApi: ILarkShareApi? = null
    private fun doShare(shareMedia: BaseMediaObject, sharePannel: ShareMedia, title: String) {
        // Only an explicit false stops the share; with a null API (before onCreate or after
        // release) the comparison is false, routing continues, and the null-safe sendReq later
        // does nothing.
        if (mILarkShareApi?.isLarkSupportAPI() == false) {
            listener?.onError(ShareMedia.FEISHU, Throwable(""), true)
            return
        }

        // A media type outside these four reaches no branch and gets no callback at all.
        if (shareMedia is WebMedia) {
            shareWebMediaMessage(shareMedia, title)
        } else if (shareMedia is ImageMedia) {
            shareImageMediaMessage(shareMedia, title)
        } else if (shareMedia is TextMedia) {
            shareTextMediaMessage(shareMedia, title)
        } else if (shareMedia is VideoMedia) {
            shareVideoMediaMessage(shareMedia, title)
        }
    }

    /**
     * Every builder ends here; nothing in this class reports success after sendReq.
     */
    private fun realSendShare(mMediaObject: LarkMediaMessage.IMediaObject) {
        val mMediaMessage = LarkMediaMessage()

        mMediaMessage.mMediaObject = mMediaObject
        // 构造一个Req
        val req: SendMessageToLark.Req = SendMessageToLark.Req()
        req.mMediaMessage = mMediaMessage
        // 发送请求
        mILarkShareApi?.sendReq(req)
    }

    private fun shareWebMediaMessage(shareMedia: WebMedia, title: String) {
        val webPage: LarkWebpageMessage = LarkWebpageMessage().apply {
            this.mTitle = shareMedia.titleText
            this.mContent = shareMedia.descText
            mUrl = shareMedia.url
        }
        // Only a URL thumbnail takes the async path, so webPage is captured by the callback and
        // finished and sent later, not before this method returns.
        if (shareMedia.thumb != null && shareMedia.thumb!!.isUrlMedia()) {
            PhotoUtils.loadBitmap(context, shareMedia.thumb!!.asUrl()) { state, message, originBitmap, thumbBitmap ->
                // state: 1 started, 2 load failed, 3 bitmap ready
                when (state) {
                    1 -> listener?.onStart(ShareMedia.FEISHU)
                    // A failed thumbnail load still sends the page, just without icon data,
                    // whereas the image path reports an error instead.
                    2 -> realSendShare(webPage)
                    3 -> {
                        thumbBitmap?.let {
                            webPage.mIconData = thumbBitmap.toByteArray()
                        }
                        realSendShare(webPage)
                    }
                }
            }
        } else {
            // A missing thumb passes null down; if no bitmap results, mIconData stays null and the
            // page is still sent.
            var thumbBitmap: Bitmap? =
                PhotoUtils.bitmapThumbBitmap(shareMedia.thumb?.asBitmap())
            webPage.mIconData = thumbBitmap?.toByteArray()
            realSendShare(webPage)
        }
    }

    private fun shareImageMediaMessage(shareMedia: ImageMedia, title: String) {
        val mImageObject = LarkImageMessage()
        // The URL check looks at thumb, yet on success the full originBitmap, not thumbBitmap,
        // becomes the image data.
        if (shareMedia.thumb != null && shareMedia.thumb!!.isUrlMedia()) {
            PhotoUtils.loadBitmap(context, shareMedia.thumb!!.asUrl()) { state, message, originBitmap, thumbBitmap ->
                // state: 1 started, 2 load failed, 3 bitmap ready
                when (state) {
                    1 -> listener?.onStart(ShareMedia.FEISHU)
                    2 -> listener?.onError(
                        ShareMedia.FEISHU,
                        Throwable(message)
                    )
                    3 -> {
                        mImageObject?.mImageData = originBitmap?.toByteArray()
                        realSendShare(mImageObject)
                    }
                }
            }
        } else {
            var thumbBitmap: Bitmap? = PhotoUtils.loadBitmap(shareMedia.asBitMap())
            mImageObject?.mImageData = thumbBitmap?.toByteArray()
            realSendShare(mImageObject)
        }
    }

    private fun shareTextMediaMessage(shareMedia: TextMedia, title: String) {
        val mTextObject: LarkTextMessage = LarkTextMessage()
        mTextObject.mText = shareMedia.text
        realSendShare(mTextObject)
    }

    private fun shareVideoMediaMessage(shareMedia: VideoMedia, title: String) {

    }

    override fun isAppInstalled(context: Context): Boolean {
        return false
    }

    override fun isShareSupport(context: Context): Boolean {
        // shareConfig is lateinit, so calling this before onCreate throws
        // UninitializedPropertyAccessException.
        return shareConfig.isFeishuSuppport
    }

    override fun onCreate(context: Context, shareConfig: ShareConfig, enabled: Boolean) {
        this.context = context
        this.shareConfig = shareConfig
        mILarkShareApi = LarkShareApiFactory.createLarkShareApi(context)
    }

    override fun onResume() {

    }

    override fun onDestroy() {

    }

    /**
     * A later share needs onCreate again to rebuild the API; without it the request is dropped.
     */
    override fun release() {
        this.listener = null
        mILarkShareApi = null
    }

    override fun share(
        activity: Activity,
        media: BaseMediaObject,
        shareMedia: ShareMedia,
        title: String,
        listener: ShareListener?
    ) {
        val wf = WeakReference(listener)
        // The stored listener serves every callback of this share until release or the next share
        // call replaces it.
        this.listener = wf.get()
        doShare(media, shareMedia, title)
    }

}
