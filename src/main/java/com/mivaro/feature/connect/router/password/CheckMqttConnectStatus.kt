/*
 * Reports whether the MQTT connection is up by asking the IFlutterBridgeService obtained from
 * TheRouter.
 */
package com.mivaro.feature.connect.router.password

import com.mivaro.module.service.app.flutter.IFlutterBridgeService
import com.therouter.TheRouter

suspend fun checkMqttConnectStatus(): Boolean {
     // A lookup that throws is logged and turned into null, and null makes the function return
     // false.
     val service = try {
        TheRouter.get(IFlutterBridgeService::class.java)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    } ?: return false
    return service.checkMqttConnect()
}
