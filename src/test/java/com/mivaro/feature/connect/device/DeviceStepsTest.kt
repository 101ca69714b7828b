/*
 * Walks the device-connection steps under Robolectric. The boot-up screen hands the product to the
 * trigger step, and the trigger view model chooses between joining the device hotspot and the
 * router-password page. The router-password screen moves on only after the bind-domain request
 * succeeds, and the AP screen derives the hotspot names it shows from the product model. Screens
 * are opened with route intents that carry the product as the product_info parcelable, and network
 * calls go to a local server whose start result is stored as net_base_url. waitFor steps the main
 * looper between polls because replies arrive asynchronously.
 */
package com.mivaro.feature.connect.device

import com.mivaro.feature.connect.device.bootup.DeviceBootUpActivity
import com.mivaro.feature.connect.device.trigger.DeviceTriggerUiAction
import com.mivaro.feature.connect.device.trigger.DeviceTriggerUiEvent
import com.mivaro.feature.connect.device.trigger.DeviceTriggerViewModel
import com.mivaro.smartlife.config.step.StepData
import com.therouter.TheRouter
import android.dreame.module.RouteServiceProvider
import android.app.Activity
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import android.dreame.module.LocalApplication
import android.dreame.module.util.SpUtils
import com.mivaro.smartlife.R
import android.widget.EditText
import com.mivaro.feature.connect.router.password.RouterConnectPasswordActivity
import com.mivaro.feature.connectv2.router.connect.ConnectDeviceApActivity
import com.mivaro.smartlife.config.step.DeviceConfigSession
import com.mivaro.smartlife.standin.StandInServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DeviceStepsTest {

    @Test
    fun bootUpConfirmGoesOnToTheTriggerStepOnceTicked() {
        val product = StepData.ProductInfo("mivaro.vacuum.r2205", deviceWifiName = "mivaro-vacuum-r2205_1")
        val intent = TheRouter.build("/connect/device/bootUp").withParcelable("product_info", product)
            .createIntent(RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(DeviceBootUpActivity::class.java, intent).setup().get()
        // Confirm starts disabled; the status check view is ticked by the click below before
        // confirm is pressed.
        assertFalse(screen.binding.tvConfirm.isEnabled)

        // The trigger screen's route is lent a plain activity here, so only the hand-over is checked.
        RouteServiceProvider.addRoute("/connect/device/triggerAp", Activity::class.java.name)
        try {
            screen.binding.ctvStatus.performClick()
            screen.binding.tvConfirm.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            // Restored in finally so later tests that open the trigger step get its usual
            // activity, even if the clicks throw.
            RouteServiceProvider.addRoute("/connect/device/triggerAp", "com.mivaro.feature.connect.device.trigger.DeviceTriggerAPActivity")
        }
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(Activity::class.java.name, next.component!!.className)
        // The product must reach the next step unchanged in the same product_info extra.
        assertEquals(product, next.getParcelableExtra<StepData.ProductInfo>("product_info"))
    }

    @Test
    fun triggerNextJoinsTheDeviceApOnlyWhenItsNameIsKnown() {
        val withAp = DeviceTriggerViewModel()
        withAp.dispatchAction(DeviceTriggerUiAction.InitData("en", StepData.ProductInfo("m", deviceWifiName = "m-ap")))
        // CheckStayTime queues ShowStayTips ahead of the next-step event, so the events below are
        // read in dispatch order.
        withAp.dispatchAction(DeviceTriggerUiAction.CheckStayTime)
        withAp.dispatchAction(DeviceTriggerUiAction.ClickGotoNext)
        // tryReceive does not suspend; getOrNull gives null when nothing is queued, which would
        // fail the assert.
        assertEquals(DeviceTriggerUiEvent.ShowStayTips, withAp.eventChannel.tryReceive().getOrNull())
        assertEquals(DeviceTriggerUiEvent.AutoConnectDeviceAp, withAp.eventChannel.tryReceive().getOrNull())

        val withoutAp = DeviceTriggerViewModel()
        // With no deviceWifiName, next goes to the router password page instead of auto-joining an
        // AP.
        withoutAp.dispatchAction(DeviceTriggerUiAction.InitData("en", StepData.ProductInfo("m")))
        withoutAp.dispatchAction(DeviceTriggerUiAction.ClickGotoNext)
        assertEquals(DeviceTriggerUiEvent.GotoRouterPasswordPage, withoutAp.eventChannel.tryReceive().getOrNull())
    }

    @Test
    fun routerPasswordGoesOnToTheDeviceApOnlyOnceTheBindDomainAnswers() {
        val server = StandInServer()
        // The server's start result becomes the base URL the screen calls; the server is stopped
        // in finally whatever the outcome.
        SpUtils.put(LocalApplication.getInstance(), "net_base_url", server.start(0))
        try {
            val product = StepData.ProductInfo("mivaro.vacuum.r2205", deviceWifiName = "mivaro-vacuum-r2205_1")
            val intent = TheRouter.build("/connect/device/routerPassword").withParcelable("product_info", product)
                .createIntent(RuntimeEnvironment.getApplication())
            val screen = Robolectric.buildActivity(RouterConnectPasswordActivity::class.java, intent).setup().get()
            // No Wi-Fi is connected here: the router's name is typed in.
            screen.binding.cbInputName.performClick()
            // et_content is the inner EditText of each compound input view, so the text is set on
            // that view and not on the wrapper.
            screen.binding.etWifiName.findViewById<EditText>(R.id.et_content).setText("Home")
            // A password shorter than 8 keeps next off.
            screen.binding.etPassword.findViewById<EditText>(R.id.et_content).setText("1234567")
            assertFalse(screen.binding.tvConfirm.isEnabled)
            // secret-pw has nine characters, which meets the minimum of 8, so next turns on.
            screen.binding.etPassword.findViewById<EditText>(R.id.et_content).setText("secret-pw")
            assertTrue(screen.binding.tvConfirm.isEnabled)

            // The domain request fails (no reply): the screen stays.
            screen.binding.tvConfirm.performClick()
            // The unreachable toast shows that the failed request was handled; waitFor is needed
            // because the request completes asynchronously.
            waitFor { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.text_wifi_is_unreachable) }
            assertNull(shadowOf(screen).nextStartedActivity)

            // With a success reply registered for the domain list, the same click now leads to the
            // next screen.
            server.reply("GET", "/mivaro-user-iot/iotmqttdomain/list", 200, """{"code":0,"success":true,"data":"mqtt.example"}""")
            screen.binding.tvConfirm.performClick()
            var next: android.content.Intent? = null
            // nextStartedActivity removes the intent it returns, so the first non-null value is
            // kept instead of being read again.
            waitFor { next = next ?: shadowOf(screen).nextStartedActivity; next != null }
            assertEquals(ConnectDeviceApActivity::class.java.name, next!!.component!!.className)
            assertEquals("mivaro-vacuum-r2205_1", next!!.getStringExtra("device_wifi_name"))
            // The hint and the popup both name the hotspot from the product model with dots turned
            // into dashes: the hint ends in -xxx in place of the last part, and the popup keeps
            // the full model.
            assertEquals(listOf("mivaro-vacuum-xxx", "mivaro-vacuum-r2205"), apScreenHotspots(next!!))
            StepData.deviceModel = "mivaro.vacuum.r2205" // reported by the device of an earlier run
            val washer = StepData.ProductInfo("mivaro.washer.w1", deviceWifiName = "mivaro-washer-w1_1")
            // A model already left in StepData must not override the product passed in: the
            // washer's own names appear, not the vacuum's.
            assertEquals(listOf("mivaro-washer-xxx", "mivaro-washer-w1"), apScreenHotspots(TheRouter.build("/connect/device/connectDeviceAp")
                .withParcelable("product_info", washer).createIntent(RuntimeEnvironment.getApplication())))
            // The typed name and password are kept in the config session for later steps.
            assertEquals("Home", DeviceConfigSession.wifi())
            assertEquals("secret-pw", DeviceConfigSession.password())
        } finally {
            server.stop()
        }
    }

    @Test
    fun apScreenHintNamesAModelWithFewCharactersAfterItsDot() {
        val product = StepData.ProductInfo("m.vac.p1", deviceWifiName = "m-vac-p1_miap12AB")
        val intent = TheRouter.build("/connect/device/connectDeviceAp").withParcelable("product_info", product)
            .createIntent(RuntimeEnvironment.getApplication())
        val ap = Robolectric.buildActivity(ConnectDeviceApActivity::class.java, intent).setup().get()
        // With a short last part such as p1, the hint keeps it and appends -xxx, giving
        // m-vac-p1-xxx; compare r2205 above, where xxx replaces it.
        assertEquals("m-vac-p1-xxx", ap.binding.layoutManual.tvTip2.text.toString().substringAfterLast(" "))
    }

    /** The AP screen's hint, then its popup on coming back from the Wi-Fi settings unjoined: the hotspot each names. */
    private fun apScreenHotspots(intent: android.content.Intent): List<String> {
        // Permissions and location are set before the activity is built, so its setup already sees
        // them.
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(android.location.LocationManager::class.java)).setLocationEnabled(true)
        val ap = Robolectric.buildActivity(ConnectDeviceApActivity::class.java, intent).setup().get()
        ap.binding.layoutManual.btnSettingWifi.performClick()
        // Returns from Wi-Fi settings with the intent the screen started. No hotspot is joined, so
        // the screen shows its popup.
        shadowOf(ap).receiveResult(shadowOf(ap).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        val popup = shadowOf(app).latestPopupWindow.contentView.findViewById<android.widget.TextView>(R.id.tv_ap_name)
        // Both texts end in the hotspot name, so only the last space-separated word is kept.
        return listOf(ap.binding.layoutManual.tvTip2.text, popup.text).map { it.toString().substringAfterLast(" ") }
    }

    private fun waitFor(condition: () -> Boolean) {
        // The deadline is five seconds in nanoseconds. The condition is checked once more after
        // the loop, so a timeout fails the test.
        val end = System.nanoTime() + 5_000_000_000L
        while (!condition() && System.nanoTime() < end) {
            // Sleeping lets background work progress, and idling then runs whatever it posted to
            // the main looper.
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(condition())
    }
}
