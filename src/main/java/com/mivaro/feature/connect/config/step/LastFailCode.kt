/*
 * Turns a device's last failure code string into a localized message. The numeric part before any
 * underscore picks a LastFailCode entry, and two entries insert the full original code into their
 * text.
 */
package com.mivaro.feature.connect.config.step

import android.dreame.module.data.getString
import com.mivaro.smartlife.connect.R

fun fromCodeString(lastFailCode: String): String? {
    // Only the text before the first underscore is parsed, so "12_3" gives 12. Input that is not
    // an integer falls back to CODE_NONE's code.
    val code = if (lastFailCode.contains("_")) {
        lastFailCode.substringBefore("_")
    } else {
        lastFailCode
    }.toIntOrNull() ?: LastFailCode.CODE_NONE.code
    return when (code) {
        LastFailCode.CODE_PAIRED.code -> {//机器人连接失败
            getString(R.string.text_robot_connection_failed)
        }

        LastFailCode.CODE_UNBURN.code -> {//未激活
            getString(R.string.text_robot_not_activated)
        }

        LastFailCode.CODE_WHITELIST.code -> {//未授权
            getString(R.string.text_robot_unauthorized)
        }

        LastFailCode.CODE_NETWORK.code -> {//本地无法连接
            getString(R.string.text_local_wifi_unreachable)
        }

        LastFailCode.CODE_EMQ_LINE.code -> {//联网失败，mqtt连接不上
            getString(R.string.text_server_error)
        }

        LastFailCode.CODE_MQTT_404.code -> {//占位符替换为完整错误码
            // The whole input string, suffix included, replaces the placeholder, so the message
            // shows the exact code received. A null resource string stays null.
            getString(R.string.text_server_error_404)?.replace("404_xxx", lastFailCode)
        }

        LastFailCode.CODE_WRONG_PASSWD.code -> {//密码错误
            getString(R.string.text_incorrect_pwd)
        }

        LastFailCode.CODE_SSID_UNFOUND.code -> {//SSID未找到
            getString(R.string.text_ssid_not_found)
        }

        LastFailCode.CODE_NO_IP.code -> {//没有拿到IP
            getString(R.string.text_router_config_error)
        }

        LastFailCode.CODE_WIFI_404.code -> {//占位符替换为完整错误码
            getString(R.string.text_robot_connection_failed_120)?.replace("120_xx", lastFailCode)
        }

        else -> {
            getString(R.string.query_devices_state_failed)
        }
    }
}
