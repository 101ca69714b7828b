package com.mivaro.mixpush.core

/**
 * Every field is optional; payload holds extra key-value data from the push.
 */
data class MivaroPushMessage(
    val title: String? = null,
    val content: String? = null,
    val payload: Map<String, String>? = null
)
