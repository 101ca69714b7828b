package com.mivaro.smartlife.config.step

import android.dreame.module.bean.device.DreameWifiDeviceBean
import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mivaro.feature.connect.scan.DeviceScanCache

/**
 * The devices the pairing scans found: [getScanResult] gets each round of the running scan,
 * [getExtraScanResult] those found before it (kept in DeviceScanCache). A device not seen for
 * [STALE_MILLIS] is hidden.
 */
object ScanDeviceResults {

    const val STALE_MILLIS = 2 * 60 * 1000L

    private val scanResult = MutableLiveData<Collection<DreameWifiDeviceBean>>()
    private val extraScanResult = MutableLiveData<Collection<DreameWifiDeviceBean>>()

    @JvmStatic
    fun getScanResult(): LiveData<Collection<DreameWifiDeviceBean>> = scanResult

    @JvmStatic
    fun getExtraScanResult(): LiveData<Collection<DreameWifiDeviceBean>> {
        // Filled from the cache only once, on the first call that finds cached devices; later
        // cache changes are not pushed here.
        if (extraScanResult.value == null && DeviceScanCache.devices.isNotEmpty()) {
            extraScanResult.value = ArrayList(DeviceScanCache.devices.values)
        }
        return extraScanResult
    }

    /** One scan round's devices: kept in the cache and handed to the observers. */
    @JvmStatic
    fun post(devices: Map<String, DreameWifiDeviceBean>) {
        // A device under a key already cached replaces the older entry.
        DeviceScanCache.devices.putAll(devices)
        // postValue may be called from any thread; posts in quick succession can reach observers
        // as the last one only.
        scanResult.postValue(ArrayList(devices.values))
    }

    @JvmStatic
    fun shouldHide(device: DreameWifiDeviceBean): Boolean =
        SystemClock.elapsedRealtime() - device.timestamp > STALE_MILLIS
}
