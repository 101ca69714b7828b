/*
 * Connects the Tencent QQ SDK to the share framework. onCreate builds a Tencent instance from the
 * configured app id. share stores the caller's listener and target, then doShare turns a web or
 * image media object into a Bundle and calls shareToQQ or shareToQzone. Every outcome comes back
 * through the single shareListener, which is also handed to onActivityResult, so the host must
 * forward activity results here. That listener reports to whatever listener and shareMedia the
 * latest share call stored, and deletes tmpFile when the share ends.
 */
package com.mivaro.sdk.share.handler

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log

import com.mivaro.sdk.share.ShareListener
import com.mivaro.sdk.share.ShareMedia
import com.mivaro.sdk.share.ShareSdk
import com.mivaro.sdk.share.data.ShareConfig
import com.mivaro.sdk.share.media.BaseMediaObject
import com.mivaro.sdk.share.media.ImageMedia
import com.mivaro.sdk.share.media.WebMedia
import com.mivaro.sdk.share.media.saveToFile
import com.mivaro.sdk.share.utils.PhotoUtils
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

import java.io.File
import java.lang.ref.WeakReference

import org.json.JSONObject

class QQShareHandler : IShareHandler() {

    private val TAG = "QQShareHandler"

    var mTencent: Tencent? = null

    private lateinit var shareConfig: ShareConfig

    var context: Context? = null

    var tmpFile: File? = null

    override fun onCreate(context: Context, shareConfig: ShareConfig, isDebug: Boolean) {
        this.context = context
        this.shareConfig = shareConfig
        // This flag is set even when no app id is configured and no instance is created.
        Tencent.setIsPermissionGranted(true)
        if (shareConfig.qqAppId.isEmpty()) return
        // An empty app id leaves mTencent null, so later share calls send nothing to QQ. The
        // provider authority is the package name plus ".fileprovider", for example
        // com.example.app.fileprovider.
        mTencent = Tencent.createInstance(shareConfig.qqAppId, context, "${context.packageName}.fileprovider")
    }

    var listener: ShareListener? = null

    var shareMedia: ShareMedia? = null

    private fun doShare(activity: Activity, mediaObject: BaseMediaObject, shareMedia: ShareMedia, title: String?, listener: ShareListener?) {
        // When mTencent is null the comparison yields null rather than false, so this check passes
        // and the share calls below are skipped by the safe call.
        if (mTencent?.isQQInstalled(activity.applicationContext) == false) {
            // This is the only error reported with an empty message and the flag true; every other
            // error path passes false.
            listener?.onError(ShareMedia.QQ, Throwable(""), true)
            return
        }

        if (mediaObject is WebMedia) {
            val bundle = Bundle()
            bundle.putString("title", mediaObject.titleText)
            bundle.putString("summary", mediaObject.descText)
            bundle.putString("targetUrl", mediaObject.url)
            val mediaImage = mediaObject.thumb
            if (mediaImage != null) {
                when {
                    mediaImage.isUrlMedia() -> {
                        // A QQ chat takes a single image URL, while any other target gets a
                        // one-element list under the same key.
                        if (shareMedia == ShareMedia.QQ) {
                            bundle.putString("imageUrl", mediaImage.asUrl())
                        } else {
                            // QQ空间分享需要图片地址列表
                            bundle.putStringArrayList("imageUrl", arrayListOf(mediaImage.asUrl()))
                        }
                    }
                    mediaImage.asFileImage() != null -> {
                        // On Android 11 and above the local path goes under imageUrl; below that
                        // it goes under imageLocalUrl.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            bundle.putString("imageUrl", mediaImage.asFileImage()?.path)
                        } else {
                            bundle.putString("imageLocalUrl", mediaImage.asFileImage()?.path)
                        }
                    }
                    else -> {
                        // A thumb that is neither a URL nor a file only adds this placeholder key,
                        // and the share still proceeds.
                        bundle.putString("error","error")
                    }
                }
            }
            // 分享
            if (shareMedia == ShareMedia.QQ) {
                mTencent?.shareToQQ(activity, bundle, shareListener)
            } else {
                mTencent?.shareToQzone(activity, bundle, shareListener)
            }
        } else if (mediaObject is ImageMedia) {
            val mediaImage = mediaObject.thumb
            val bundle = Bundle()
            // 纯图片分享类型
            bundle.putInt("req_type", 5)
            bundle.putString("title", title)
            bundle.putString("appName", context?.applicationInfo?.name)
            if (mediaImage != null) {
                when {
                mediaImage.isUrlMedia() -> {
                    // In this callback, code 1 signals that loading started, 2 a failure, and 3 a
                    // loaded bitmap. Any other code is also reported as an error.
                    PhotoUtils.loadBitmap(context!!, mediaImage.asUrl()) { code, msg, bitmap, bitmap2 ->
                        when(code) {
                            1 -> {
                                listener?.onStart(shareMedia)
                            }
                            2 -> {
                                listener?.onError(shareMedia, Throwable(msg), false)
                            }
                            3 -> {
                                val tmpPath ="${context!!.getExternalFilesDir("")?.path}${File.separator}temps"
                                val tmpDir = File(tmpPath)
                                if (!tmpDir.exists()) {
                                    tmpDir.mkdirs()
                                }
                                // A null bitmap produces an empty path, and the share is still
                                // sent.
                                val path = bitmap?.saveToFile(tmpDir) ?: ""
                                bundle.putString("imageLocalUrl", path)
                                // tmpFile is not assigned on this path, so the listener's cleanup
                                // does not delete the saved bitmap file.
                                mTencent?.shareToQQ(activity, bundle, shareListener)
                            }
                            else -> {
                                listener?.onError(shareMedia, Throwable(msg), false)
                            }
                        }
                    }
                }
                mediaImage.asFileImage() != null -> {
                    // The file is processed into ShareSdk.mTargetDir. Unlike the URL branch,
                    // callbacks here always report ShareMedia.QQ, and codes other than 1 to 3 are
                    // ignored.
                    PhotoUtils.lubanHandlePic(context!!, mediaImage.asFileImage()!!, ShareSdk.mTargetDir, 4096) { code, msg, file ->
                        when(code) {
                            1 -> {
                                listener?.onStart(ShareMedia.QQ)
                            }
                            2 -> {
                                listener?.onError(ShareMedia.QQ, Throwable(msg), false)
                            }
                            3 -> {
                                // The file is recorded so that shareListener can delete it on
                                // complete, cancel or error.
                                tmpFile = file
                                bundle.putString("imageLocalUrl", file?.path ?: "")
                                mTencent?.shareToQQ(activity, bundle, shareListener)
                            }
                        }
                    }
                }
                }
            } else {
                // An image share with no thumb fails immediately, and QQ is never called.
                listener?.onError(ShareMedia.QQ, Throwable("pic is null"), false)
            }
        }
    }

    override fun share(activity: Activity, media: BaseMediaObject, shareMedia: ShareMedia, title: String, listener: ShareListener?) {
        // get() returns the listener at once, so the field ends up holding an ordinary strong
        // reference.
        this.listener = WeakReference(listener).get()
        this.shareMedia = shareMedia
        doShare(activity, media, shareMedia, title, listener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwarding lets the Tencent SDK deliver the returned result to shareListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, shareListener)
    }

    override fun isAppInstalled(context: Context): Boolean {
        return mTencent?.isQQInstalled(context) ?: false
    }

    override fun isShareSupport(context: Context): Boolean {
        // This reads only the config, not whether an instance exists. Called before onCreate, the
        // lateinit property throws.
        return shareConfig.isQQSuppport
    }

    override fun release() {
        mTencent = null
    }


    /**
     * A single listener object serves all shares, so a share started before an earlier one
     * finishes replaces the listener and target it reports to.
     */
    private val shareListener = object : IUiListener {
        override fun onCancel() {
            Log.i(TAG, "分享 onCancel")
            listener?.onCancel(shareMedia?:ShareMedia.QQ)
            try {
                tmpFile?.delete()
            }catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onComplete(response: Any) {
            Log.i(TAG, "分享成功 onComplete $response")
            try {
                // The temp file is deleted before the response is inspected, so it is gone whether
                // the result is success or failure.
                tmpFile?.delete()
            }catch (e: Exception) {
                e.printStackTrace()
            }
            if (response is JSONObject) {
                // A missing "ret" key defaults to -1. For example, a response with no ret is
                // reported through onError, not onResult.
                val status = response.optInt("ret", -1)
                // 0表示成功
                if (status == 0) {
                    listener?.onResult(shareMedia?:ShareMedia.QQ)
                } else {
                    listener?.onError(shareMedia?:ShareMedia.QQ, Throwable(response.toString()), false)
                }
            } else {
                // A response that is not a JSONObject is treated as a failure, and its text
                // becomes the error message.
                listener?.onError(shareMedia?:ShareMedia.QQ, Throwable(response.toString()), false)
            }
        }

        override fun onError(e: UiError?) {
            Log.e(TAG, "分享失败 errorCode: ${e?.errorCode} ,errorMessage: ${e?.errorMessage} ,errorDetail: ${e?.errorDetail}")
            listener?.onError(shareMedia?:ShareMedia.QQ, Throwable(e?.errorMessage), false)
            try {
                tmpFile?.delete()
            }catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onWarning(code: Int) {
            // Warnings are only logged; the share listener is not notified.
            Log.w(TAG, "分享 onWarning: $code")
        }
    }

}
