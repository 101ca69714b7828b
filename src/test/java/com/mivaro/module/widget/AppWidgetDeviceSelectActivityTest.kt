/*
 * Tests the widget device chooser. It loads the signed-in user's device list from the server and
 * lets one device be picked. On bind it writes that device into the widget's views and the widget
 * cache database, then finishes with RESULT_OK. An in-memory Room database that allows main-thread
 * queries backs the cache, and a saved OAuth bean supplies the account; tearDown stops the server,
 * clears the account and closes the database. waitFor gives up after 500 rounds of about 10 ms
 * without failing, so the asserts that follow each wait catch a timeout.
 */
package com.mivaro.module.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.dreame.module.LocalApplication
import android.dreame.module.account.AccountStore
import android.dreame.module.bean.OAuthBean
import android.dreame.module.util.SpUtils
import android.mivaro.module.data.db.AppDatabase
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.mivaro.module.widget.provider.smartlight.DeviceAppWidgetSmallLightProvider
import com.mivaro.module.widget.select.AppWidgetDeviceSelectActivity
import com.mivaro.module.widget.service.utils.AppWidgetEnum
import com.mivaro.smartlife.standin.StandInServer
import com.mivaro.smartlife.widget.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppWidgetDeviceSelectActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = StandInServer()
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun tearDown() {
        server.stop()
        AccountStore.saveOAuthBean(null)
        db.close()
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 500) {
            if (done()) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun changeDeviceListsTheDevicesAndBindsTheChosenOneToTheWidget() {
        // Set before the activity starts, so the bind writes into this in-memory database.
        AppWidgetCacheHelper.useDatabase(db)
        AccountStore.saveOAuthBean(OAuthBean().apply { uid = "u1"; access_token = "t" })
        server.reply("POST", "/mivaro-user-iot/device/list", 200,
            "{\"code\":0,\"success\":true,\"data\":{\"page\":{\"records\":[" +
                "{\"did\":\"d1\",\"customName\":\"Hall lamp\",\"online\":true,\"master\":true,\"latestStatus\":0}," +
                "{\"did\":\"d2\",\"customName\":\"Desk lamp\",\"online\":false,\"master\":true}]}}}")
        // The base URL is stored after the reply is registered and before the activity requests
        // the list.
        SpUtils.put(LocalApplication.getInstance(), "net_base_url", server.start(0))
        val manager = shadowOf(AppWidgetManager.getInstance(app))
        // Created through the AppWidgetManager shadow so its views can be read back with
        // getViewFor.
        val id = manager.createWidget(DeviceAppWidgetSmallLightProvider::class.java, R.layout.layout_appwidget_default_small)

        // key_id and key_type tell the screen which widget to bind and which widget kind it is.
        val controller = Robolectric.buildActivity(AppWidgetDeviceSelectActivity::class.java,
            Intent(app, AppWidgetDeviceSelectActivity::class.java).putExtra("key_id", id).putExtra("key_type", AppWidgetEnum.WIDGET_SMALL_LIGHT.code)).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_device_list)
        waitFor { (list.adapter?.itemCount ?: 0) == 2 }
        // The first request must be the device list call.
        assertEquals("/mivaro-user-iot/device/list", server.received()[0].path)
        // The list is measured and laid out by hand so the RecyclerView creates child views that
        // can be clicked; without this getChildAt returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Child 1 is the second record, Desk lamp with did d2, which is offline; the asserts show
        // it still binds.
        list.getChildAt(1).performClick()
        activity.findViewById<View>(R.id.btn_bind).performClick()
        waitFor { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("Desk lamp", manager.getViewFor(id).findViewById<TextView>(R.id.tv_device_name).text.toString())
        assertEquals("d2", db.appWidgetInfoDao().queryByWidgetId(id)[0].did)
    }
}
