/*
 * Builds a bottom popup from its layout in the constructor, then lets the caller chain
 * onCancelClick, onConfirmClick and url before showing it; each button dismisses the popup and
 * then runs whichever block was set, or nothing.
 */
package com.mivaro.feature.connect.views

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import android.dreame.module.image.ImageLoader
import com.mivaro.smartlife.connect.R
import razerdp.basepopup.BasePopupWindow

/**
 * Asks, with the product's picture, whether the device really is in its access-point mode:
 * confirm goes on, cancel resets the trigger page.
 */
class TriggerDeviceApTipsPopupwindow(context: Context) : BasePopupWindow(context) {

    /**
     * Both blocks stay null until set, so a button tapped without one only dismisses the popup.
     */
    private var cancelClick: (() -> Unit)? = null
    private var confirmClick: (() -> Unit)? = null
    private val ivDevice: ImageView

    init {
        popupGravity = Gravity.BOTTOM
        setContentView(R.layout.popup_trigger_device_ap_tips)
        ivDevice = findViewById(R.id.iv_device)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
            cancelClick?.invoke()
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            dismiss()
            confirmClick?.invoke()
        }
    }

    fun onCancelClick(block: () -> Unit): TriggerDeviceApTipsPopupwindow {
        cancelClick = block
        return this
    }

    fun onConfirmClick(block: () -> Unit): TriggerDeviceApTipsPopupwindow {
        confirmClick = block
        return this
    }

    /**
     * Starts loading the picture into ivDevice, which the init block has already looked up, and
     * returns this for chaining.
     */
    fun url(url: String): TriggerDeviceApTipsPopupwindow {
        ImageLoader.getInstance().load(context, url, ivDevice)
        return this
    }
}
