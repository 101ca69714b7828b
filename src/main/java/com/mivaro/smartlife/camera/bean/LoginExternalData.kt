package com.mivaro.smartlife.camera.bean

import com.google.gson.JsonObject

/**
 * Both JSON payloads are held as Gson trees and serialized only on request.
 */
data class LoginExternalData(val redirectJson: JsonObject, val loginJson: JsonObject) {
    fun getLoginJsonString(): String = loginJson.toString()

    fun getRedirectJsonString(): String = redirectJson.toString()
}
