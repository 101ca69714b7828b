package android.dreame.module.manager

import android.dreame.module.RouteServiceProvider
import com.mivaro.module.service.app.ILogoutClearService

/**
 * Ends the session on this device: the account is cleared and the registered
 * [ILogoutClearService] clears the user's caches and SDK sessions. The caller then opens the
 * login screen.
 */
object LogoutManager {

    fun onLogout() {
        // The account is cleared first. With no registered ILogoutClearService, only the account
        // is cleared.
        AccountManager.clear()
        RouteServiceProvider.getService(ILogoutClearService::class.java)?.clearUserConfig()
    }
}
