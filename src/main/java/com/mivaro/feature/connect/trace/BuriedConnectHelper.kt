package com.mivaro.feature.connect.trace

import java.util.UUID

/** The session id that ties the pairing screens' trace events together. */
object BuriedConnectHelper {
    /**
     * Made once, when the object is first used, and kept for the whole process.
     */
    private val sessionId: String = UUID.randomUUID().toString()

    @JvmStatic
    fun currentSessionID(): String = sessionId
}
