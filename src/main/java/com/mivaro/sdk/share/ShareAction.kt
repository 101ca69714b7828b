/*
 * Builds a share request through chained setters and shows a share board at the bottom of the
 * activity window. Callers set media with withMedia, and may set a title and a listener, before
 * calling open. open asks ShareApi which platforms are installed and supported and passes those
 * flags to ShareBoard. The board's pick is then forwarded to ShareApi.share together with the
 * stored media, title and listener.
 */
package com.mivaro.sdk.share

import android.app.Activity
import android.util.Log
import android.view.Gravity

import com.mivaro.sdk.share.media.BaseMediaObject
import com.mivaro.sdk.share.popup.ShareBoard
import com.mivaro.sdk.share.popup.ShareBoardListener

import java.lang.ref.WeakReference

class ShareAction(activity: Activity) {

   private var title: String
    private val mActivity: Activity
    private var listener: ShareListener? = null
    /**
     * lateinit, read only inside the board callbacks, so withMedia must be called before the user
     * picks a platform; otherwise reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var media:BaseMediaObject
    init {
        title =""
        val weakReference = WeakReference(activity)
        mActivity = weakReference.get()!!
    }

    fun open() {
        Log.i("share_dev", "open: ")
        val isQQInstalled =
            ShareApi.instance.isQQInstalled(mActivity.applicationContext)
        val isWXInstalled =
            ShareApi.instance.isWXAppInstalled(mActivity.applicationContext)
        val isWBInstalled =
            ShareApi.instance.isWBAppInstalled(mActivity.applicationContext)
        val isFeishuInstalled =
            ShareApi.instance.isFeishuInstalled(mActivity.applicationContext)
        val isRedBookInstalled =
            ShareApi.instance.isRedBookInstalled(mActivity.applicationContext)
        val isDouYinInstalled =
            ShareApi.instance.isDouYinInstalled(mActivity)
        val isQQSupport =
            ShareApi.instance.isQQShareSupport(mActivity.applicationContext)
        val isWXSupport =
            ShareApi.instance.isWXShareSupport(mActivity.applicationContext)
        val isWBSupport =
            ShareApi.instance.isWBShareSupport(mActivity.applicationContext)
        val isFeishuSupport =
            ShareApi.instance.isFeishuShareSupport(mActivity.applicationContext)
        val isRedBookSupport =
            ShareApi.instance.isRedBookShareSupport(mActivity.applicationContext)
        val isDouYinSupport =
            ShareApi.instance.isDouYinShareSupport(mActivity.applicationContext)
        val isDouYinFriendSupport =
            ShareApi.instance.isDouYinFriendShareSupport(mActivity.applicationContext)
        val isDownloadSupport =
            ShareApi.instance.isDownloadSupport(mActivity.applicationContext)
        val isCopyLinkSupport =
            ShareApi.instance.isCopyLinkSupport(mActivity.applicationContext)

       // Null answers fall back per flag: every install flag defaults to false, QQ, Weibo and
       // WeChat support default to true, and every other support flag defaults to false.
       val shareBoard =
            ShareBoard(mActivity, isQQInstalled ?: false, isWBInstalled ?: false, isWXInstalled ?: false,
                isFeishuInstalled ?: false, isRedBookInstalled ?: false, isDouYinInstalled ?: false,
                isQQSupport ?: true, isWBSupport ?: true, isWXSupport ?: true, isFeishuSupport ?: false,
                isRedBookSupport ?: false, isDouYinSupport ?: false, isDouYinFriendSupport ?: false,
                isDownloadSupport ?: false, isCopyLinkSupport ?: false)
        shareBoard.setShareBoardListener(object : ShareBoardListener {
            override fun onResult(shareMedia: ShareMedia) {
                ShareApi.instance.share(
                    mActivity, media,
                    shareMedia, title, listener
                )
            }

            // Same as the single-argument overload, but it also passes the board's dismiss action
            // through to ShareApi.share.
            override fun onResult(shareMedia: ShareMedia, dismiss: () -> Unit) {
                ShareApi.instance.share(
                    mActivity, media,
                    shareMedia, title, listener, dismiss
                )
            }

            // When the board is closed without a pick, this is reported as a cancel for
            // ShareMedia.NONE.
            override fun onCancel() {
                listener?.onCancel(ShareMedia.NONE)
            }
        })
        // The board is anchored to the decor view and aligned to the bottom, with zero x and y
        // offsets.
        shareBoard.showAtLocation(mActivity.window.decorView, Gravity.BOTTOM, 0, 0)
    }

    fun setCallback(listener: ShareListener): ShareAction {
        this.listener = listener
        return this
    }

    fun withMedia(
        media: BaseMediaObject
    ): ShareAction {
        this.media = media
        return this
    }

    /**
     * A null title is stored as an empty string, so title is never null when it reaches share.
     */
    fun withTitle(title: String?): ShareAction {
        this.title = title ?: ""
        return this
    }

}
