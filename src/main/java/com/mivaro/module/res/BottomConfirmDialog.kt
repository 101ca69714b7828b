/*
 * A centered, modal confirmation popup built on BasePopupWindow. The constructor inflates the
 * layout once and caches its four text views. Every show overload funnels into the six-argument
 * show, which binds the texts, hides an empty title or negative button, installs the click
 * listeners and displays the popup.
 */
package com.mivaro.module.res

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mivaro.module.res.ext.setOnShakeProofClickListener
import com.mivaro.sdk.countly.EventPackHelper
import razerdp.basepopup.BasePopupWindow

class BottomConfirmDialog(context: Context) : BasePopupWindow(context) {

    private val tvPositive: TextView
    private val tvNegative: TextView
    private val tvContent: TextView
    private val tvTitle: TextView

    init {
        popupGravity = Gravity.CENTER
        // With outside taps and back press disabled, the dialog closes only when a callback calls
        // dismiss.
        setOutSideDismiss(false)
        setBackPressEnable(false)
        setBackgroundColor(ContextCompat.getColor(context, R.color.common_color_bg_dialog))
        setContentView(R.layout.common_dialog_bottom_confirm)
        // These lookups rely on setContentView above having set the content view.
        tvNegative = findViewById(R.id.tv_negative)
        tvPositive = findViewById(R.id.tv_positive)
        tvContent = findViewById(R.id.tv_content)
        tvTitle = findViewById(R.id.tv_title)
    }

    /**
     * Called again on the same instance, this rebinds texts and replaces both click listeners, so
     * only the latest callbacks fire. Neither listener dismisses the dialog; each callback gets
     * the dialog and must call dismiss itself.
     */
    fun show(
        title: String? = "",
        content: String,
        positive: String,
        negative: String? = "",
        positiveCallback: ((BottomConfirmDialog) -> Unit),
        negativeCallback: ((BottomConfirmDialog) -> Unit)? = null
    ) {
        tvContent.text = content
        tvNegative.text = negative
        tvPositive.text = positive
        tvTitle.text = title

        // TextUtils.isEmpty is true for both null and "", so show(content = "Delete?", positive =
        // "OK") leaves negative as "" and hides this button, and the title is hidden the same way.
        tvNegative.visibility = if (TextUtils.isEmpty(negative)) View.GONE else View.VISIBLE
        tvTitle.visibility = if (!TextUtils.isEmpty(title)) View.VISIBLE else View.GONE

        tvNegative.setOnShakeProofClickListener {
            // Each click is reported to the analytics helper, tagged with this class path, before
            // the callback runs.
            EventPackHelper.onViewClick("com/mivaro/module/res/BottomConfirmDialog", it)
            // Without a negativeCallback the click is only reported and the dialog stays open.
            negativeCallback?.invoke(this)
        }
        tvPositive.setOnShakeProofClickListener {
            EventPackHelper.onViewClick("com/mivaro/module/res/BottomConfirmDialog", it)
            positiveCallback.invoke(this)
        }
        showPopupWindow()
    }

    fun show(
        content: String,
        positive: String,
        negative: String? = "",
        positiveCallback: ((BottomConfirmDialog) -> Unit),
        negativeCallback: ((BottomConfirmDialog) -> Unit)? = null
    ) {
        // The empty title hides the title view.
        show("", content, positive, negative, positiveCallback, negativeCallback)
    }

    /** The tips form: [confirm] and [cancel] get the dialog. */
    fun show(
        confirm: (BottomConfirmDialog) -> Unit,
        cancel: (BottomConfirmDialog) -> Unit,
        tips: String,
        confirmText: String,
        cancelText: String
    ) {
        // tips becomes the content, confirmText the positive text and cancelText the negative
        // text, so an empty cancelText hides the cancel button.
        show(tips, confirmText, cancelText, { confirm(this) }, { cancel(this) })
    }

    /** The same untitled dialog as show(content, ...), in the form Java callers use. */
    fun showConfirm(
        content: String,
        positive: String,
        negative: String?,
        positiveCallback: ((BottomConfirmDialog) -> Unit),
        negativeCallback: ((BottomConfirmDialog) -> Unit)?
    ) = show(content, positive, negative, positiveCallback, negativeCallback)
}
