/*
 * Top-anchored help popup built from the Wi-Fi help layout on the dialog background colour; its
 * confirm button dismisses it, and the title size is set once, at construction.
 */
package com.mivaro.smartlife.ui.dialog

import android.content.Context
import android.dreame.module.manager.DeviceTokenProvider
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.mivaro.smartlife.R

import razerdp.basepopup.BasePopupWindow

class AddWifiHelpDialog(context: Context) : BasePopupWindow(context) {
    init {
        setPopupGravity(Gravity.TOP)
        setBackgroundColor(ContextCompat.getColor(context, R.color.common_color_bg_dialog))
        setContentView(R.layout.dialog_add_wifi_help)
        // Views are looked up only after setContentView, because before it the popup has no
        // content to search.
        val btn = findViewById<View>(R.id.btn_confirm)
        viewShowAdaptive()
        btn.setOnClickListener {
            dismiss()
        }
    }

    // German text is longer, so the title gets a smaller font
    private fun viewShowAdaptive() {
        val title = findViewById<TextView>(R.id.tv_device_name)
        if ("de" == DeviceTokenProvider.getLanguage(
                context
            )
        ) {
            title.setTextSize(20f)
        }
    }
}
