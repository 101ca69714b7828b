package android.dreame.module.dto

import okhttp3.RequestBody

/** The body of a device list call: the page (from 0), its size, the home (or model) to list and the list kind. */
data class DeviceListDTO(val current: Int, val size: Int, val homeId: String?, val type: Int) {
    /**
     * DeviceDataSource always sends homeId null and type 1.
     */
    fun getBody(): RequestBody = jsonBody()
}
