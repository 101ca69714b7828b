/*
 * Sends web pages, images and text to the WeChat app through the Tencent open SDK. onCreate must
 * run first: it stores the context and config, and it creates the IWXAPI only when an app id is
 * set. isShareSupport reads the lateinit config, so it throws if called before onCreate. share
 * records the listener and the target, and doShare then chooses the scene and routes the media by
 * type. The web and image paths may load bitmaps asynchronously through PhotoUtils before a
 * SendMessageToWX.Req is sent, and WeChat's replies come back through handleIntent.
 */
package com.mivaro.sdk.share.handler

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log

import com.mivaro.sdk.share.ShareListener
import com.mivaro.sdk.share.ShareMedia
import com.mivaro.sdk.share.data.ShareConfig
import com.mivaro.sdk.share.media.BaseMediaObject
import com.mivaro.sdk.share.media.ImageMedia
import com.mivaro.sdk.share.media.TextMedia
import com.mivaro.sdk.share.media.WebMedia
import com.mivaro.sdk.share.media.toByteArray
import com.mivaro.sdk.share.utils.PhotoUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.lang.ref.WeakReference

/**
 * The listener and target live in fields, so starting a new share replaces the callbacks of the
 * one before.
 */
@SuppressLint("StaticFieldLeak")
class WXShareHandler : IShareHandler() {

    private lateinit var shareConfig: ShareConfig
    var listener: ShareListener? = null
        private set
    private lateinit var context: Context
    private var mWXAPI: IWXAPI? = null
    var shareMedia : ShareMedia? = null
        private set

    override fun isShareSupport(context: Context): Boolean {
        return shareConfig.isWXSuppport
    }

    override fun isAppInstalled(context: Context): Boolean {
        // Returns false when no API exists, either because the app id was empty or because release
        // ran.
        return mWXAPI?.isWXAppInstalled ?: false
    }

    private fun buildTransaction(type: String?): String {
        // A null or empty type gives only the millis; for example, type "webpage" at millis 123
        // gives "webpage123".
        return if (type.isNullOrEmpty()) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    override fun onCreate(context: Context, shareConfig: ShareConfig, checkList: Boolean) {
        this.context = context
        this.shareConfig = shareConfig
        if (shareConfig.wxAppId.isNotEmpty()) {
            // With an empty app id mWXAPI stays null, and every later sendReq and handleIntent
            // call does nothing.
            mWXAPI = WXAPIFactory.createWXAPI(context, shareConfig.wxAppId, checkList)
        }
    }

    override fun onDestroy() {
        // Ignore
    }

    override fun onResume() {
        // Ignore
    }

    override fun release() {
        listener = null
        // After this, the install check reports false and sends are dropped silently.
        mWXAPI = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
       Log.d("share_dev", "wx onActivityResult: ")
    }

    override fun share(
        activity: Activity,
        media: BaseMediaObject,
        shareMedia: ShareMedia,
        title: String,
        listener: ShareListener?
    ) {
        this.listener = if (listener != null) WeakReference<ShareListener>(listener).get() as ShareListener else null
        this.shareMedia = shareMedia
        doShare(media, shareMedia, title)
    }

    fun handleIntent(intent: Intent?, handler: IWXAPIEventHandler) {
        mWXAPI?.handleIntent(intent, handler)
    }

    private fun doShare(media: BaseMediaObject, shareMedia: ShareMedia, title: String) {
        // The install check runs only when an API exists; with a null API, control falls through
        // to sends that do nothing.
        if (mWXAPI != null && !(mWXAPI!!.isWXAppInstalled)) {
            listener?.onError(ShareMedia.WEIXIN, Throwable(""), true)
            return
        }
        // Every target other than WEIXIN goes to the timeline scene, and WEIXIN goes to a chat
        // session.
        val scene =
            if (ShareMedia.WEIXIN != shareMedia) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        // Media of any other type is neither sent nor reported to the listener.
        if (media is WebMedia) {
            shareWebMediaMessage(media, scene)
        } else if (media is ImageMedia) {
            shareImageMediaMessage(media, scene, title)
        } else if (media is TextMedia) {
            shareTextMediaMessage(media, scene, title)
        }
    }

    private fun shareWebMediaMessage(webMedia: WebMedia, scene: Int) {
        val webpage = WXWebpageObject()
        webpage.webpageUrl = webMedia.url
        val msg = WXMediaMessage(webpage)
        msg.title = webMedia.titleText
        msg.description = webMedia.descText
        // A URL thumbnail is loaded asynchronously, and the message is sent from the callback.
        if (webMedia.thumb?.isUrlMedia() == true) {
            PhotoUtils.loadBitmap(context, webMedia.thumb!!.asUrl()) { loadStatus, loadPath, loadBitmap, thumbBitmap ->
                // 1: load started, 2: load failed, 3: load finished
                when (loadStatus) {
                    1 -> listener?.onStart(ShareMedia.WEIXIN)
                    // If the thumbnail fails to load, the page is still sent without one, unlike
                    // the image path, which reports an error.
                    2 -> realSendShare(msg, scene)
                    3 -> {
                        if (thumbBitmap != null) {
                            msg.thumbData = thumbBitmap.toByteArray()
                        }
                        realSendShare(msg, scene)
                    }
                    else -> {

                    }
                }
            }
        } else {
            val bmp = PhotoUtils.bitmapThumbBitmap(webMedia.thumb?.asBitmap())
            // When bmp is null, thumbData stays null and the page is sent without a preview.
            msg.thumbData = bmp?.toByteArray()
            realSendShare(msg, scene)
        }
    }

    private fun realSendShare(msg: WXMediaMessage, scene: Int) {
        val req = SendMessageToWX.Req()
        // Web messages are tagged "webpage", while text and image messages go through sendReq
        // tagged "img".
        req.transaction = buildTransaction("webpage")
        req.message = msg
        req.scene = scene
        mWXAPI?.sendReq(req)
    }

    private fun shareTextMediaMessage(textMedia: TextMedia, scene: Int, title: String) {
        val textObj = WXTextObject()
        textObj.text = textMedia.text
        val msg = WXMediaMessage()
        msg.mediaObject = textObj
        // The text is also set as the description, so it appears as the message summary.
        msg.description = textMedia.text
        sendReq(msg, scene)
    }

    private fun sendReq(msg: WXMediaMessage, scene: Int) {
        val req = SendMessageToWX.Req()
        req.message = msg
        req.transaction = buildTransaction("img")
        req.scene = scene
        mWXAPI?.sendReq(req)
    }

    private fun shareImageMediaMessage(imageMedia: ImageMedia, scene: Int, title: String) {
        val msg = WXMediaMessage()
        msg.title = title
        msg.description = ""
        // Both branches below share this callback. It sends only on status 3; on status 2 it
        // reports the loader's message as an error.
        val onLoaded: (Int, String, Bitmap?, Bitmap?) -> Unit = { loadStatus, loadMsg, loadBitmap, thumbBitmap ->
            // 1: load started, 2: load failed, 3: load finished
            when (loadStatus) {
                1 -> listener?.onStart(ShareMedia.WEIXIN)
                2 -> listener?.onError(ShareMedia.WEIXIN, Throwable(loadMsg))
                3 -> {
                    // The full bitmap becomes the image payload and the thumbnail bytes become the
                    // preview.
                    val imgObj = WXImageObject(loadBitmap)
                    msg.mediaObject = imgObj
                    msg.thumbData = thumbBitmap?.toByteArray()
                    msg.title = title
                    sendReq(msg, scene)
                }
                else -> {

                }
            }
        }
        // A URL thumbnail is used as the source of the full image; otherwise the media's raw bytes
        // are decoded.
        if (imageMedia.thumb?.isUrlMedia() == true) {
            PhotoUtils.loadBitmap(context, imageMedia.thumb!!.asUrl(), onLoaded = onLoaded)
        } else {
            val bytes = imageMedia.asByteArray()
            // Null bytes end the share with no send and no callback.
            if (bytes != null) {
                PhotoUtils.loadBitmap(context, bytes, onLoaded = onLoaded)
            }
        }
    }

}
