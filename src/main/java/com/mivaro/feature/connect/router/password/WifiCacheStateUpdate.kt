/*
 * Replaces the state's Wi-Fi cache map with the given map, which the copied state holds by
 * reference.
 */
package com.mivaro.feature.connect.router.password

import java.util.LinkedHashMap

internal class WifiCacheStateUpdate(private val wifiCacheMap: LinkedHashMap<String, String>) :
    (RouterConnectPasswordUiState) -> RouterConnectPasswordUiState {

    override fun invoke(state: RouterConnectPasswordUiState): RouterConnectPasswordUiState {
        return state.copy(pWifiCacheMap = wifiCacheMap)
    }
}
