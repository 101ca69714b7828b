package com.mivaro.smartlife.config.step.udp

/** Where a UDP message goes: the device's address and port. */
data class TargetInfo(val ip: String, val port: Int)
