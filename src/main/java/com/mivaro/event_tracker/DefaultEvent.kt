/*
 * Carries one tracked event; EventTracker serializes it with Gson into the JSON string sent over
 * the channel, so property names become JSON keys.
 */
package com.mivaro.event_tracker

data class DefaultEvent (
    val modelCode: Int,
    val eventCode: Int,
    var currentSecond: Long = 0,
    var remainSecond: Long = 0,
    val pageId: Int,
    val pluginVer: Int,
    val did: String? = "",
    val model: String? = "",
    val int1: Int = 0,
    val int2: Int = 0,
    val int3: Int = 0,
    val int4: Int = 0,
    val int5: Int = 0,
    val str1: String? = "",
    val str2: String? = "",
    val str3: String? = "",
    val rawStr: String? = ""
) :IEvent()
