/*
 * Stores the router SSID, its password and a bind domain in a dedicated SharedPreferences file so
 * they can be read back later. Each value reads as null until it has been saved.
 */
package com.mivaro.feature.connect.config.step

import android.content.SharedPreferences
import android.dreame.module.LocalApplication
import android.dreame.module.util.SPUtil

object StepRouterDataStore {
    private val routerInfoSp: SharedPreferences = SPUtil.createAndroidSp(
        LocalApplication.getInstance(),
        "router_info_default"
    )

    fun readRouterInfo(): Pair<String?, String?> {
        val realTargetWiFi: String? = routerInfoSp.getString("targetWiFi", null)
        val targetPwd: String? = routerInfoSp.getString("targetPwd", null)
        return Pair(realTargetWiFi, targetPwd)
    }

    fun saveRouterInfo(routerWifi: String, routerPwd: String) {
        // Each key is written with its own editor and apply call, and each write is persisted
        // asynchronously.
        routerInfoSp.edit().putString("targetWiFi", routerWifi).apply()
        routerInfoSp.edit().putString("targetPwd", routerPwd).apply()
    }

    fun readBindDomain(): String? {
        return routerInfoSp.getString("bindDomain", null)
    }

    fun saveBindDomain(domain: String) {
        routerInfoSp.edit().putString("bindDomain", domain).apply()
    }
}
