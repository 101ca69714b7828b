package com.mivaro.smartlife.ui2.share.dialog

import android.dreame.module.util.ActivityUtil

import com.mivaro.module.service.share.IDeviceShareService

class DeviceShareServiceImpl : IDeviceShareService {
    override fun showShareDialog(
        fromDevice: Boolean,
        title: String?,
        content: String?,
        btnTextLeft: String?,
        btnTextRight: String?,
        txtName: String?,
        ivIcon: Int?,
        did: String?,
        model: String?,
        ownerId: String?
    ) {
        // Throws a NullPointerException when no activity is current, so this must only be called
        // while an activity is in the foreground.
        val currentActivity = ActivityUtil.getInstance().currentActivity!!
        // Every argument is passed through unchanged, including nulls; the dialog decides how
        // missing text or icon is shown.
        BottomShareMessageDialog(
            currentActivity,
            fromDevice,
            title,
            content,
            btnTextLeft,
            btnTextRight,
            txtName,
            ivIcon,
            did,
            model,
            ownerId,
        ).show()
    }
}
