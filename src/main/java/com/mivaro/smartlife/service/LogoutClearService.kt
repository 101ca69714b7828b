/*
 * Clears a user's local state on logout: React Native cache, account data and widgets, then the
 * scan cache and the SDK session.
 */
package com.mivaro.smartlife.service

import android.dreame.module.LocalApplication
import android.dreame.module.RouteServiceProvider
import android.dreame.module.manager.AccountManager
import android.dreame.module.rn.load.RnCacheManager
import com.mivaro.feature.connect.scan.DeviceScanCache
import com.mivaro.module.service.app.ILogoutClearService
import com.mivaro.module.service.appwidget.IAppWidgetDeviceService
import com.mivaro.sdk.alify.AliFySdk
import kotlinx.coroutines.delay

class LogoutClearService : ILogoutClearService {

    override fun clearUserConfig() {
        RnCacheManager.clearAllCache()

        AccountManager.getInstance().clear()

        // Widgets are refreshed only if a widget service is registered; otherwise the call is
        // skipped.
        RouteServiceProvider.getService(IAppWidgetDeviceService::class.java)?.let {
            it.flushAllWidget(LocalApplication.getInstance(), 2)
        }
        // The SDK logout runs last, after all local caches are cleared.
        logoutSDK()
    }

    override fun logoutSDK() {
        DeviceScanCache.clear()
        AliFySdk.getInstance().logout(null)
    }

    override suspend fun prepareLogout() {
        clearUserConfig()
        // Waits one second after clearing before the caller continues.
        delay(1000)
    }
}
