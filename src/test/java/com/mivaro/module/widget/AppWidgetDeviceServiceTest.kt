/*
 * Exercises the widget device service, reached through RouteServiceProvider, together with the
 * light widget provider. Binding a device draws its name and online state into the widget and
 * stores a row for the signed-in user and region. updateWidget applies property changes to both
 * the views and the row. updateWidgetDevice with a device list that lacks the bound did deletes
 * the row and shows the add-device prompt. setUp installs a fresh in-memory database before each
 * test and tearDown clears the account. A refresh tap spins first and then broadcasts the refresh
 * action to the update receiver.
 */
package com.mivaro.module.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.dreame.module.RouteServiceProvider
import android.dreame.module.account.AccountStore
import android.dreame.module.bean.OAuthBean
import android.dreame.module.data.entry.DeviceModel
import android.dreame.module.manager.AreaManager
import android.mivaro.module.data.db.AppDatabase
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.room.Room
import com.mivaro.module.service.appwidget.IAppWidgetDeviceService
import com.mivaro.module.widget.provider.smartlight.DeviceAppWidgetSmallLightProvider
import com.mivaro.module.widget.service.utils.AppWidgetEnum
import com.mivaro.smartlife.widget.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppWidgetDeviceServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        // Installed before any widget is created, so the provider and service both use this
        // database.
        AppWidgetCacheHelper.useDatabase(db)
    }

    @After
    fun tearDown() {
        AccountStore.saveOAuthBean(null)
        db.close()
    }

    /**
     * Stores an OAuth bean so the service treats the given uid as the current user.
     */
    private fun signIn(uid: String) = AccountStore.saveOAuthBean(OAuthBean().apply { setUid(uid); setAccess_token("t") })

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    private fun newLightWidget(): Int =
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(DeviceAppWidgetSmallLightProvider::class.java, R.layout.layout_appwidget_default_small)

    /**
     * runBlocking lets the service calls below be made directly from the test thread and finish in
     * order.
     */
    @Test
    fun lightWidgetIsBoundUpdatedAndUnboundWhenItsDeviceIsGone() = runBlocking {
        signIn("u1")
        val service = RouteServiceProvider.getService(IAppWidgetDeviceService::class.java)!!
        val id = newLightWidget()
        // The lamp is online with latestStatus 1; binding writes these values into the views and
        // the row read below.
        val lamp = DeviceModel().apply { did = "d1"; customName = "Desk lamp"; isOnline = true; latestStatus = 1 }

        service.bindDeviceAppWidget(app, id, AppWidgetEnum.WIDGET_SMALL_LIGHT.code, lamp)
        val shadow = shadowOf(AppWidgetManager.getInstance(app))
        assertEquals("Desk lamp", text(shadow.getViewFor(id), R.id.tv_device_name))
        assertEquals("Online", text(shadow.getViewFor(id), R.id.tv_online_status))
        // One row for u1 in the current region shows the bind was stored.
        assertEquals(1, db.appWidgetInfoDao().queryByUid("u1", AreaManager.getRegion()).size)

        // The status_device_online key set to false turns both the label and the stored
        // deviceOnline to offline.
        service.updateWidget(app, "d1", mapOf("status_device_online" to false))
        assertEquals("Offline", text(shadow.getViewFor(id), R.id.tv_online_status))
        assertEquals(false, db.appWidgetInfoDao().queryByWidgetId(id)[0].deviceOnline)

        // An empty list means d1 no longer exists for u1, so the widget falls back to the
        // add-device text and its row is deleted.
        service.updateWidgetDevice("u1", app, AreaManager.getRegion(), emptyList())
        assertEquals(app.getString(R.string.appwidget_add_device), text(shadow.getViewFor(id), R.id.tv_desc))
        assertTrue(db.appWidgetInfoDao().queryByWidgetId(id).isEmpty())
    }

    @Test
    fun providerShowsSignInWhenNobodyIsSignedIn() {
        // No account is saved here, so the provider is expected to draw the sign-in text on its
        // own update; the loop waits up to five seconds for it.
        val id = newLightWidget()
        val shadow = shadowOf(AppWidgetManager.getInstance(app))
        val expected = app.getString(R.string.appwidget_sign_in)
        val end = System.currentTimeMillis() + 5000
        while (text(shadow.getViewFor(id), R.id.tv_desc) != expected && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(expected, text(shadow.getViewFor(id), R.id.tv_desc))
    }

    @Test
    fun refreshTapSpinsThenSendsTheRefreshAction() {
        val refresh = Intent("com.mivaro.smartlife.action.appwidget.action_refresh_anima")
            .putExtra("key_type", AppWidgetEnum.WIDGET_SMALL_LIGHT.code)
            .putExtra("key_did", "d1")
            .putExtra("key_action", "com.mivaro.smartlife.action.appwidget.light_refresh")
        // The first broadcast has no key_id. Only one refresh is counted below, so the second
        // broadcast, which has a real widget id, is the one that leads to it.
        AppWidgetRefreshReceiver().onReceive(app, Intent(refresh))
        AppWidgetRefreshReceiver().onReceive(app, Intent(refresh).putExtra("key_id", newLightWidget()))
        // The spin is timed by the wall clock and stepped by the main looper.
        fun sent() = shadowOf(app).broadcastIntents.filter { it.getStringExtra("key_action") == "com.mivaro.smartlife.action.appwidget.light_refresh" }
        val end = System.currentTimeMillis() + 5000
        while (sent().isEmpty() && System.currentTimeMillis() < end) {
            // idleFor moves the looper clock 50 ms per round so delayed spin frames run, and the
            // sleep lets wall-clock time pass as well.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        val sent = sent()
        // Exactly one broadcast, sent to the update receiver with the did carried through.
        assertEquals(1, sent.size)
        assertEquals("d1", sent[0].getStringExtra("key_did"))
        assertEquals("com.mivaro.module.widget.SmartDeviceUpdateReceiver", sent[0].component?.className)
    }
}
