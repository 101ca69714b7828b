package com.mivaro.feature.ext

import android.net.LinkProperties

fun LinkProperties.isApGateway(): Boolean {
    return dnsServers.filter { it.hostName == "192.168.5.1" }.isNotEmpty()
}

/**
 * 是否是 AP 的ip (192.168.5.*)
 */
fun LinkProperties.isApIp(): Boolean {
    return linkAddresses.filter { it.toString().contains("192.168.5.") }.isNotEmpty()
}
