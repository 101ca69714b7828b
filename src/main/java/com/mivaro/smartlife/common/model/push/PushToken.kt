package com.mivaro.smartlife.common.model.push

/**
 * 推送token
 */
data class PushToken(
    val tokenType: String?,
    val token: String?
)
