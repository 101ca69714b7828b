/*
 * A popup anchored to the bottom of the screen, with a title, a text field and one or two buttons,
 * that asks the user to type and confirm. The constructor inflates the layout and caches the
 * views. showWithContent then fills in the texts, wires the buttons to the caller's callbacks and
 * shows the popup. Clicks do not close it; the callbacks receive the dialog as receiver and can
 * dismiss it.
 */
package com.mivaro.module.res

import android.content.Context
import android.text.Editable
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.mivaro.module.res.ext.setOnShakeProofClickListener

import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

import razerdp.basepopup.BasePopupWindow

class BottomEditConfirmDialog(context: Context) : BasePopupWindow(context) {

    private val titleView: TextView
    private val negativeButton: TextView
    private val positiveButton: TextView
    private val input: EditText

    /**
     * Outside taps and Back are disabled, so the popup closes only when code calls dismiss, for
     * example from a callback.
     */
    init {
        setPopupGravity(Gravity.BOTTOM)
        setOutSideDismiss(false)
        setBackPressEnable(false)
        setBackgroundColor(ContextCompat.getColor(context, R.color.common_color_bg_dialog))
        setContentView(R.layout.common_dialog_bottom_edit_confirm)

        negativeButton = findViewById(R.id.tv_negative)
        positiveButton = findViewById(R.id.tv_positive)
        input = findViewById(R.id.et_input)
        titleView = findViewById(R.id.tv_title)
    }

    /**
     * content becomes the input's hint, not its text, and the field is not cleared, so it keeps
     * text typed during an earlier showing.
     */
    fun showWithContent(
        title: String,
        content: String,
        positive: String,
        negative: String? = "",
        positiveCallback: BottomEditConfirmDialog.(Editable?) -> Unit,
        negativeCallback: (BottomEditConfirmDialog.() -> Unit)? = null
    ) {
        titleView.text = title
        input.hint = content
        negativeButton.text = negative
        positiveButton.text = positive

        // A null or empty negative hides that button, so the default "" leaves only the positive
        // button.
        negativeButton.visibility = if (negative.isNullOrEmpty()) View.GONE else View.VISIBLE

        negativeButton.setOnShakeProofClickListener {
            negativeCallback?.invoke(this@BottomEditConfirmDialog)
        }
        // This passes the live Editable, so a callback that keeps it sees any later edits.
        positiveButton.setOnShakeProofClickListener {
            positiveCallback.invoke(this@BottomEditConfirmDialog, input.text)
        }

        showPopupWindow()
    }

    /**
     * Slides down over 300 ms, matching the 300 ms slide-up in onCreateShowAnimation.
     */
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_BOTTOM.duration(300))
            .toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_BOTTOM.duration(300)).toShow()
    }
}
