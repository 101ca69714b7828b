/*
 * Wraps the system resolver so that a hanging DNS lookup fails after a fixed wait instead of
 * blocking the OkHttp call.
 */
package android.dreame.module.data.network

import okhttp3.Dns
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

/** A system DNS lookup that gives up after [timeoutMillis]. */
class TimeoutDns(private val timeoutMillis: Long) : Dns {

    override fun lookup(hostname: String): List<InetAddress> {
        val task = FutureTask { Dns.SYSTEM.lookup(hostname) }
        // A daemon thread, so a lookup still hanging after the wait does not keep the JVM running.
        Thread(task, "dns-$hostname").apply { isDaemon = true }.start()
        return try {
            task.get(timeoutMillis, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            task.cancel(true)
            // Timeouts, interruptions and resolver errors all come out as UnknownHostException,
            // the one exception type the Dns contract declares.
            throw UnknownHostException("dns lookup of $hostname failed: $e")
        }
    }
}
