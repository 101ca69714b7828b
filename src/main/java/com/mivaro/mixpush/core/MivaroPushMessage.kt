package com.mivaro.mixpush.core

/**
 * Every field is optional; extra holds extra key-value data from the push.
 */
data class MivaroPushMessage(
    val title: String? = null,
    val content: String? = null,
    val extra: Map<String, String>? = null
)
