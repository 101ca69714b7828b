/*
 * Adds the device's current Wi-Fi to the shared list, then switches networks by calling
 * switchDeviceWifi with the target Wi-Fi. The error path makes the same call, so the switch goes
 * ahead even if the lookup fails.
 */
package com.mivaro.smartlife.camera.rn.bridge

import com.facebook.react.bridge.Promise
import com.fenrofen.sdk.bean.WifiBean
import com.fenrofen.sdk.callback.IDeviceSavedWifiListCallback

internal class SwitchWifiCallback(
    private val wifiList: MutableList<WifiBean>,
    private val module: P2PClientNativeModule,
    private val wifi: WifiBean,
    private val promise: Promise,
    private val method: String,
) : IDeviceSavedWifiListCallback {
    /**
     * The saved list passed in is ignored, and a null currentWifi is not added.
     */
    override fun onSuccess(currentWifi: WifiBean?, wifiList: List<WifiBean?>?) {
        currentWifi?.let {
            this.wifiList.add(it)
        }
        module.switchDeviceWifi(wifi, this.wifiList, promise, method)
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        module.switchDeviceWifi(wifi, wifiList, promise, method)
    }

}
