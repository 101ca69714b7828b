package com.mivaro.module.service.app.flutter

/**
 * The app's way into the Flutter side: HTTP requests and uploads (through [callRequest]), scheme
 * events, messages and the Flutter plug-in screen.
 */
interface IFlutterBridgeService {

    /**
     * Hands a request map (messageName "request" or "upload" and its requestParams) to the Flutter
     * side; [callback] receives the reply map, or a map with code "-1" and a message on failure.
     */
    fun callRequest(params: Map<String, Any?>, callback: (Any?) -> Unit)

    /** Asks the Flutter side whether its MQTT connection is up. */
    suspend fun checkMqttConnect(): Boolean

    /**
     * extra is optional and defaults to an empty string.
     */
    fun sendSchemeEvent(type: String, json: String, extra: String = "")

    fun sendMessage(message: String)

    fun updateDeviceName(did: String, name: String)

    fun gotoFlutterPluginActivity()
}
