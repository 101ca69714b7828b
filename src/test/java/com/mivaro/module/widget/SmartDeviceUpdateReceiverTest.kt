/*
 * Checks that taps on a bound light widget go through the update receiver to the device properties
 * endpoint and back into the widget. Each test signs in u1 and installs a fresh in-memory cache
 * database. It then builds a lamp widget bound through the widget service, with the local server
 * as the base URL. The tap helper sends the receiver an intent carrying the action, uid, did,
 * widget id and type. A power tap sends set_properties and then reads back with get_properties,
 * and a refresh of a device that the info endpoint marks offline redraws it as offline.
 */
package com.mivaro.module.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.dreame.module.LocalApplication
import android.dreame.module.RouteServiceProvider
import android.dreame.module.account.AccountStore
import android.dreame.module.bean.OAuthBean
import android.dreame.module.data.entry.DeviceModel
import android.dreame.module.util.SpUtils
import android.mivaro.module.data.db.AppDatabase
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import androidx.room.Room
import com.google.gson.JsonParser
import com.mivaro.module.service.appwidget.IAppWidgetDeviceService
import com.mivaro.module.widget.provider.smartlight.DeviceAppWidgetSmallLightProvider
import com.mivaro.module.widget.service.utils.AppWidgetEnum
import com.mivaro.smartlife.standin.StandInServer
import com.mivaro.smartlife.widget.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SmartDeviceUpdateReceiverTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StandInServer()
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        AppWidgetCacheHelper.useDatabase(db)
        AccountStore.saveOAuthBean(OAuthBean().apply { setUid("u1"); setAccess_token("t") })
    }

    @After
    fun tearDown() {
        server.stop()
        AccountStore.saveOAuthBean(null)
        db.close()
    }

    private fun boundLamp(): Int = runBlocking {
        // Each test registers its replies before calling this, so the server starts with them
        // already in place.
        SpUtils.put(LocalApplication.getInstance(), "net_base_url", server.start(0))
        val id = shadowOf(AppWidgetManager.getInstance(app))
            .createWidget(DeviceAppWidgetSmallLightProvider::class.java, R.layout.layout_appwidget_default_small)
        // The lamp starts at status 0, so the power toggle sends 1. The replies are registered
        // under 10000, the leading label of this bindDomain.
        val lamp = DeviceModel().apply { did = "d1"; customName = "Desk lamp"; isOnline = true; latestStatus = 0; bindDomain = "10000.iot.local" }
        RouteServiceProvider.getService(IAppWidgetDeviceService::class.java)!!
            .bindDeviceAppWidget(app, id, AppWidgetEnum.WIDGET_SMALL_LIGHT.code, lamp)
        id
    }

    /**
     * The action goes in both as the intent action and as the key_action extra.
     */
    private fun tap(id: Int, action: String) = SmartDeviceUpdateReceiver().onReceive(app, Intent(action)
        .putExtra("key_action", action).putExtra("key_uid", "u1").putExtra("key_did", "d1")
        .putExtra("key_id", id).putExtra("key_type", AppWidgetEnum.WIDGET_SMALL_LIGHT.code))

    /**
     * This waitFor does not assert, so the checks after each wait report a timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun powerTapSendsTheToggledValueAndRedrawsWithTheStatusReadBack() {
        server.reply("POST", "/mivaro-user-iot/iot/10000/properties", 200,
            """{"code":0,"success":true,"data":{"id":1,"result":[{"siid":2,"piid":1,"code":0,"value":1}]}}""")
        val id = boundLamp()
        tap(id, "com.mivaro.smartlife.action.appwidget.light_click_power")
        // Both requests and the stored status of 1 must land before the bodies and the drawable
        // are checked.
        waitFor { server.received().size >= 2 && db.appWidgetInfoDao().queryByWidgetId(id)[0].deviceStatus == 1 }

        // The first request is the set call; it carries the did and the value 1, the toggle of the
        // starting 0.
        val set = JsonParser.parseString(server.received()[0].body).asJsonObject
        assertEquals("d1", set["did"].asString)
        assertEquals("set_properties", set["data"].asJsonObject["method"].asString)
        assertEquals(1, set["data"].asJsonObject["params"].asJsonArray[0].asJsonObject["value"].asInt)
        val get = JsonParser.parseString(server.received()[1].body).asJsonObject
        assertEquals("get_properties", get["data"].asJsonObject["method"].asString)
        val power = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id).findViewById<ImageView>(R.id.iv_power)
        // createdFromResId shows which drawable was applied to the power view, here the power-on
        // icon.
        assertEquals(R.drawable.icon_widget_power_on, shadowOf(power.drawable).createdFromResId)
    }

    @Test
    fun refreshOfAnOfflineDeviceShowsItOffline() {
        server.reply("POST", "/mivaro-user-iot/device/info", 200, """{"code":0,"success":true,"data":{"did":"d1","online":false}}""")
        // Property reads return an empty result, so the offline state shown comes from the info
        // reply's online false.
        server.reply("POST", "/mivaro-user-iot/iot/10000/properties", 200, """{"code":0,"success":true,"data":{"id":1,"result":[]}}""")
        val id = boundLamp()
        tap(id, "com.mivaro.smartlife.action.appwidget.light_refresh")
        val status = { shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id).findViewById<TextView>(R.id.tv_online_status).text.toString() }
        waitFor { status() == app.getString(R.string.offline) }
        assertEquals(app.getString(R.string.offline), status())
    }
}
