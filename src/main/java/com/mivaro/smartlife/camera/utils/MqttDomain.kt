/*
 * Collects the region's MQTT domain flow from repository and returns the regionUrl of the last
 * emitted result. A non-success result or a null URL gives an empty string, and so does any
 * exception, which is logged.
 */
package com.mivaro.smartlife.camera.utils

import android.dreame.module.data.Result
import android.dreame.module.manager.AreaManager
import android.dreame.module.util.LogUtil

internal suspend fun FenrofenDeviceBleHelper.fetchMqttDomainV2(): String {
    var domain = ""
    try {
        repository.getMqttDomainV2(AreaManager.getRegion(),false)
            .collect { result ->
                when (result) {
                    is Result.Success -> { domain = result.data?.regionUrl ?: "" }
                    else -> { domain = "" }
                }
            }
    } catch (e: Exception) {
        LogUtil.e("FenrofenDeviceBleHelper", "getMqttDomainV2 error: ${e.message}")
        return ""
    }
    return domain
}
