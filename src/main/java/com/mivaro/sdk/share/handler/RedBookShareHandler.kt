/*
 * Shares an image as a note through the Xhs share SDK. onCreate stores the context and config and,
 * when a RedBook ID is set, registers with the SDK using the app's fileprovider authority. share
 * stores the listener and calls doShare, which stops with an error if the Xhs app is missing and
 * otherwise acts only on ImageMedia. A URL thumb is downloaded and saved to a temps folder, then
 * sent by path; a file thumb is compressed, exposed through FileProvider to the Xhs package, and
 * sent as a file. All methods share context, shareConfig and listener, so onCreate must run before
 * share or isShareSupport.
 */
package com.mivaro.sdk.share.handler

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.FileProvider
import com.mivaro.sdk.share.ShareListener
import com.mivaro.sdk.share.ShareMedia
import com.mivaro.sdk.share.ShareSdk
import com.mivaro.sdk.share.data.ShareConfig
import com.mivaro.sdk.share.data.defaultConfig
import com.mivaro.sdk.share.media.BaseMediaObject
import com.mivaro.sdk.share.media.ImageMedia
import com.mivaro.sdk.share.media.saveToFile
import com.mivaro.sdk.share.utils.PhotoUtils
import com.xingin.xhssharesdk.XhsShareSdkTools
import com.xingin.xhssharesdk.callback.XhsShareRegisterCallback
import com.xingin.xhssharesdk.core.XhsShareSdk
import com.xingin.xhssharesdk.model.config.XhsShareGlobalConfig
import com.xingin.xhssharesdk.model.sharedata.XhsImageInfo
import com.xingin.xhssharesdk.model.sharedata.XhsImageResourceBean
import com.xingin.xhssharesdk.model.sharedata.XhsNote
import java.io.File
import java.lang.ref.WeakReference

class RedBookShareHandler : IShareHandler() {
    /**
     * Set only in onCreate; reading it before that throws UninitializedPropertyAccessException, as
     * isShareSupport does.
     */
    private lateinit var shareConfig: ShareConfig
    private lateinit var context: Context
    /**
     * Replaced on each share call and cleared by release. Pending image callbacks read the field
     * when they fire, so they report to the latest listener, or to none after release.
     */
    private var listener: ShareListener? = null

    override fun onCreate(context: Context, shareConfig: ShareConfig, inCN: Boolean) {
        this.context = context
        this.shareConfig = shareConfig

        // An empty ID skips registration only; the fields above are already set, so share and
        // isShareSupport can still run.
        if (shareConfig.redBookID.isEmpty()) {
            return
        }
        // The ID passed here comes from defaultConfig, not from the shareConfig argument checked
        // above.
        XhsShareSdk.registerApp(
            context,
            defaultConfig.redBookID,
            XhsShareGlobalConfig()
                .setEnableLog(true)
                .setFileProviderAuthority(context.packageName + ".fileprovider")
                .setClearCacheWhenShareComplete(true),
            object : XhsShareRegisterCallback {
                // Both callbacks only log, so the outcome of registration never changes later
                // share behaviour.
                override fun onSuccess() {
                    Log.d("xhs", "onSuccess: 注册成功！")
                }

                override fun onError(errorCode: Int, errorMessage: String, e: Exception?) {
                    Log.d("xhs", "onError: onSuccess！errorCode: $errorCode errorMessage: $errorMessage exception: $e")
                }
            }
        )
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

    private fun doShare(
        mediaObject: BaseMediaObject, sharePlatform: ShareMedia,
        title: String
    ) {
        // Checked on every share rather than cached. A missing app is reported through onError
        // with no onStart before it.
        val isInstalledXhs: Boolean = XhsShareSdkTools.isXhsInstalled(context)
        if (!isInstalledXhs) {
            listener?.onError(ShareMedia.REDBOOK, Throwable(""), true)
            return
        }
        // 0 when the platform is REDBOOK, 1 for any other value.
        val shareType =
            if (sharePlatform == ShareMedia.REDBOOK) 0 else 1
        // Any other media type returns with no listener callback at all.
        if (mediaObject is ImageMedia){
            shareImageMediaMessage(mediaObject,shareType,title)
        }

    }

    // Callback actions: 1 = start, 2 = error, 3 = success
    private fun shareImageMediaMessage(
        imageMediaObject: ImageMedia,
        shareType: Int,
        title: String
    ) {
        // A URL thumb takes priority; the file branch runs only when the thumb is not a URL and
        // asFileImage gives a file.
        if (imageMediaObject.thumb?.isUrlMedia() == true) {
            PhotoUtils.loadBitmap(
                context,
                imageMediaObject.thumb!!.asUrl()
            ) { action, message, bigBitmap, smallBitmap ->
                when (action) {
                    1 -> {
                        listener?.onStart(ShareMedia.REDBOOK)
                    }
                    2 -> {
                        listener?.onError(ShareMedia.REDBOOK, Throwable(message))
                    }
                    3 -> {
                        // Created on demand under the app's external files directory, so saved
                        // images collect in one folder.
                        val parentDir = File("${context.getExternalFilesDir("")?.path}" + File.separator + "temps")
                        if (!parentDir.exists()){
                            parentDir.mkdirs()
                        }
                        // The path is empty when no big bitmap arrived or saveToFile returned
                        // null; in both cases the note is still built and shared.
                        val path : String = if (null==bigBitmap) {
                            ""
                        } else {
                            bigBitmap.saveToFile(parentDir)
                        } ?: ""
                        val note = XhsNote()
                        note.title = title
                        note.content = ""
                        note.imageInfo = XhsImageInfo(listOf(XhsImageResourceBean.fromUrl(path)))
                        XhsShareSdk.shareNote(context, note)
                        // Reported as soon as shareNote returns, in the URL branch only.
                        listener?.onResult(ShareMedia.REDBOOK)
                    }
                }
            }
        } else if (imageMediaObject.thumb?.asFileImage() != null) {
            PhotoUtils.lubanHandlePic(
                context,
                imageMediaObject.thumb!!.asFileImage()!!,
                ShareSdk.mTargetDir,
                4 * 1024
            ) { action, message, result ->
                when (action) {
                    1 -> {
                        listener?.onStart(ShareMedia.REDBOOK)
                    }
                    2 -> {
                        listener?.onError(ShareMedia.REDBOOK, Throwable(message))
                    }
                    3 -> {
                        // A null result is only logged, so the listener gets onStart but no later
                        // callback.
                        if (result == null) {
                            Log.e("xhs", "rednote share file is null")
                        }else{
                            // The authority must match the one given to the SDK in onCreate, e.g.
                            // com.app gives com.app.fileprovider.
                            val uri = FileProvider.getUriForFile(
                                context,
                                "${context.packageName}.fileprovider",
                                result
                            )
                            val packName = XhsShareSdkTools.getXhsPackageName()
                            // Lets the Xhs app open the compressed file through the content URI.
                            context.grantUriPermission(packName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            val note = XhsNote()
                            note.title = title
                            note.content = ""
                            // Built from the File itself, whereas the URL branch uses fromUrl with
                            // a saved path.
                            note.imageInfo = XhsImageInfo(listOf(XhsImageResourceBean(result)))
                            XhsShareSdk.shareNote(context, note)
                        }
                    }
                }
            }
        }


    }

    override fun isAppInstalled(context: Context): Boolean =
         XhsShareSdkTools.isXhsInstalled(context)


    /**
     * Reads only the config flag and does not check that the app is installed.
     */
    override fun isShareSupport(context: Context): Boolean {
        return shareConfig.isRedBookSuppport
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onDestroy() {

    }

    override fun onResume() {

    }

    /**
     * Clears only the listener; registration and any image loads still running are left as they
     * are.
     */
    override fun release() {
        listener =null
    }
}
