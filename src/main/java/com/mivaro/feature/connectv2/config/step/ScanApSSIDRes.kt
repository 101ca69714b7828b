/*
 * Reply to a scan request: method name plus reported networks, both nullable.
 */
package com.mivaro.feature.connectv2.config.step

data class ScanApSSIDRes(
    val method:String?,
    val value:List<RouterWiFiBean>?,
)
