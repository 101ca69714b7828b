/*
 * Carries one nullable logging switch, where null is distinct from false.
 */
package com.mivaro.smartlife.camera.bean

data class SDKConfig(
    val logEnable: Boolean?
)
