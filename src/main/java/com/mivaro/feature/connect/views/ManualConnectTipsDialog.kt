package com.mivaro.feature.connect.views

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import androidx.annotation.RawRes
import com.airbnb.lottie.LottieAnimationView
import com.mivaro.smartlife.connect.R
import razerdp.basepopup.BasePopupWindow

/**
 * Shown when the user comes back from the Wi-Fi settings without having joined the device's
 * hotspot: which hotspot to join ([setApName]) and an animation of how ([setAnimation]).
 */
class ManualConnectTipsDialog(context: Context) : BasePopupWindow(context) {

    private val tvApName: TextView
    private val lavTips: LottieAnimationView

    /**
     * The content view must be set before the findViewById calls, which search inside it.
     */
    init {
        popupGravity = Gravity.BOTTOM
        setContentView(R.layout.dialog_manual_connect_tips)
        tvApName = findViewById(R.id.tv_ap_name)
        lavTips = findViewById(R.id.lav_tips)
        // The acknowledge button only closes the dialog.
        findViewById<TextView>(R.id.tv_know).setOnClickListener { dismiss() }
    }

    /**
     * Returns the dialog so the setters can be chained before it is shown.
     */
    fun setApName(apName: String): ManualConnectTipsDialog {
        tvApName.text = context.getString(R.string.text_manual_connect_1, apName)
        return this
    }

    /**
     * Playback starts at once, so call this just before showing the dialog.
     */
    fun setAnimation(@RawRes animation: Int): ManualConnectTipsDialog {
        lavTips.setAnimation(animation)
        lavTips.playAnimation()
        return this
    }
}
