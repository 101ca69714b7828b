/*
 * Shows a bottom popup with policy text containing a clickable link, plus negative and positive
 * buttons. The init block sets up the popup so that outside taps and the back press do not close
 * it. It wires both buttons to companion helpers. onViewCreated finds the link string inside the
 * content string and puts a clickable span over that range, which starts the web view activity.
 * The positive button runs the optional callback before dismissing, while the negative button only
 * dismisses.
 */
package com.mivaro.smartlife.widget

import android.content.Context
import android.content.Intent
import android.dreame.module.util.ClickableSpanWrapper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mivaro.smartlife.R
import razerdp.basepopup.BasePopupWindow

class VideoPolicyDialog(
    context: Context,
    var callback: (() -> Unit)? = null
) : BasePopupWindow(context) {
    init {
        setPopupGravity(Gravity.BOTTOM)
        setOutSideDismiss(false)
        setBackPressEnable(false)
        setBackgroundColor(ContextCompat.getColor(context, R.color.common_color_bg_dialog))
        setContentView(R.layout.dialog_video_policy)
        // The buttons are looked up after setContentView, because the views exist only once the
        // content is set.
        findViewById<TextView>(R.id.tv_negative).setOnClickListener {
            onNegativeClick(this)
        }
        findViewById<TextView>(R.id.tv_positive).setOnClickListener {
            onPositiveClick(this)
        }
    }

    override fun onViewCreated(contentView: View) {
        val content = context.getString(R.string.video_policy_content)
        val link = context.getString(R.string.video_policy_content_link)
        val style = SpannableString(content)
        val linkSpan = ClickableSpanWrapper(object : ClickableSpan() {
            override fun onClick(view: View) {
                // The activity is started by action string, with the extra "type" set to 3.
                val intent = Intent("com.mivaro.smartlife.WebViewActivity")
                intent.putExtra("type", 3)
                context.startActivity(intent)
            }

            // The link is drawn in the clickable text color, bold and without an underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(context, R.color.color_clickable_text)
                ds.isFakeBoldText = true
                ds.isUnderlineText = false
            }
        })
        // If the link text is not found in the content, indexOf returns -1 and the text is shown
        // with no link. Example: for content "Read the policy" and link "policy", start is 9 and
        // the span covers 9 to 15.
        val start = content.indexOf(link)
        if (start != -1) {
            style.setSpan(linkSpan, start, start + link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        findViewById<TextView>(R.id.tv_content).apply {
            // LinkMovementMethod is needed for taps to reach the ClickableSpan. The transparent
            // highlight color hides the selection background while the link is pressed.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = ContextCompat.getColor(this@VideoPolicyDialog.context, R.color.colorTransparent)
            text = style
        }
    }

    companion object {
        private fun onNegativeClick(dialog: VideoPolicyDialog) {
            dialog.dismiss()
        }

        private fun onPositiveClick(dialog: VideoPolicyDialog) {
            // The callback runs before dismiss, so it executes while the popup is still showing.
            dialog.callback?.invoke()
            dialog.dismiss()
        }
    }
}
