package com.mivaro.feature.connect.config.step.udp

import android.os.Handler
import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mivaro.feature.connect.config.step.udp.listener.UdpClientListener
import com.mivaro.smartlife.config.step.PairNetMethod
import com.mivaro.smartlife.config.step.udp.TargetInfo
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import kotlin.concurrent.thread

/**
 * The app's UDP client to the device's access point, over one DatagramSocket. Sends run on a
 * worker thread, a receive thread reads every datagram, and all listener events arrive on the
 * main thread. A message sent with a wait for its reply hands its id to the next datagram
 * received within its timeout. Besides, four one-shot device queries run on their own socket.
 */
class XUdp private constructor() {

    /**
     * Read when a socket is opened (local port, receive timeout) and on each send (needWait), so a
     * new config reaches an open socket only through needWait.
     */
    private var config: UdpClientConfig = UdpClientConfig.Builder().create()
    /**
     * A posted event walks a snapshot of the list, so adding or removing a listener meanwhile is
     * allowed.
     */
    private val listeners = CopyOnWriteArrayList<UdpClientListener>()
    private val main = Handler(Looper.getMainLooper())
    /**
     * One thread, so sends leave in the order they were called.
     */
    private val sender = Executors.newSingleThreadExecutor()

    @Volatile
    private var socket: DatagramSocket? = null

    /** The sent message whose reply is awaited, with the time it stops waiting. */
    @Volatile
    private var waiting: UdpMsg? = null
    /**
     * In System.nanoTime units; compare it only with System.nanoTime.
     */
    @Volatile
    private var waitingUntil = 0L

    /**
     * A local port or receive timeout set here applies only to the next socket opened.
     */
    fun config(config: UdpClientConfig) {
        this.config = config
    }

    /**
     * A listener added twice still gets each event once.
     */
    fun addUdpClientListener(listener: UdpClientListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeUdpClientListener(listener: UdpClientListener) {
        listeners.remove(listener)
    }

    /**
     * The list is read when the post runs, so a listener removed before that gets nothing.
     */
    private fun post(event: (UdpClientListener) -> Unit) {
        main.post { listeners.forEach(event) }
    }

    /**
     * Shares its lock with closeSocket, so an open and a close don't interleave. An open socket is
     * reused, so each socket has one receive thread.
     */
    @Synchronized
    private fun openSocket(): DatagramSocket {
        socket?.takeIf { !it.isClosed }?.let { return it }
        val s = if (config.localPort > 0) {
            // Created unbound so reuseAddress can be set before bind, where it takes effect. With
            // a local port of 0 or less the system picks a port.
            DatagramSocket(null).apply {
                reuseAddress = true
                bind(InetSocketAddress(config.localPort))
            }
        } else {
            DatagramSocket()
        }
        // receive wakes after this many ms, and the loop checks isClosed again. A timeout is not
        // an error; 0 means it never wakes.
        s.soTimeout = config.receiveTimeout
        socket = s
        // A daemon thread, so it doesn't keep the process alive. It ends when its own socket
        // closes.
        thread(name = "XUdp-receive", isDaemon = true) { receiveLoop(s) }
        post { it.onStarted(this) }
        return s
    }

    private fun receiveLoop(s: DatagramSocket) {
        // 64 KiB holds any UDP payload. The buffer is reused, so each datagram is copied out
        // before the next receive.
        val buf = ByteArray(64 * 1024)
        while (!s.isClosed) {
            val packet = DatagramPacket(buf, buf.size)
            try {
                s.receive(packet)
            } catch (e: SocketTimeoutException) {
                continue
            } catch (e: IOException) {
                // Closing the socket makes receive throw; that is a normal stop and is not
                // reported.
                if (!s.isClosed) post { it.onError(this, "receive", e) }
                break
            }
            val data = packet.data.copyOfRange(packet.offset, packet.offset + packet.length)
            val from = TargetInfo(packet.address.hostAddress ?: "", packet.port)
            // Any datagram clears the wait, so only the first one within the window carries the
            // id. With 3000 ms, a reply after 2.9 s gets it; one after 3.1 s, or a second reply,
            // doesn't.
            val answered = waiting?.takeIf { System.nanoTime() <= waitingUntil }
            waiting = null
            val msg = if (answered != null) {
                UdpMsg(data, from, UdpMsg.MsgType.Receive, answered.id)
            } else {
                UdpMsg(data, from, UdpMsg.MsgType.Receive)
            }
            post { it.onReceive(this, msg) }
        }
        // Follows both a close and a receive error.
        post { it.onStoped(this) }
    }

    /** Sends [udpMsg] without waiting for a reply; null only opens the socket, so that replies are received. */
    fun sendMsg(udpMsg: UdpMsg?) {
        // No own wait for the reply; config.needWait can still make one.
        if (udpMsg != null) return sendMsg(udpMsg, false)
        sender.execute {
            try {
                openSocket()
            } catch (e: IOException) {
                post { it.onError(this, "open", e) }
            }
        }
    }

    fun sendMsg(udpMsg: UdpMsg, waitReply: Boolean) {
        sendMsg(udpMsg, config.receiveTimeout, waitReply)
    }

    /**
     * Sends [udpMsg]; with [waitReply] (and the config's wait mode) the next datagram received
     * within [timeout] ms is taken as its reply. A target that can't be resolved is a send failure;
     * any other socket error (for example a network that is gone) is reported through onError.
     */
    fun sendMsg(udpMsg: UdpMsg, timeout: Int, waitReply: Boolean) {
        sender.execute {
            try {
                val s = openSocket()
                // A message without bytes goes out as an empty datagram.
                val bytes = udpMsg.sourceDataBytes ?: ByteArray(0)
                val address = InetAddress.getByName(udpMsg.target.ip)
                // Set before the send, so a reply arriving at once finds its message already
                // waiting.
                if (waitReply || config.needWait) {
                    // ms to ns as Long, so large timeouts don't overflow Int: 3000 ms gives
                    // 3_000_000_000 ns.
                    waitingUntil = System.nanoTime() + timeout * 1_000_000L
                    waiting = udpMsg
                }
                s.send(DatagramPacket(bytes, bytes.size, address, udpMsg.target.port))
                post { it.onSended(this, udpMsg) }
            } catch (e: UnknownHostException) {
                // Nothing was sent, so the next datagram must not count as a reply.
                waiting = null
                post { it.onSendFailed(this, udpMsg, e) }
            } catch (e: IOException) {
                waiting = null
                post { it.onError(this, udpMsg.sourceDataString, e) }
            }
        }
    }

    @Synchronized
    fun closeSocket() {
        // Closing ends the receive thread, which posts onStoped; the next send opens a new socket.
        waiting = null
        socket?.close()
        socket = null
    }

    fun stopUdpServer() {
        closeSocket()
    }

    /** Asks whether the device can be reached; answers with the address the reply came from. */
    fun socketDeviceApScanConnect(target: TargetInfo, block: (Boolean, String) -> Unit) {
        query(target, REQUEST_AP_SCAN_CONNECT, null, block)
    }

    /** The device's last pairing failure code, "0" for none, or "code_detail". */
    fun socketReadRobotLastFailCode(target: TargetInfo, block: (Boolean, String) -> Unit) {
        query(target, REQUEST_LAST_FAIL_CODE, "value", block)
    }

    /** The device's log text of its last pairing failure. */
    fun socketReadRobotLastFailLog(target: TargetInfo, block: (Boolean, String) -> Unit) {
        query(target, REQUEST_LAST_FAIL_LOG, "value", block)
    }

    /** Checks the link with a version request; answers with the device's config_net_ver. */
    fun testSocketConnect(target: TargetInfo, block: (Boolean, String) -> Unit) {
        query(target, PairNetMethod.request_version, PairNetMethod.response_version, block)
    }

    /**
     * Sends {"method": [method]} on its own socket and waits [QUERY_TIMEOUT] ms for a JSON reply;
     * [field] picks the answer (null: the replying address). [block] runs on the main thread.
     */
    private fun query(target: TargetInfo, method: String, field: String?, block: (Boolean, String) -> Unit) {
        // Own thread and socket, so the reply never reaches the shared socket's listeners and
        // queries may run side by side.
        thread(name = "XUdp-query", isDaemon = true) {
            val result = try {
                DatagramSocket().use { s ->
                    s.soTimeout = QUERY_TIMEOUT
                    val bytes = PairNetMethod.requestMethod(method).toByteArray()
                    s.send(DatagramPacket(bytes, bytes.size, InetAddress.getByName(target.ip), target.port))
                    val buf = ByteArray(64 * 1024)
                    val packet = DatagramPacket(buf, buf.size)
                    s.receive(packet)
                    // A reply that isn't a JSON object throws here and ends in the catch below.
                    val json = JsonParser.parseString(String(packet.data, packet.offset, packet.length, Charsets.UTF_8)) as JsonObject
                    if (field == null) {
                        true to (packet.address.hostAddress ?: "")
                    } else {
                        val value = json.get(field)
                        // A missing or JSON-null field is a failure, for example "no value".
                        if (value == null || value.isJsonNull) false to "no $field" else true to value.asString
                    }
                }
            } catch (e: Exception) {
                // Timeout after QUERY_TIMEOUT ms, unresolvable host, or bad JSON: false, with the
                // message or else the class name.
                false to (e.message ?: e.javaClass.simpleName)
            }
            main.post { block(result.first, result.second) }
        }
    }

    companion object {
        const val REQUEST_AP_SCAN_CONNECT = "request_ap_scan_connect"
        const val REQUEST_LAST_FAIL_CODE = "request_last_fail_code"
        const val REQUEST_LAST_FAIL_LOG = "request_last_fail_log"
        const val QUERY_TIMEOUT = 3000

        /**
         * Created on first getUdpClient; every caller shares this one socket and listener list.
         */
        private val client by lazy { XUdp() }

        @JvmStatic
        fun getUdpClient(): XUdp = client
    }
}
