/*
 * Shows a centered, modal notice popup with a title, a message and a single acknowledge button.
 * The views are looked up once in the constructor. show() then fills them, binds the button to the
 * caller's callback and opens the popup, which fades in and out over 300 ms.
 */
package com.mivaro.module.res

import android.content.Context
import android.view.Gravity
import android.view.animation.Animation
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mivaro.module.res.ext.setOnShakeProofClickListener
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper

class CenterTitleKnowDialog(context : Context): BasePopupWindow(context){

    private val tvPositive:TextView
    private val tvContent:TextView
    private val tvTitle:TextView

    init {
        popupGravity = Gravity.CENTER
        // Outside taps and the back key are ignored, so the user can only respond through the
        // button.
        setOutSideDismiss(false)
        setBackPressEnable(false)
        setBackgroundColor(ContextCompat.getColor(context, R.color.common_color_bg_dialog))
        setContentView(R.layout.common_dialog_center_know_title);

        tvPositive = findViewById(R.id.tv_positive)
        tvContent = findViewById(R.id.tv_content)
        tvTitle = findViewById(R.id.tv_title)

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

    fun show(title:String, content:String,positive:String, positiveCallback : (CenterTitleKnowDialog) -> Unit){
        tvTitle.text=title
        tvContent.text=content
        tvPositive.text=positive
        // The listener does not dismiss the popup; the callback receives this dialog so it can
        // call dismiss when it is done.
        tvPositive.setOnShakeProofClickListener{
            positiveCallback.invoke(this)
        }
        showPopupWindow()
    }

}
