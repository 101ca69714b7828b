/*
 * Routes share requests from the host app to one of several per-platform handlers, and forwards
 * Activity callbacks to the handler that served the most recent share. initShareApi builds each
 * handler and calls its onCreate with the same context, config and debug flag. share records the
 * chosen ShareMedia, reports the event through ShareSdk and dispatches to the matching handler.
 * The recorded shareMedia is the only routing state the callback methods read, so they reach a
 * handler only after share has run at least once. Handler fields are nullable, and each call goes
 * through a safe call, so a handler that is not created or has been cleared is skipped.
 */
package com.mivaro.sdk.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import com.mivaro.sdk.share.data.ShareConfig
import com.mivaro.sdk.share.handler.CopyLinkHandler
import com.mivaro.sdk.share.handler.DingTalkShareHandler
import com.mivaro.sdk.share.handler.DouYinShareHandler
import com.mivaro.sdk.share.handler.DownloadHandler
import com.mivaro.sdk.share.handler.FeishuShareHandler
import com.mivaro.sdk.share.handler.QQShareHandler
import com.mivaro.sdk.share.handler.RedBookShareHandler
import com.mivaro.sdk.share.handler.SinaShareHandler
import com.mivaro.sdk.share.handler.WXShareHandler
import com.mivaro.sdk.share.media.BaseMediaObject
import kotlin.LazyThreadSafetyMode

/**
 * The private constructor means the only instance is the one in the companion, so handler fields
 * and the last share target are shared process-wide.
 */
class ShareApi private constructor() {

    companion object {

        /**
         * The first access to instance creates the object under a lock. Concurrent first callers
         * all get the same ShareApi.
         */
        val instance: ShareApi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ShareApi()
        }
    }

    /**
     * Public with a public setter, so code outside this class can read or replace the WeChat
     * handler.
     */
    var mWXShareHandler: WXShareHandler? = null
    private var mSinaShareHandler: SinaShareHandler? = null
    private var mQQShareHandler: QQShareHandler? = null
    /**
     * Readable from outside, but only this class can assign it.
     */
    var mFeishuShareHandler: FeishuShareHandler? = null
        private set
    private var mRedBookShareHandler: RedBookShareHandler? = null
    private var mDouYinShareHandler: DouYinShareHandler? = null
    private var mDownloadHandler: DownloadHandler? = null
    private var mCopyLinkHandler: CopyLinkHandler? = null
    private var mDingTalkShareHandler: DingTalkShareHandler? = null

    /**
     * The target of the last share call, or null before any share. While null, every callback's
     * when falls to else and nothing is forwarded.
     */
    private var shareMedia: ShareMedia? = null

    /**
     * Must run before share or the support queries return anything useful. Each handler is
     * constructed and immediately given onCreate. A second call builds new instances and
     * overwrites the fields.
     */
    fun initShareApi(applicationContext: Context, shareConfig: ShareConfig, isDebug: Boolean) {
        mWXShareHandler = WXShareHandler()
        // The !! cannot throw here because the field was assigned on the line above.
        mWXShareHandler!!.onCreate(applicationContext, shareConfig, isDebug)
        mSinaShareHandler = SinaShareHandler()
        mSinaShareHandler!!.onCreate(applicationContext, shareConfig, isDebug)
        mQQShareHandler = QQShareHandler()
        mQQShareHandler!!.onCreate(applicationContext, shareConfig, isDebug)
        mFeishuShareHandler = FeishuShareHandler()
        mFeishuShareHandler!!.onCreate(applicationContext, shareConfig, isDebug)
        mRedBookShareHandler = RedBookShareHandler()
        mRedBookShareHandler!!.onCreate(applicationContext, shareConfig, isDebug)
        mDouYinShareHandler = DouYinShareHandler()
        mDouYinShareHandler!!.onCreate(applicationContext, shareConfig, isDebug)
        mDownloadHandler = DownloadHandler()
        mDownloadHandler!!.onCreate(applicationContext, shareConfig, isDebug)
        mCopyLinkHandler = CopyLinkHandler()
        mCopyLinkHandler!!.onCreate(applicationContext, shareConfig, isDebug)
        mDingTalkShareHandler = DingTalkShareHandler()
        mDingTalkShareHandler!!.onCreate(applicationContext, shareConfig, isDebug)

        // Prints whether each of these four handlers is null; right after the assignments above
        // each prints false.
        Log.i(
            "share",
            "init: ${mWXShareHandler == null}  ${mQQShareHandler == null}  ${mSinaShareHandler == null}  ${mFeishuShareHandler == null}"
        )
    }

    /**
     * Forwards to the handler of the last shared media only. QQ and QZONE both go to the QQ
     * handler, and WEIXIN and WEIXIN_CIRCLE both go to the WeChat handler, matching how share
     * dispatches them.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (shareMedia) {
            ShareMedia.QQ, ShareMedia.QZONE -> {
                mQQShareHandler?.onActivityResult(requestCode, resultCode, data)
            }
            ShareMedia.SINA -> {
                mSinaShareHandler?.onActivityResult(requestCode, resultCode, data)
            }
            ShareMedia.WEIXIN, ShareMedia.WEIXIN_CIRCLE -> {
                mWXShareHandler?.onActivityResult(requestCode, resultCode, data)
            }
            ShareMedia.FEISHU -> {
                mFeishuShareHandler?.onActivityResult(requestCode, resultCode, data)
            }
            ShareMedia.REDBOOK -> {
                mRedBookShareHandler?.onActivityResult(requestCode, resultCode, data)
            }
            ShareMedia.DOUYIN, ShareMedia.DOUYIN_FRIEND -> {
                mDouYinShareHandler?.onActivityResult(requestCode, resultCode, data)
            }
            ShareMedia.DOWNLOAD -> {
                mDownloadHandler?.onActivityResult(requestCode, resultCode, data)
            }
            ShareMedia.COPYLINK -> {
                mCopyLinkHandler?.onActivityResult(requestCode, resultCode, data)
            }
            else -> {}
        }
    }

    /**
     * Only the handler matching the last shared media receives onDestroy. The other handlers keep
     * their state, and shareMedia is left as it was.
     */
    fun onDestroy() {
        when (shareMedia) {
            ShareMedia.QQ -> {
                mQQShareHandler?.onDestroy()
            }
            ShareMedia.SINA -> {
                mSinaShareHandler?.onDestroy()
            }
            ShareMedia.WEIXIN, ShareMedia.WEIXIN_CIRCLE -> {
                mWXShareHandler?.onDestroy()
            }
            ShareMedia.FEISHU -> {
                mFeishuShareHandler?.onDestroy()
            }
            ShareMedia.REDBOOK -> {
                mRedBookShareHandler?.onDestroy()
            }
            ShareMedia.DOUYIN, ShareMedia.DOUYIN_FRIEND -> {
                mDouYinShareHandler?.onDestroy()
            }
            ShareMedia.DOWNLOAD -> {
                mDownloadHandler?.onDestroy()
            }
            ShareMedia.COPYLINK -> {
                mCopyLinkHandler?.onDestroy()
            }
            else -> {}
        }
    }

    /**
     * Permission results are forwarded only when the last share was DOWNLOAD. For any other media,
     * or before any share, they are dropped.
     */
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (shareMedia) {
            ShareMedia.DOWNLOAD -> {
                mDownloadHandler?.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
            else -> {}
        }
    }

    /**
     * Like onActivityResult, this resumes only the handler tied to the last share. For example,
     * after a SINA share, only the Sina handler sees onResume.
     */
    fun onResume() {
        when (shareMedia) {
            ShareMedia.QQ -> {
                mQQShareHandler?.onResume()
            }
            ShareMedia.SINA -> {
                mSinaShareHandler?.onResume()
            }
            ShareMedia.WEIXIN, ShareMedia.WEIXIN_CIRCLE -> {
                mWXShareHandler?.onResume()
            }
            ShareMedia.FEISHU -> {
                mFeishuShareHandler?.onResume()
            }
            ShareMedia.REDBOOK -> {
                mRedBookShareHandler?.onResume()
            }
            ShareMedia.DOUYIN, ShareMedia.DOUYIN_FRIEND -> {
                mDouYinShareHandler?.onResume()
            }
            ShareMedia.DOWNLOAD -> {
                mDownloadHandler?.onResume()
            }
            ShareMedia.COPYLINK -> {
                mCopyLinkHandler?.onResume()
            }
            else -> {}
        }
    }

    /**
     * Each handler listed here is released and then its field is set to null. After that, share
     * calls and support queries for those media do nothing or return null until initShareApi runs
     * again. shareMedia is not reset.
     */
    fun release() {
        mWXShareHandler?.release()
        mWXShareHandler = null

        mQQShareHandler?.release()
        mQQShareHandler = null

        mSinaShareHandler?.release()
        mSinaShareHandler = null

        mFeishuShareHandler?.release()
        mFeishuShareHandler = null

        mDouYinShareHandler?.release()
        mDouYinShareHandler = null

        mRedBookShareHandler?.release()
        mRedBookShareHandler = null
    }

    /**
     * dismiss defaults to a no-op. Only the DouYin branch uses it; other media ignore it.
     */
    fun share(
        activity: Activity,
        media: BaseMediaObject,
        shareMedia: ShareMedia,
        title: String,
        listener: ShareListener?,
        dismiss: () -> Unit = {}
    ) {
        // Stored before dispatch so the callbacks above route to this target. It is stored even if
        // the matching handler is null or the media falls to else.
        this.shareMedia = shareMedia
        Log.i(
            "share",
            "share: ${mWXShareHandler == null}  ${mQQShareHandler == null}  ${mSinaShareHandler == null}"
        )
        // The event is reported before the handler lookup, so it is reported even when no handler
        // acts on it.
        ShareSdk.reportShareEvent(shareMedia, media)
        when (shareMedia) {
            // The QQ handler serves both QQ and QZONE. The enum passed in tells it which target
            // this share is for.
            ShareMedia.QQ -> {
                mQQShareHandler?.share(
                    activity,
                    media,
                    ShareMedia.QQ,
                    title,
                    listener
                )
            }
            ShareMedia.SINA -> {
                mSinaShareHandler?.share(
                    activity,
                    media,
                    ShareMedia.SINA,
                    title,
                    listener
                )
            }
            // WEIXIN and WEIXIN_CIRCLE use the same handler and differ only in the ShareMedia
            // value passed.
            ShareMedia.WEIXIN -> {
                mWXShareHandler?.share(
                    activity,
                    media,
                    ShareMedia.WEIXIN,
                    title,
                    listener
                )
            }
            ShareMedia.WEIXIN_CIRCLE -> {
                mWXShareHandler?.share(
                    activity,
                    media,
                    ShareMedia.WEIXIN_CIRCLE,
                    title,
                    listener
                )
            }
            // Same handler as the QQ branch, with QZONE passed as the target.
            ShareMedia.QZONE -> {
                mQQShareHandler?.share(
                    activity,
                    media,
                    ShareMedia.QZONE,
                    title,
                    listener
                )
            }
            ShareMedia.FEISHU -> {
                mFeishuShareHandler?.share(
                    activity,
                    media,
                    ShareMedia.FEISHU,
                    title,
                    listener
                )
            }
            ShareMedia.REDBOOK -> {
                mRedBookShareHandler?.share(
                    activity,
                    media,
                    ShareMedia.REDBOOK,
                    title,
                    listener
                )
            }
            // DingTalk is created in initShareApi and reached here. The callback methods above
            // have no DINGTALK branch, so it receives no forwarded callbacks.
            ShareMedia.DINGTALK -> {
                mDingTalkShareHandler?.share(
                    activity,
                    media,
                    ShareMedia.DINGTALK,
                    title,
                    listener
                )
            }
            // The dismiss callback is attached before share so it is in place when the handler
            // runs. The received shareMedia is passed through unchanged, which keeps DOUYIN and
            // DOUYIN_FRIEND distinct.
            ShareMedia.DOUYIN, ShareMedia.DOUYIN_FRIEND -> {
                mDouYinShareHandler?.attachDismissCallback(dismiss)
                mDouYinShareHandler?.share(
                    activity,
                    media,
                    shareMedia,
                    title,
                    listener
                )
            }
            // Download and copy-link go through the same share call as the app platforms, even
            // though they target no other app.
            ShareMedia.DOWNLOAD -> {
                mDownloadHandler?.share(activity, media, ShareMedia.DOWNLOAD, title, listener)
            }
            ShareMedia.COPYLINK -> {
                mCopyLinkHandler?.share(activity, media, ShareMedia.COPYLINK, title, listener)
            }
            else -> {}
        }
    }

    /**
     * Each query returns null when its handler is absent, before initShareApi or after release.
     * Callers should treat null separately from false.
     */
    fun isWXShareSupport(context: Context): Boolean? {
        return mWXShareHandler?.isShareSupport(context)
    }
    fun isWXAppInstalled(context: Context): Boolean? {
        return mWXShareHandler?.isAppInstalled(context)
    }

    /**
     * The Sina handler answers both checks: whether sharing is supported and whether the app is
     * installed.
     */
    fun isWBShareSupport(context: Context): Boolean? {
        return mSinaShareHandler?.isShareSupport(context)
    }
    fun isWBAppInstalled(context: Context): Boolean? {
        return mSinaShareHandler?.isAppInstalled(context)
    }

    fun isQQShareSupport(context: Context): Boolean? {
        return mQQShareHandler?.isShareSupport(context)
    }
    fun isQQInstalled(context: Context): Boolean? {
        return mQQShareHandler?.isAppInstalled(context)
    }

    fun isDouYinShareSupport(context: Context): Boolean? {
        return mDouYinShareHandler?.isShareSupport(context)
    }

    fun isDouYinInstalled(context: Context): Boolean? {
        return mDouYinShareHandler?.isAppInstalled(context)
    }

    /**
     * Uses the same DouYin handler as the two checks above, but calls isShareSupport with an extra
     * argument of 1.
     */
    fun isDouYinFriendShareSupport(context: Context): Boolean? {
        return mDouYinShareHandler?.isShareSupport(context, 1)
    }

    fun isFeishuShareSupport(context: Context): Boolean? {
        return mFeishuShareHandler?.isShareSupport(context)
    }

    fun isFeishuInstalled(context: Context): Boolean? {
        return mFeishuShareHandler?.isAppInstalled(context)
    }

    fun isRedBookShareSupport(context: Context): Boolean? {
        return mRedBookShareHandler?.isShareSupport(context)
    }

    fun isRedBookInstalled(context: Context): Boolean? {
        return mRedBookShareHandler?.isAppInstalled(context)
    }

    /**
     * Download and copy-link expose only a support check here, with no installed-app query.
     */
    fun isDownloadSupport(context: Context): Boolean? {
        return mDownloadHandler?.isShareSupport(context)
    }

    fun isCopyLinkSupport(context: Context): Boolean? {
        return mCopyLinkHandler?.isShareSupport(context)
    }
}
