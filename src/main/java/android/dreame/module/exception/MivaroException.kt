package android.dreame.module.exception

/**
 * A failed server or bridge call: the server's error [code] (or -1 when there was no usable
 * reply) and the message to show.
 */
open class MivaroException(val code: Int, message: String?) : Exception(message)
