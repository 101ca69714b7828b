package android.dreame.module.data.entry

import android.dreame.module.bean.DeviceListBean

/**
 * A device of the account as the Kotlin layers (device info, widgets, camera bridge) name it: the
 * same record as [DeviceListBean.Device] (did, model, deviceInfo with displayName and mainImage).
 */
class DeviceModel : DeviceListBean.Device() {

    /**
     * JvmStatic lets Java call DeviceModel.emptyDevice() directly. Each call gives a new instance
     * that no other caller shares.
     */
    companion object {
        /** A device with nothing filled in yet, for callers that set the fields they know. */
        @JvmStatic
        fun emptyDevice(): DeviceModel = DeviceModel()
    }
}
