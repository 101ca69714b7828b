/*
 * Confirm callback for removing a device. It records the list position, closes the dialog, shows
 * loading, and asks the main view model to remove the device.
 */
package com.mivaro.smartlife.ui.activity.main

import android.dreame.module.bean.DeviceListBean
import com.mivaro.module.res.BottomConfirmDialog
import kotlin.jvm.internal.Ref

internal class UnbindDeviceConfirm(
    private val activity: MainActivity2,
    private val position: Int,
    private val host: Ref.ObjectRef<String>,
    private val device: DeviceListBean.Device,
) : (BottomConfirmDialog) -> Unit {
    override fun invoke(dialog: BottomConfirmDialog) {
        MainActivity2.setRemovePosition(activity, position)

        dialog.dismiss()

        MainActivity2.showLoading(activity)
        MainActivity2.getMainViewModel(activity).removeDevice(
            host.element,
            device.did,
            1
        )
    }
}
