/*
 * Builds a full-screen share popup and routes each tapped share target to a listener as a
 * ShareMedia value. The init block inflates the layout and styles each app entry as enabled or
 * disabled from its installed flag. It then shows or hides each entry from its support flag and
 * attaches click handlers that log the tap, may dismiss, then call the listener. The listener is
 * held in one mutable field that every handler reads at click time, so it can be set after
 * construction and before the first tap.
 */
package com.mivaro.sdk.share.popup

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.mivaro.sdk.countly.EventPackHelper
import com.mivaro.sdk.share.R
import com.mivaro.sdk.share.ShareMedia

/**
 * Two kinds of flags work separately: an installed flag only picks the icon and label color and
 * decides whether a tap dismisses, while a support flag only decides whether the entry is shown.
 * An entry can therefore be visible but styled as disabled, and tapping it still reaches the
 * listener.
 */
class ShareBoard(
    context: Context,
    private val isQQInstalled: Boolean,
    private val isWBAppInstalled: Boolean,
    private val isWXAppInstalled: Boolean,
    private val isFeishuInstalled: Boolean,
    private val isRedBookInstalled: Boolean,
    private val isDouYinInstalled: Boolean,
    private val isQQSuppport: Boolean = true,
    private val isWBSuppport: Boolean = true,
    private val isWXSuppport: Boolean = true,
    private val isFeishuSuppport: Boolean = false,
    private val isRedBookSuppport: Boolean = false,
    private val isDouYinSuppport: Boolean = false,
    private val isDouYinFriendSuppport: Boolean = false,
    private val isDownloadSuppport: Boolean = false,
    private val isCopyLinkSuppport: Boolean = false
) :
    PopupWindow(context) {
    /**
     * Null until setShareBoardListener is called; every callback uses a safe call, so taps with no
     * listener do nothing beyond logging and any dismiss.
     */
    private var shareBoardListener: ShareBoardListener? = null

    init {
        val contentView = View.inflate(context, R.layout.layout_share_board, null)
        setOutsideTouchable(false)
        // Focus lets the popup receive key events, which the back-key listener below depends on.
        setFocusable(true)
        setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.color_bg_dialog)))
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        // Matching the parent in both directions makes the dialog background color cover the whole
        // window behind the panel.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        // Back closes the popup without calling onCancel, unlike the cancel button; other keys
        // return false so they pass on.
        contentView.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss()
                    return true
                }
                return false
            }
        })
        // The close area dismisses without notifying the listener, so the caller learns nothing of
        // this close.
        contentView.findViewById<LinearLayout>(R.id.dialog_close).setOnClickListener { view ->
            run {
                EventPackHelper.onViewClick("com/mivaro/sdk/share/popup/ShareBoard", view)
                dismiss()
            }
        }

        // This handler only records the tap; it neither dismisses nor calls the listener.
        contentView.findViewById<LinearLayout>(R.id.main_part).setOnClickListener { view ->
            EventPackHelper.onViewClick("com/mivaro/sdk/share/popup/ShareBoard", view)
        }
        // Each app block follows the same pattern: installed gets the normal icon and solid label
        // color, otherwise the disabled icon and a translucent variant of the same color.
        if (isWXAppInstalled) {
            contentView.findViewById<ImageView>(R.id.iv_wechat).setImageResource(R.drawable.share_socialize_wechat)
            contentView.findViewById<TextView>(R.id.tv_wechat).setTextColor(Color.parseColor("#333333"))
        } else {
            contentView.findViewById<ImageView>(R.id.iv_wechat).setImageResource(R.drawable.share_socialize_wechat_disable)
            contentView.findViewById<TextView>(R.id.tv_wechat).setTextColor(Color.parseColor("#40333333"))
        }
        // The label text is set whatever the installed state; only its color depends on it.
        contentView.findViewById<TextView>(R.id.tv_wechat).text = context.getString(R.string.share_socialize_wechat)

        // Moments reuses the WeChat installed flag, so both WeChat entries are always styled
        // alike.
        if (isWXAppInstalled) {
            contentView.findViewById<ImageView>(R.id.iv_wechat_circle)
                .setImageResource(R.drawable.share_socialize_wxcircle)
            contentView.findViewById<TextView>(R.id.tv_wechat_circle).setTextColor(Color.parseColor("#333333"))
        } else {
            contentView.findViewById<ImageView>(R.id.iv_wechat_circle)
                .setImageResource(R.drawable.share_socialize_wxcircle_disable)
            contentView.findViewById<TextView>(R.id.tv_wechat_circle).setTextColor(Color.parseColor("#40333333"))
        }
        contentView.findViewById<TextView>(R.id.tv_wechat_circle).text =
            context.getString(R.string.share_socialize_wxcircle)

        if (isQQInstalled) {
            contentView.findViewById<ImageView>(R.id.iv_qq).setImageResource(R.drawable.share_socialize_qq)
            contentView.findViewById<TextView>(R.id.tv_qq).setTextColor(Color.parseColor("#333333"))
        } else {
            contentView.findViewById<ImageView>(R.id.iv_qq).setImageResource(R.drawable.share_socialize_qq_disable)
            contentView.findViewById<TextView>(R.id.tv_qq).setTextColor(Color.parseColor("#40333333"))
        }
        contentView.findViewById<TextView>(R.id.tv_qq).text = context.getString(R.string.share_socialize_qq)

        if (isWBAppInstalled) {
            contentView.findViewById<ImageView>(R.id.iv_sina).setImageResource(R.drawable.share_socialize_sina)
            contentView.findViewById<TextView>(R.id.tv_sina).setTextColor(Color.parseColor("#333333"))
        } else {
            contentView.findViewById<ImageView>(R.id.iv_sina).setImageResource(R.drawable.share_socialize_sina_disable)
            contentView.findViewById<TextView>(R.id.tv_sina).setTextColor(Color.parseColor("#40333333"))
        }
        contentView.findViewById<TextView>(R.id.tv_sina).text = context.getString(R.string.share_socialize_sina)

        if (isRedBookInstalled) {
            contentView.findViewById<ImageView>(R.id.iv_redBook)
                .setImageResource(R.drawable.share_socialize_rednote)
            contentView.findViewById<TextView>(R.id.tv_redBook).setTextColor(Color.parseColor("#333333"))
        } else {
            contentView.findViewById<ImageView>(R.id.iv_redBook)
                .setImageResource(R.drawable.share_socialize_rednote_disable)
            contentView.findViewById<TextView>(R.id.tv_redBook).setTextColor(Color.parseColor("#40333333"))
        }
        contentView.findViewById<TextView>(R.id.tv_redBook).text = context.getString(R.string.share_socialize_redbook)

        if (isDouYinInstalled) {
            contentView.findViewById<ImageView>(R.id.iv_douYin).setImageResource(R.drawable.share_socialize_dy)
            contentView.findViewById<TextView>(R.id.tv_douYin).setTextColor(Color.parseColor("#333333"))
        } else {
            contentView.findViewById<ImageView>(R.id.iv_douYin).setImageResource(R.drawable.share_socialize_dy_disable)
            contentView.findViewById<TextView>(R.id.tv_douYin).setTextColor(Color.parseColor("#40333333"))
        }
        contentView.findViewById<TextView>(R.id.tv_douYin).text = context.getString(R.string.share_socialize_douyin)

        // Both WeChat entries share one support flag and are shown or hidden together.
        contentView.findViewById<View>(R.id.ll_wechat).visibility = if (isWXSuppport) View.VISIBLE else View.GONE
        contentView.findViewById<View>(R.id.ll_wxcircle).visibility =
            if (isWXSuppport) View.VISIBLE else View.GONE
        contentView.findViewById<View>(R.id.ll_qq).visibility = if (isQQSuppport) View.VISIBLE else View.GONE
        contentView.findViewById<View>(R.id.ll_sina).visibility = if (isWBSuppport) View.VISIBLE else View.GONE

        // Feishu has no icon styling step above; its installed flag only affects dismissal on tap.
        contentView.findViewById<View>(R.id.ll_feishu).visibility =
            if (isFeishuSuppport) View.VISIBLE else View.GONE
        contentView.findViewById<View>(R.id.ll_redBook).visibility =
            if (isRedBookSuppport) View.VISIBLE else View.GONE
        // One Douyin entry stands for two targets; it is shown if either is supported, for example
        // support false and friend support true still shows it.
        contentView.findViewById<View>(R.id.ll_douYin).visibility =
            if (isDouYinSuppport || isDouYinFriendSuppport) View.VISIBLE else View.GONE
        contentView.findViewById<View>(R.id.ll_download).visibility =
            if (isDownloadSuppport) View.VISIBLE else View.GONE
        contentView.findViewById<View>(R.id.ll_copyLink).visibility =
            if (isCopyLinkSuppport) View.VISIBLE else View.GONE

        // For installed apps the popup closes before the listener runs; when the app is missing
        // the popup stays open while the listener is called with the same value.
        contentView.findViewById<View>(R.id.ll_wechat).setOnClickListener {
            run {
                EventPackHelper.onViewClick("com/mivaro/sdk/share/popup/ShareBoard", it)
                if (isWXAppInstalled) {
                    dismiss()
                }
                shareBoardListener?.onResult(ShareMedia.WEIXIN)
            }
        }
        // Same rule as WeChat: dismissal depends on the shared WeChat installed flag.
        contentView.findViewById<View>(R.id.ll_wxcircle).setOnClickListener {
            run {
                EventPackHelper.onViewClick("com/mivaro/sdk/share/popup/ShareBoard", it)
                if (isWXAppInstalled) {
                    dismiss()
                }
                shareBoardListener?.onResult(ShareMedia.WEIXIN_CIRCLE)
            }
        }
        contentView.findViewById<View>(R.id.ll_qq).setOnClickListener {
            run {
                EventPackHelper.onViewClick("com/mivaro/sdk/share/popup/ShareBoard", it)
                if (isQQInstalled) {
                    dismiss()
                }
                shareBoardListener?.onResult(ShareMedia.QQ)
            }
        }
        // The Weibo entry reports ShareMedia.SINA and dismisses only when its installed flag is
        // true.
        contentView.findViewById<View>(R.id.ll_sina).setOnClickListener {
            run {
                EventPackHelper.onViewClick("com/mivaro/sdk/share/popup/ShareBoard", it)
                if (isWBAppInstalled) {
                    dismiss()
                }
                shareBoardListener?.onResult(ShareMedia.SINA)
            }
        }
        // Feishu dismisses only when its installed flag is true, even though it was never styled
        // as disabled.
        contentView.findViewById<View>(R.id.ll_feishu).setOnClickListener {
            run {
                EventPackHelper.onViewClick("com/mivaro/sdk/share/popup/ShareBoard", it)
                if (isFeishuInstalled) {
                    dismiss()
                }
                shareBoardListener?.onResult(ShareMedia.FEISHU)
            }
        }
        contentView.findViewById<View>(R.id.ll_redBook).setOnClickListener {
            run {
                EventPackHelper.onViewClick("com/mivaro/sdk/share/popup/ShareBoard", it)
                if (isRedBookInstalled) {
                    dismiss()
                }
                shareBoardListener?.onResult(ShareMedia.REDBOOK)
            }
        }
        // Trace: installed with only friend support gives xor true and closes at once; installed
        // with both supports gives xor false and stays open; not installed never closes here.
        contentView.findViewById<View>(R.id.ll_douYin).setOnClickListener {
            run {
                EventPackHelper.onViewClick("com/mivaro/sdk/share/popup/ShareBoard", it)
                // Dismiss right away only when exactly one Douyin target is supported;
                // otherwise the listener dismisses through the callback
                if (isDouYinInstalled && (isDouYinFriendSuppport xor isDouYinSuppport)) {
                    dismiss()
                }
                // The second argument hands the listener a way to close the popup later, which
                // matters in the cases left open above.
                shareBoardListener?.onResult(ShareMedia.DOUYIN, {
                    dismiss()
                })
            }
        }
        // Download and copy link need no installed app, so they always dismiss before reporting.
        contentView.findViewById<View>(R.id.ll_download).setOnClickListener {
            run {
                EventPackHelper.onViewClick("com/mivaro/sdk/share/popup/ShareBoard", it)
                dismiss()
                shareBoardListener?.onResult(ShareMedia.DOWNLOAD)
            }
        }
        contentView.findViewById<View>(R.id.ll_copyLink).setOnClickListener {
            run {
                EventPackHelper.onViewClick("com/mivaro/sdk/share/popup/ShareBoard", it)
                dismiss()
                shareBoardListener?.onResult(ShareMedia.COPYLINK)
            }
        }
        // Cancel is the only path that calls onCancel; it dismisses first, so the listener sees a
        // closed popup.
        val tvCancel = contentView.findViewById<View>(R.id.tv_cancel)
        tvCancel.setOnClickListener {
            run {
                EventPackHelper.onViewClick("com/mivaro/sdk/share/popup/ShareBoard", it)
                dismiss()
                shareBoardListener?.onCancel()
            }
        }
        // The content view is attached only after all styling and handlers are set, so the shown
        // view is fully configured.
        setContentView(contentView)
    }

    /**
     * Returns the current listener or null if none was set.
     */
    fun getShareBoardListener(): ShareBoardListener? {
        return shareBoardListener
    }

    /**
     * Passing null detaches the listener; later taps still log and dismiss but report nothing.
     */
    fun setShareBoardListener(shareBoardListener: ShareBoardListener?) {
        this.shareBoardListener = shareBoardListener
    }
}
