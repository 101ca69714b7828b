/*
 * Singleton factory that creates a fresh MqttConnector each time it is invoked.
 */
package com.mivaro.smartlife.ui.activity.main

import android.dreame.module.util.mqtt.MqttConnector

internal object MqttClientFactory : () -> MqttConnector {
    override fun invoke(): MqttConnector = MqttConnector()
}
