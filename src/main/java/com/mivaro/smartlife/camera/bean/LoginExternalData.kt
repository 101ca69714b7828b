/*
 * Pairs a redirect and a login Gson JsonObject and exposes each as a string.
 */
package com.mivaro.smartlife.camera.bean

import com.google.gson.JsonObject

data class LoginExternalData(val redirectJson: JsonObject, val loginJson: JsonObject) {
    /**
     * Recomputed on every read, so later changes to loginJson show up here.
     */
    val loginJsonString: String get() = loginJson.toString()

    val redirectJsonString: String get() = redirectJson.toString()
}
