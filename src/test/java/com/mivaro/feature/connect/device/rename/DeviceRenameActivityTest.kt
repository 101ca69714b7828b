/*
 * Tests that the device rename screen fills its name field from the device-info response and, on
 * finish, posts a rename that carries that name. A local server answers both endpoints; setUp
 * stores its start result as net_base_url, and tearDown stops it after each test. waitFor idles
 * the main looper and sleeps until the condition holds or five seconds pass, then asserts the
 * condition so a timeout fails.
 */
package com.mivaro.feature.connect.device.rename

import android.content.Intent
import android.dreame.module.LocalApplication
import android.dreame.module.util.SpUtils
import android.os.Looper
import android.view.View
import com.mivaro.smartlife.connect.R
import com.mivaro.smartlife.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.dreame.module.view.input.CommonInputTextField

@RunWith(RobolectricTestRunner::class)
class DeviceRenameActivityTest {
    private val server = StandInServer()

    @Before
    fun setUp() {
        SpUtils.put(LocalApplication.getInstance(), "net_base_url", server.start(0))
    }

    @After
    fun tearDown() = server.stop()

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun theServersNameFillsTheFieldAndFinishSendsTheRename() {
        // Replies are registered before the activity is built, because the info request is sent as
        // the screen starts.
        server.reply("POST", "/mivaro-user-iot/device/info", 200,
            """{"code":0,"success":true,"data":{"model":"m.vac.x","deviceInfo":{"displayName":"Robot"}}}""")
        server.reply("POST", "/mivaro-user-iot/device/rename", 200, """{"code":0,"success":true,"data":true}""")
        val intent = Intent(LocalApplication.getInstance(), DeviceRenameActivity::class.java)
            .putExtra("extra_param_did", "d-1").putExtra("product_model", "m.vac.x")
        val activity = Robolectric.buildActivity(DeviceRenameActivity::class.java, intent).setup().get()
        val field = activity.findViewById<CommonInputTextField>(R.id.et_device_name)

        waitFor { field.getText() == "Robot" }
        // The info request is sent first and carries the did from the intent extra, followed by a
        // lang field whose value is not checked.
        assertTrue(server.received()[0].body.startsWith("""{"did":"d-1","lang":"""))

        activity.findViewById<View>(R.id.btn_finish).performClick()
        // Two received requests means the rename followed the info request. Its body sends the
        // untouched field text as customName.
        waitFor { server.received().size == 2 }
        assertEquals("""{"did":"d-1","customName":"Robot"}""", server.received()[1].body)
    }
}
