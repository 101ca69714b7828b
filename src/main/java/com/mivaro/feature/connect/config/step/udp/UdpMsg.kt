package com.mivaro.feature.connect.config.step.udp

import com.mivaro.smartlife.config.step.udp.TargetInfo
import java.util.concurrent.atomic.AtomicInteger

/**
 * One UDP datagram, sent or received. [id] is unique per message; a reply received while a sent
 * message waits for its answer carries the id of that sent message.
 */
class UdpMsg @JvmOverloads constructor(
    val sourceDataBytes: ByteArray?,
    val target: TargetInfo,
    val type: MsgType,
    val id: Int = NEXT_ID.incrementAndGet(),
) {
    enum class MsgType { Send, Receive }

    val sourceDataString: String
        get() = sourceDataBytes?.let { String(it, Charsets.UTF_8) } ?: ""

    override fun toString(): String = "UdpMsg(id=$id, $type, $target, $sourceDataString)"

    companion object {
        /**
         * Shared by all messages, so ids start at 1 and stay unique across threads. Passing id
         * explicitly gives a reply the id of its sent message.
         */
        private val NEXT_ID = AtomicInteger(0)
    }
}
