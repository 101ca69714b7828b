/*
 * Receives the SDK's firmware check result for a device and hands it to the React Native side
 * through resolvePromise, passing SDK error codes and messages straight through. On success the
 * upgrade info becomes a key/value map with the caller's current version added. When that version
 * equals the offered new version and protocol data was given, the shared camera info takes the
 * protocol version and reparses its capabilities.
 */
package com.mivaro.smartlife.camera.rn.bridge

import com.facebook.react.bridge.Promise
import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.bean.DeviceUpgradeInfo
import com.fenrofen.sdk.callback.ICheckNewFirmwareForDevCallback
import com.fenrofen.sdk.json.BaseJSONObject
import com.fenrofen.sdk.utils.GsonUtil
import com.fenrofen.sdk.utils.JsonUtil
import org.json.JSONObject

class CheckNewFirmwareCallback(
    private val m: P2PClientNativeModule, // 传递外部类的实例
    private val promise: Promise,
    private val method: String,
    private val currentVersion: String?,
    private val protocolJson: JSONObject?,
    private val protocolVersion: Int?
) : ICheckNewFirmwareForDevCallback {

    override fun onSuccess(info: DeviceUpgradeInfo?) {
        try {
            if (info == null) {
                m.resolvePromise(-1, null, "deviceUpgradeInfo is null", promise, method)
            } else {
                val writableMap = mutableMapOf<String, Any?>()
                // Going through Gson and JSONObject copies top-level keys only; nested objects
                // stay as JSONObject or JSONArray values in the map.
                val deviceJson = JSONObject(GsonUtil.toJson(info))
                deviceJson.keys().forEach { key ->
                    writableMap[key] = deviceJson.get(key)
                }
                writableMap["currentVersion"] = currentVersion
                m.resolvePromise(0, writableMap, "success", promise, method)
                val cameraInfo = FenrofenUser.getInstance().cameraInfo
                if (cameraInfo != null && protocolJson != null && protocolVersion != null && currentVersion == info.newVersion) {
                    cameraInfo.protocolVersion = protocolVersion
                    JsonUtil.getCameraCapability(cameraInfo, BaseJSONObject(protocolJson.toString()))
                }
            }
        } catch (e: Exception) {
            // Any exception in this path, such as JSON parsing, reports -1 with the exception
            // message.
            m.resolvePromise(-1, null, e.message.toString(), promise, method)
        }
    }

    override fun onError(errorCode: Int, errorMessage: String?) {
        m.resolvePromise(errorCode, null, errorMessage, promise, method)
    }
}
