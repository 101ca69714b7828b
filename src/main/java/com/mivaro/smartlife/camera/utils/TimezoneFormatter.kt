package com.mivaro.smartlife.camera.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.text.Regex

/**
 * 时区格式化工具类
 * 根据设备的时区设置格式化时间
 */
object TimezoneFormatter {

    /**
     * 根据设备时区格式化时间
     * @param timestamp 时间戳（毫秒）
     * @param zo 时区字符串，如 "UTC+08:00" 或 "UTC-05:00"，解析失败时使用系统默认时区
     * @return 格式化后的时间字符串，格式：yyyy/MM/dd HH:mm:ss
     */
    fun formatWithTimezone(timestamp: Long, zo: String): String {
        // 使用指定的时区
        return try {
            // Any parse failure falls back to the system default time zone instead of failing.
            val zoneId = parseTimezone(zo)
            // A new formatter is made per call because SimpleDateFormat is not thread-safe.
            val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
            sdf.timeZone = TimeZone.getTimeZone(zoneId)
            sdf.format(Date(timestamp))
        } catch (e: Exception) {
            // 如果解析失败，使用系统默认时区
            formatWithSystemTimezone(timestamp)
        }
    }

    /**
     * 使用系统默认时区格式化时间
     * @param timestamp 时间戳（毫秒）
     * @return 格式化后的时间字符串
     */
    private fun formatWithSystemTimezone(timestamp: Long): String {
        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
        sdf.timeZone = TimeZone.getDefault()
        return sdf.format(Date(timestamp))
    }

    /**
     * 解析时区字符串为时区ID
     * @param timezone 时区字符串，如 "UTC+08:00" 或 "UTC-05:00"
     * @return 时区ID，如 "GMT+08:00" 或 "GMT-05:00"
     */
    private fun parseTimezone(timezone: String): String {
        // 匹配格式：UTC+08:00 或 UTC-05:00
        val pattern = Regex("UTC([+-])(\\d{2}):(\\d{2})")
        // matches requires the whole string to fit, so the fixed substring offsets below are
        // always in range.
        val matchResult = pattern.matches(timezone)
        if (!matchResult) {
            throw IllegalArgumentException("Timezone format must be UTC±HH:MM")
        }
        // Example: "UTC-05:00" gives sign "-", hour "05", minute "00", returning "GMT-05:00", an
        // ID TimeZone accepts.
        val sign = timezone.substring(3, 4) // + 或 -
        val hour = timezone.substring(4, 6) // 小时
        val minute = timezone.substring(7, 9) // 分钟
        return "GMT$sign$hour:$minute"
    }
}
