/*
 * Only writes debug logs: first the location request result and country code, then whether GPS
 * lock applies to that country.
 */
package com.mivaro.feature.connect.router.password

import android.dreame.module.util.LocationUtils
import android.dreame.module.util.LogUtil

private suspend fun startLocation() {
    val (requestLocation, countryCode) = LocationUtils.getCurrentLocationAreaCode()
    val isGpsLock = LocationUtils.gpsLockConfigEnableSuspend()
    LogUtil.i(
        "LocationDebug",
        "requestLocation: $requestLocation  countryCode: $countryCode ,gpsLockConfigEnable:$isGpsLock"
    )
    // A null config value takes the else branch and logs false.
    if (isGpsLock == true) {
        LogUtil.i("LocationDebug", "isGpsLock: ${LocationUtils.isGpsLock(countryCode)}")
    } else {
        LogUtil.i("LocationDebug", "isGpsLock: ${false}")
    }
}
