/*
 * Returns the bridge service's checkMqttConnect result, the same call that checkMqttConnectStatus
 * makes.
 */
package com.mivaro.feature.connect.router.password

import com.mivaro.module.service.app.flutter.IFlutterBridgeService
import com.therouter.TheRouter

suspend fun checkNetworkConnectEmqFrequencyBandStatus(): Boolean {
    // If the TheRouter lookup throws or yields null, the function returns false.
    val service = try {
        TheRouter.get(IFlutterBridgeService::class.java)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    } ?: return false
    return service.checkMqttConnect()
}
