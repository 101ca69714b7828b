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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeviceStepsTest {

    @Test
    fun bootUpConfirmGoesOnToTheTriggerStepOnceTicked() {
        val product = StepData.ProductInfo("mivaro.vacuum.r2205", deviceWifiName = "mivaro-vacuum-r2205_1")
        val intent = TheRouter.build("/connect/device/bootUp").withParcelable("product_info", product)
            .createIntent(RuntimeEnvironment.getApplication())
        val screen = Robolectric.buildActivity(DeviceBootUpActivity::class.java, intent).setup().get()
        assertFalse(screen.binding.tvConfirm.isEnabled)

        // The trigger screen itself waits for part 2's files; its route is lent a plain activity here.
        RouteServiceProvider.addRoute("/connect/device/triggerAp", Activity::class.java.name)
        try {
            screen.binding.ctvStatus.performClick()
            screen.binding.tvConfirm.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            RouteServiceProvider.addRoute("/connect/device/triggerAp", "com.mivaro.feature.connect.device.trigger.DeviceTriggerAPActivity")
        }
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(Activity::class.java.name, next.component!!.className)
        assertEquals(product, next.getParcelableExtra<StepData.ProductInfo>("product_info"))
    }

    @Test
    fun triggerNextJoinsTheDeviceApOnlyWhenItsNameIsKnown() {
        val withAp = DeviceTriggerViewModel()
        withAp.dispatchAction(DeviceTriggerUiAction.InitData("en", StepData.ProductInfo("m", deviceWifiName = "m-ap")))
        withAp.dispatchAction(DeviceTriggerUiAction.CheckStayTime)
        withAp.dispatchAction(DeviceTriggerUiAction.ClickGotoNext)
        assertEquals(DeviceTriggerUiEvent.ShowStayTips, withAp.eventChannel.tryReceive().getOrNull())
        assertEquals(DeviceTriggerUiEvent.AutoConnectDeviceAp, withAp.eventChannel.tryReceive().getOrNull())

        val withoutAp = DeviceTriggerViewModel()
        withoutAp.dispatchAction(DeviceTriggerUiAction.InitData("en", StepData.ProductInfo("m")))
        withoutAp.dispatchAction(DeviceTriggerUiAction.ClickGotoNext)
        assertEquals(DeviceTriggerUiEvent.GotoRouterPasswordPage, withoutAp.eventChannel.tryReceive().getOrNull())
    }
}
