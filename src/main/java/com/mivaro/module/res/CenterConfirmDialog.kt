/*
 * Shows a centered, modal confirmation popup with a message, a positive button and an optional
 * negative button. The constructor inflates the layout once and keeps the three text views. That
 * lets show() refill them on each call, bind both buttons and then open the popup, which fades in
 * and out over 300 ms.
 */
package com.mivaro.module.res

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mivaro.module.res.ext.setOnShakeProofClickListener
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper

class CenterConfirmDialog(context : Context): BasePopupWindow(context){

    private val tvNegative:TextView
    private val tvPositive:TextView
    private val tvContent:TextView

    init {
        popupGravity = Gravity.CENTER
        // Outside taps and the back key are both ignored, so the user must answer through one of
        // the buttons.
        setOutSideDismiss(false)
        setBackPressEnable(false)
        setBackgroundColor(ContextCompat.getColor(context, R.color.common_color_bg_dialog))
        setContentView(R.layout.common_dialog_center_confirm)
        tvNegative = findViewById(R.id.tv_negative)
        tvPositive = findViewById(R.id.tv_positive)
        tvContent = findViewById(R.id.tv_content)
    }


    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withAlpha(AlphaConfig.OUT
                .duration(300))// 透明动画
            .toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withAlpha(AlphaConfig.IN
                .duration(300))// 透明动画
            .toShow()
    }

    fun show(content:String, positive:String, negative:String? = "",positiveCallback : (CenterConfirmDialog) -> Unit,function:((CenterConfirmDialog) -> Unit)? = null){
        tvContent.text=content
        tvNegative.text=negative
        tvPositive.text=positive
        // TextUtils.isEmpty is true for null and for "", so the default negative text hides the
        // button; for example, show("Delete?", "OK", positiveCallback = cb) shows only OK.
        tvNegative.visibility = if (TextUtils.isEmpty(negative)) View.GONE else View.VISIBLE
        // Neither click closes the popup by itself; each callback receives this dialog so it can
        // dismiss it.
        tvNegative.setOnShakeProofClickListener{
            function?.invoke(this)
        }

        tvPositive.setOnShakeProofClickListener{
            positiveCallback.invoke(this)
        }

        showPopupWindow()
    }

}
