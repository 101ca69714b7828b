/*
 * Confirm callback for removing a shared device. It closes the dialog, records the list position
 * being removed, shows loading, and then asks the main view model to remove the share.
 */
package com.mivaro.smartlife.ui.activity.main

import android.dreame.module.bean.DeviceListBean
import com.mivaro.module.res.BottomConfirmDialog

internal class ConfirmUnbindAction(
    private val activity: MainActivity2,
    private val position: Int,
    private val finalHost: String,
    private val device: DeviceListBean.Device,
) : (BottomConfirmDialog) -> Unit {
    override fun invoke(dialog: BottomConfirmDialog) {
        dialog.dismiss()
        // The position is recorded before the removal request is issued.
        MainActivity2.setRemovePosition(activity, position)
        MainActivity2.showLoading(activity)
        MainActivity2.getMainViewModel(activity).removeSharedDevice(
            finalHost,
            device.did
        )
    }
}
