package android.dreame.module.manager

import android.dreame.module.api.ApiHost

/**
 * The signed-in state and the API's base URL, as [AccountManager] and [ApiHost] hold them.
 */
class UrlConfig private constructor() {

    fun isLoggedIn(): Boolean = AccountManager.isLoggedIn()

    fun baseUrl(): String = ApiHost.baseUrl()

    companion object {
        // A lazy single instance with no state. Both methods read AccountManager and ApiHost on
        // each call.
        @JvmStatic
        val instance: UrlConfig by lazy { UrlConfig() }

        /** After a sign-out: back to the signed-out state (tokens and profile dropped). */
        @JvmStatic
        fun reset() {
            // Same as AccountManager.clear(), so the current device and the privacy flag stay.
            AccountManager.clear()
        }
    }
}
