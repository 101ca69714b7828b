/*
 * Copies the URL of a web media object to the system clipboard and reports the outcome to a share
 * listener. onCreate must run first, because isShareSupport reads the lateinit shareConfig. share
 * stores the listener, media and activity, then copyLink either copies and reports success or
 * reports a type error. release clears those stored references.
 */
package com.mivaro.sdk.share.handler

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import com.mivaro.sdk.share.ShareListener
import com.mivaro.sdk.share.ShareMedia
import com.mivaro.sdk.share.data.ShareConfig
import com.mivaro.sdk.share.media.BaseMediaObject
import com.mivaro.sdk.share.media.WebMedia
import java.lang.ref.WeakReference

class CopyLinkHandler : IShareHandler() {
    private lateinit var context: Context
    private var media: BaseMediaObject? = null
    private lateinit var shareConfig: ShareConfig
    private var listener: ShareListener? = null
    private var activity: Activity? = null

    private fun copyLink(activity: Activity, media: BaseMediaObject) {
        // Only WebMedia carries a URL to copy. Any other media type goes to onError and the
        // clipboard is left unchanged.
        if (media is WebMedia) {
            val cmb =
                activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            cmb.setPrimaryClip(ClipData.newPlainText("label", media.url))
            // onResult is sent right after setPrimaryClip returns, with no further check of the
            // clipboard.
            listener?.onResult(ShareMedia.COPYLINK)
        } else {
            listener?.onError(
                ShareMedia.COPYLINK,
                Throwable("type error")
            )
        }
    }

    override fun onDestroy() {
    }

    override fun onResume() {
    }

    override fun isShareSupport(context: Context): Boolean {
        return shareConfig.isCopyLinkSuppport
    }

    override fun isAppInstalled(context: Context): Boolean {
        // No external app is involved, so this handler reports itself installed for any context.
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onCreate(context: Context, shareConfig: ShareConfig, isIntercept: Boolean) {
        this.context = context
        this.shareConfig = shareConfig
        if (shareConfig.redBookID.isNotEmpty()) {
            // 如果要触发其他媒体分享需要在这里做initial处理

        }
    }

    override fun release() {
        listener = null
        media = null
        activity = null
    }

    override fun share(
        activity: Activity,
        media: BaseMediaObject,
        shareMedia: ShareMedia,
        title: String,
        listener: ShareListener?
    ) {
        this.listener = listener?.let { WeakReference(it).get() as ShareListener }
        this.media = media
        this.activity = activity
        copyLink(activity, media)
    }

}
