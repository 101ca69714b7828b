/*
 * Drives the router-password view model through dispatched actions and polls its uiStates value. A
 * cached password map, read from the sp_wifi_list preference, fills the password when a matching
 * network is chosen, and a seven-character password turns next off. Each waitFor idles the main
 * looper between checks so the model's state updates land, then asserts the condition.
 */
package com.mivaro.feature.connectv2.router.password

import android.dreame.module.LocalApplication
import android.dreame.module.util.SpUtils
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RouterConnectPasswordV2ViewModelTest {

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    @Test
    fun aCachedPasswordComesBackForItsNetworkAndShortPasswordsKeepNextOff() {
        SpUtils.put(LocalApplication.getInstance(), "sp_wifi_list", """{"home":"secret-pw"}""")
        val model = RouterConnectPasswordV2ViewModel()
        // Without privacy links the privacy layout is hidden and counts as agreed.
        model.dispatchAction(RouterConnectPasswordV2UiAction.InitData(null, true, "mivaro-vacuum-x_1"))
        // A non-empty wifiCacheMap shows that InitData has finished loading the stored JSON.
        waitFor { model.uiStates.value.wifiCacheMap.isNotEmpty() }
        assertTrue(model.uiStates.value.agreePrivacy)

        model.dispatchAction(RouterConnectPasswordV2UiAction.WifiChanged("home"))
        waitFor { model.uiStates.value.targetWifiName == "home" }
        // home maps to secret-pw in the cached JSON. Nine characters is enough for next to turn
        // on, as the next wait checks.
        assertEquals("secret-pw", model.uiStates.value.targetWifiPwd)
        waitFor { model.uiStates.value.nextTextViewEnable }

        // Seven characters fall below the minimum, so nextTextViewEnable goes false once the new
        // password lands.
        model.dispatchAction(RouterConnectPasswordV2UiAction.WifiPassword("1234567"))
        waitFor { model.uiStates.value.targetWifiPwd == "1234567" }
        waitFor { !model.uiStates.value.nextTextViewEnable }
    }
}
