package com.mivaro.smartlife.config.step

import android.dreame.module.bean.device.DreameWifiDeviceBean

/** What a device scan tells its screen. */
class WifiScanner {

    interface Callback {
        fun onScanStart()

        /** One scan run ended; [foundCount] devices were found in it. */
        fun onScanWifiFinish(foundCount: Int)

        /** Devices found in one scan round, by SSID. */
        fun onDevicesFound(devices: @JvmSuppressWildcards Map<String, DreameWifiDeviceBean>)

        fun onComplete()

        fun onScanError(errorCode: Int)
    }
}
