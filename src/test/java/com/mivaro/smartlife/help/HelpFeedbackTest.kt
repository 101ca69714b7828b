/*
 * Tests the help center and the feedback screens, covering both the ui2 ticket flow and the legacy
 * feedback activities, against a StandInServer. setUp saves an OAuth bean and user info and stores
 * the server's address as the app's base URL. Each test registers replies by method and path,
 * builds an activity, and polls with await until the screen shows the outcome. It then reads the
 * server's request log, parsing bodies with JsonParser to check what was sent. Helpers lay
 * RecyclerViews out at a fixed size so their rows exist, space repeated taps past the debounce,
 * and search every window's views so popup content can be reached.
 */
package com.mivaro.smartlife.help

import android.app.Activity
import android.content.Intent
import android.dreame.module.LocalApplication
import android.dreame.module.account.AccountStore
import android.dreame.module.bean.OAuthBean
import android.dreame.module.bean.UserInfoBean
import android.dreame.module.manager.AccountManager
import android.dreame.module.util.SpUtils
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.mivaro.smartlife.R
import com.mivaro.smartlife.standin.StandInServer
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import android.dreame.module.bean.ProductListContent
import android.dreame.module.data.entry.TicketRes
import com.mivaro.smartlife.ui.activity.DeviceFaqDetailActivity
import com.mivaro.smartlife.ui.activity.HelpCenterActivity
import com.mivaro.smartlife.ui2.feedback.FeedbackActivity
import com.mivaro.smartlife.ui2.feedback.comment.AddCommentActivity
import com.mivaro.smartlife.ui2.feedback.detail.FeedbackDetailActivity
import com.mivaro.smartlife.ui2.feedback.history.FeedbackHistoryActivity
import com.mivaro.smartlife.ui2.feedback.home.FeedbackHomeActivity
import com.mivaro.smartlife.ui.activity.FeedbackActivity as LegacyFeedbackActivity
import com.mivaro.smartlife.ui.activity.FeedbackHistoryActivity as LegacyHistoryActivity
import com.mivaro.smartlife.ui.activity.FeedbackDetailActivity as LegacyDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HelpFeedbackTest {
    /**
     * One server per test instance, started in setUp and stopped in tearDown.
     */
    private val server = StandInServer()
    /**
     * A success envelope cut off before its data value. Each use appends the value and the closing
     * brace, so ok + "true}" gives {"code":0,"success":true,"data":true}.
     */
    private val ok = "{\"code\":0,\"success\":true,\"data\":"

    @Before
    fun setUp() {
        // An account is saved before any screen is built, so requests carry a uid and token. The
        // FAQ test clears the OAuth bean again for its own case.
        AccountStore.saveOAuthBean(OAuthBean().apply { uid = "u1"; access_token = "t" })
        AccountManager.saveUserInfo(UserInfoBean().apply { uid = "u1"; name = "Ann"; tenant_id = "000000" })
        // Every screen's requests go to this base URL, which is read from this preferences key.
        SpUtils.put(LocalApplication.getInstance(), "net_base_url", server.start(0))
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Up to 500 rounds of a 10 ms sleep followed by a main-looper idle, about 5 s in all. Sleeping
     * first gives a background request time to finish before its callback is run. At the limit it
     * returns quietly, and the assertion that follows reports the failure.
     */
    private fun await(done: () -> Boolean) {
        for (i in 0 until 500) {
            if (done()) return
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
    }

    /** A click; a second click on the same button waits out its 800 ms debounce (wall clock). */
    private fun View.tap(again: Boolean = false) {
        // The 850 ms pause is longer than the 800 ms debounce; idling the looper would not help,
        // since the debounce counts wall-clock time.
        if (again) Thread.sleep(850)
        performClick()
    }

    /**
     * A RecyclerView creates child views only when laid out. Measuring exactly 1080 by 1920 and
     * laying out lets getChildAt reach rows the adapter already counts.
     */
    private fun RecyclerView.laidOut(): RecyclerView = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /** The screen's window, laid out by the host after a frame. */
    private fun Activity.framed(): Activity = apply { ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS) }

    /**
     * The requests the server logged, keeping only POSTs to the given path, in the order they
     * arrived.
     */
    private fun posts(path: String) = server.received().filter { it.method == "POST" && it.path == path }

    @Test
    fun theHelpCenterListsTheServersProducts() {
        // Two products in the reply.
        server.reply("GET", "/mivaro-resource/product/help/page", 200,
            ok + "{\"content\":[{\"model\":\"m1\",\"displayName\":\"Robot M1\",\"popup\":{}},{\"model\":\"m2\",\"displayName\":\"Robot M2\",\"popup\":{}}]}}")
        val screen = Robolectric.buildActivity(HelpCenterActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_product)

        // The adapter holds one row beyond the two products, so the wait is for at least 3.
        await { (list.adapter?.itemCount ?: 0) >= 3 }

        list.laidOut()
        // Child 1 shows the second product, so the products occupy the first rows, in the server's
        // order.
        assertEquals("Robot M2", list.getChildAt(1).findViewById<TextView>(R.id.tv_name).text.toString())
    }

    @Test
    fun theFeedbackHomeListsTheAccountsDevicesAndOneOpensItsFeedback() {
        // Two devices arrive in page.records, each with its model and display name.
        server.reply("POST", "/mivaro-user-iot/device/list", 200, "$ok{\"page\":{\"records\":["
            + "{\"did\":\"d1\",\"model\":\"m1\",\"deviceInfo\":{\"displayName\":\"Robot M1\",\"popup\":{}}},"
            + "{\"did\":\"d2\",\"model\":\"m2\",\"deviceInfo\":{\"displayName\":\"Robot M2\",\"popup\":{}}}]}}}")
        val home = Robolectric.buildActivity(FeedbackHomeActivity::class.java).setup().get()
        val devices = home.findViewById<RecyclerView>(R.id.rv_device)

        // Each round also lets the window lay out, so the list's children appear; only laid-out
        // rows count in childCount.
        await { home.framed(); devices.childCount == 2 }
        assertEquals(2, devices.childCount)
        assertEquals("Robot M2", devices.getChildAt(1).findViewById<TextView>(R.id.tv_name).text.toString())
        // Clicking the second device opens the new FeedbackActivity with that device's model.
        devices.getChildAt(1).performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(FeedbackActivity::class.java.name, opened.component?.className)
        assertEquals("m2", opened.getStringExtra("model"))
    }

    @Test
    fun theFeedbackHomeEndsItsRefreshWhenTheDeviceListFails() {
        // A failure envelope with code 500 and success false.
        server.reply("POST", "/mivaro-user-iot/device/list", 200, "{\"code\":500,\"success\":false,\"msg\":\"busy\"}")
        val home = Robolectric.buildActivity(FeedbackHomeActivity::class.java).setup().get()
        val refresh = home.findViewById<SmartRefreshLayout>(R.id.srl_device)

        // The request must be logged before the refresh state counts, so the wait can't pass
        // before the load has been tried.
        await { posts("/mivaro-user-iot/device/list").isNotEmpty() && refresh.state == RefreshState.None }
        // Exactly one request: the failed load is not retried.
        assertEquals(1, posts("/mivaro-user-iot/device/list").size)
        assertEquals(RefreshState.None, refresh.state)
    }

    @Test
    fun aNewTicketWithAPictureReachesTheServerAndAnEmptyOneIsRefused() {
        // The upload answers with the file's URL, which the ticket must then carry.
        server.reply("POST", "/mivaro-resource/upload", 200, "$ok\"https://files.example/p1.png\"}")
        server.reply("POST", "/mivaro-resource/ticket/submit", 200, "${ok}true}")
        // Feedback type 0 comes from the extra, and the submitted body must report the same type.
        val controller = Robolectric.buildActivity(FeedbackActivity::class.java,
            Intent(LocalApplication.getInstance(), FeedbackActivity::class.java).putExtra("type", 0)).setup()
        val screen = controller.get()

        // With no text, submit shows a toast and sends nothing, not even an upload.
        screen.findViewById<View>(R.id.btn_submit).tap()
        ShadowLooper.idleMainLooper()
        assertEquals(screen.getString(R.string.feedback_content_not_empty), ShadowToast.getTextOfLatestToast())
        assertTrue(server.received().isEmpty())

        // The file holds three arbitrary bytes; the screen still uploads it once, as asserted
        // below.
        val picture = File(screen.cacheDir, "shot.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Row 0's add button starts a picker for a result, and that result is fed back with the
        // file's URI as its data.
        screen.findViewById<RecyclerView>(R.id.rv_photo).laidOut().getChildAt(0).findViewById<View>(R.id.iv_add).tap()
        val pick = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        screen.findViewById<TextView>(R.id.et_feedback_content).text = "It stops"
        // The second submit on this button, spaced past the debounce.
        screen.findViewById<View>(R.id.btn_submit).tap(again = true)

        // The screen finishes after the ticket is accepted.
        await { screen.isFinishing }
        assertEquals(1, posts("/mivaro-resource/upload").size)
        // The ticket body holds the typed text, the type extra, and the upload's URL as its first
        // image.
        val body = JsonParser.parseString(posts("/mivaro-resource/ticket/submit")[0].body).asJsonObject
        assertEquals("It stops", body["content"].asString)
        assertEquals(0, body["type"].asInt)
        assertEquals("https://files.example/p1.png", body["images"].asJsonArray[0].asString)
    }

    @Test
    fun theHistoryOpensATicketAndACommentIsAddedToIt() {
        server.reply("GET", "/mivaro-resource/ticket/list", 200,
            "$ok[{\"requestId\":\"T-9\",\"type\":0,\"subject\":\"Noise\",\"description\":\"Loud\",\"isReply\":true}]}")
        // Two threads: an agent question, then the user's answer.
        server.reply("GET", "/mivaro-resource/ticket/comment/list", 200,
            "$ok{\"status\":0,\"threads\":[{\"nickName\":\"agent\",\"isAgent\":true,\"content\":\"Which room?\"},"
                + "{\"nickName\":\"u1\",\"content\":\"Hall\"}]}}")
        server.reply("POST", "/mivaro-resource/ticket/comment/add", 200, "${ok}true}")
        val history = Robolectric.buildActivity(FeedbackHistoryActivity::class.java).setup().get()
        val tickets = history.findViewById<RecyclerView>(R.id.rv_feedback)
        // Waits until the one ticket is bound and, after layout, its title view exists, so the row
        // can be clicked.
        await { tickets.adapter?.itemCount == 1 && tickets.laidOut().findViewById<TextView>(R.id.tv_title) != null }

        tickets.getChildAt(0).performClick()
        // The detail screen is built from the intent the history started, so the ticket reaches it
        // only through that intent.
        val detail = Robolectric.buildActivity(FeedbackDetailActivity::class.java, shadowOf(history).nextStartedActivity).setup().get()
        val comments = detail.findViewById<RecyclerView>(R.id.rv_comment)
        await { detail.framed(); comments.childCount == 2 }
        assertEquals(2, comments.childCount)
        // Comment rows follow the thread order, so the user's answer is the second row.
        assertEquals("Hall", comments.getChildAt(1).findViewById<TextView>(R.id.tv_content).text.toString())
        // The comment list is requested with the ticket's requestId as a query parameter.
        assertTrue(server.received().any { it.path == "/mivaro-resource/ticket/comment/list" && it.query.contains("requestId=T-9") })

        detail.findViewById<View>(R.id.btn_comment).tap()
        // btn_comment starts AddCommentActivity for a result, and that intent builds the add
        // screen.
        val add = Robolectric.buildActivity(AddCommentActivity::class.java,
            shadowOf(detail).nextStartedActivityForResult.intent).setup().get()
        add.findViewById<TextView>(R.id.et_feedback_content).text = "Kitchen"
        add.findViewById<View>(R.id.btn_submit).tap()

        await { add.isFinishing }
        // After the server accepts the comment, the add screen finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        val body = JsonParser.parseString(posts("/mivaro-resource/ticket/comment/add")[0].body).asJsonObject
        // The comment is sent under the ticket's requestId together with the typed text.
        assertEquals("T-9", body["requestId"].asString)
        assertEquals("Kitchen", body["content"].asString)
    }

    @Test
    fun theTicketDetailEndsItsRefreshWhenTheCommentsFail() {
        server.reply("GET", "/mivaro-resource/ticket/comment/list", 200, "{\"code\":500,\"success\":false,\"msg\":\"busy\"}")
        // The ticket comes in as a TicketRes extra holding only its requestId, as the history
        // would pass it.
        val detail = Robolectric.buildActivity(FeedbackDetailActivity::class.java,
            Intent(LocalApplication.getInstance(), FeedbackDetailActivity::class.java)
                .putExtra("ticket", TicketRes(requestId = "T-9"))).setup().get()
        val refresh = detail.findViewById<SmartRefreshLayout>(R.id.srl)

        // As in the device-list case, a logged request is required before the None state is
        // trusted.
        await { server.received().isNotEmpty() && refresh.state == RefreshState.None }
        assertEquals(RefreshState.None, refresh.state)
    }

    @Test
    fun theProductFaqDownloadsItsInstructionsJson() {
        // The FAQ and manual downloads here run with no OAuth bean saved.
        AccountStore.saveOAuthBean(null)
        server.reply("GET", "/mivaro-resource/faq", 200, "$ok[]}")
        server.reply("GET", "/mivaro-resource/manual/m1/instructions.json", 200, "{\"image\":\"https://files.example/m1.png\"}")
        val product = Gson().fromJson("{\"model\":\"m1\",\"productId\":\"p1\",\"popup\":{}}", ProductListContent::class.java)
        val screen = Robolectric.buildActivity(DeviceFaqDetailActivity::class.java,
            Intent(LocalApplication.getInstance(), DeviceFaqDetailActivity::class.java).putExtra("key_product", product)).setup().get()
        // The manual is kept under filesDir at the same model path the server serves it from.
        val kept = File(screen.filesDir, "manual/m1/instructions.json")

        // The file appears once the download is written.
        await { kept.exists() }

        assertTrue(kept.readText().contains("m1.png"))
    }

    /** A view in any window shown, popups included (walked by hand: the popup's frame hides its content from findViewById). */
    private fun shown(id: Int): View? {
        // Depth-first search from a root view, returning the first view whose id matches.
        fun find(v: View): View? = if (v.id == id) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // WindowManagerGlobal's mViews holds the root view of each added window, dialogs and
        // popups included. The class and field are hidden API, so they are reached by reflection.
        return ReflectionHelpers.getField<List<View>>(ReflectionHelpers.callStaticMethod<Any>(
            Class.forName("android.view.WindowManagerGlobal"), "getInstance"), "mViews").firstNotNullOfOrNull { find(it) }
    }

    /** Native graphics, as the start command runs: the picture is decoded for real (needs java.io opened). */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test
    fun theLegacyFeedbackUploadsItsPictureAndAnEmptyOneIsRefused() {
        // The upload URL points back at this server, so the picture's PUT is logged and can be
        // counted.
        val put = server.baseUrl() + "/put/p1"
        // The reply gives two addresses: url is the one the submit must name, and uploadUrl
        // receives the PUT.
        server.reply("GET", "/mivaro-resource/upload/url", 200, "$ok{\"url\":\"https://files.example/p1.jpg\",\"uploadUrl\":\"$put\"}}")
        server.reply("PUT", "/put/p1", 200, "")
        server.reply("POST", "/mivaro-resource/feedback/submit", 200, "$ok{\"id\":\"F1\"}}")
        val app = LocalApplication.getInstance()
        // Camera and storage permissions are granted before the screen is built, for the photo
        // tap.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        // Type 1 and model m1 come in as extras and must reappear in the submitted body.
        val screen = Robolectric.buildActivity(LegacyFeedbackActivity::class.java,
            Intent(app, LegacyFeedbackActivity::class.java).putExtra("type", 1).putExtra("model", "m1")).setup().get()

        screen.findViewById<View>(R.id.btn_submit).tap()
        ShadowLooper.idleMainLooper()
        assertEquals(screen.getString(R.string.feedback_content_not_empty), ShadowToast.getTextOfLatestToast())
        assertTrue(server.received().isEmpty())

        val picture = File(screen.cacheDir, "shot.png")
        // A real 40 by 30 PNG, because this screen decodes the picture it uploads.
        picture.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // On this legacy screen the picker is opened from iv_photo, not iv_add.
        screen.findViewById<RecyclerView>(R.id.rv_photo).laidOut().getChildAt(0).findViewById<View>(R.id.iv_photo).tap()
        val pick = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        screen.findViewById<TextView>(R.id.et_feedback_content).text = "It stops"
        screen.findViewById<View>(R.id.btn_submit).tap(again = true)

        await { screen.isFinishing }
        // One PUT of the picture; the submit below then names the reply's url, not uploadUrl.
        assertEquals(1, server.received().count { it.method == "PUT" && it.path == "/put/p1" })
        val body = JsonParser.parseString(posts("/mivaro-resource/feedback/submit")[0].body).asJsonObject
        assertEquals("It stops", body["content"].asString)
        assertEquals(1, body["type"].asInt)
        assertEquals("m1", body["model"].asString)
        assertEquals("https://files.example/p1.jpg", body["images"].asJsonArray[0].asString)
    }

    @Test
    fun theLegacyDetailShowsASupportReplyThatHasNoThread() {
        // The feedback has a support reply but an empty thread list.
        server.reply("GET", "/mivaro-resource/feedback/F1", 200,
            "$ok{\"type\":0,\"content\":\"Loud\",\"reply\":\"We will replace it\",\"threads\":[]}}")
        val screen = Robolectric.buildActivity(LegacyDetailActivity::class.java,
            Intent(LocalApplication.getInstance(), LegacyDetailActivity::class.java).putExtra("feedback_id", "F1")).setup().get()
        val chat = screen.findViewById<RecyclerView>(R.id.rv_feedback_chat)

        // The reply by itself yields the one chat row.
        await { chat.adapter?.itemCount == 1 }

        assertEquals(1, chat.adapter?.itemCount)
        assertEquals(View.VISIBLE, chat.visibility)
        // The no-reply notice is hidden because a reply exists.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.tv_no_reply).visibility)
    }

    @Test
    fun theLegacyHistoryListsFeedbackAndDeletesOne() {
        server.reply("GET", "/mivaro-resource/feedback/history", 200,
            "$ok{\"records\":[{\"id\":\"F1\",\"content\":\"Loud\"},{\"id\":\"F2\",\"content\":\"Stuck\"}]}}")
        server.reply("POST", "/mivaro-resource/feedback/F2/delete", 200, "${ok}true}")
        val screen = Robolectric.buildActivity(LegacyHistoryActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_feedback)
        await { list.adapter?.itemCount == 2 }
        // History is requested from page 0.
        assertTrue(server.received().any { it.path == "/mivaro-resource/feedback/history" && it.query.contains("page=0") })

        // A long press on the second row, F2, brings up a confirm popup.
        list.laidOut().getChildAt(1).performLongClick()
        // The popup's content is outside the activity's view tree, so shown searches every window.
        await { shown(R.id.tv_positive) != null }
        shown(R.id.tv_positive)!!.performClick()

        // After the delete POST the list drops to one row, leaving F1.
        await { list.adapter?.itemCount == 1 }
        assertEquals(1, posts("/mivaro-resource/feedback/F2/delete").size)
        assertEquals("Loud", list.laidOut().getChildAt(0).findViewById<TextView>(R.id.tv_content).text.toString())
    }
}
