/*
 * Exercises the device-sharing, device-list and message screens under Robolectric against a local
 * StandInServer that answers canned JSON by method and path and records every request it gets.
 * Each test registers its replies first, then calls startServer so the app's stored base URL
 * points at that server before any activity or fragment is built. Tests drive the UI with clicks
 * and dialog buttons, pump the main looper through waitFor until a condition holds, then check the
 * recorded paths, queries and JSON bodies along with toasts, popups and started activities.
 * tearDown stops the server after every test.
 */
package com.mivaro.smartlife.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.dreame.module.LocalApplication;
import android.dreame.module.RouteServiceProvider;
import android.dreame.module.rn.PreRNActivity;
import android.dreame.module.util.SpUtils;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mivaro.module.service.share.IDeviceShareService;
import com.mivaro.smartlife.R;
import com.mivaro.smartlife.standin.StandInServer;
import com.mivaro.smartlife.common.model.push.DeviceMessageBean;
import com.mivaro.smartlife.ui.activity.DeviceListActivity;
import com.mivaro.smartlife.ui.activity.DeviceMessageDetailListActivity;
import com.mivaro.smartlife.ui.activity.ShareDeviceActivity;
import com.mivaro.smartlife.ui.activity.ShareUserDetailActivity;
import com.mivaro.smartlife.ui.activity.ShareUserListActivity;
import com.mivaro.smartlife.ui.fragment.MessageFragment;
import com.mivaro.smartlife.widget.PromptEditLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MessagesShareTest {
    /**
     * JUnit makes a new test instance for each test method, so every test gets its own server with
     * no replies or received requests left from another test.
     */
    private final StandInServer server = new StandInServer();

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Stores the URL returned by start(0) under the preference net_base_url, so each test calls
     * this after registering replies and before building the screen whose requests must reach the
     * server.
     */
    private String startServer() throws Exception {
        String url = server.start(0);
        SpUtils.put(LocalApplication.getInstance(), "net_base_url", url);
        return url;
    }

    /**
     * Checks done before each round and stops at once when it holds; otherwise sleeps 10 ms and
     * runs queued main-looper tasks, so callbacks posted from request threads get delivered. After
     * 500 rounds, about five seconds, it returns without failing and leaves the assertions that
     * follow to report the timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void theShareServiceShowsAnInvitationWhoseAcceptReachesTheServer() throws Exception {
        server.reply("POST", "/mivaro-user-iot/share/reply", 200, "{\"code\":0,\"success\":true}");
        startServer();
        Robolectric.buildActivity(AppCompatActivity.class).setup();

        // The last three values, d1, m.vac and u9, are the ones the assertions below expect to
        // find as deviceId, model and ownUid in the reply body.
        RouteServiceProvider.getService(IDeviceShareService.class).showShareDialog(true, "Share", "Anna shares a robot",
                null, null, "Kitchen robot", null, "d1", "m.vac", "u9");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_accept).performClick();
        // Waits on the dialog closing rather than on the server, then checks both the dialog state
        // and the first recorded request.
        waitFor(() -> !dialog.isShowing());

        assertFalse(dialog.isShowing());
        assertEquals("/mivaro-user-iot/share/reply", server.received().get(0).path);
        JsonObject body = JsonParser.parseString(server.received().get(0).body).getAsJsonObject();
        assertTrue(body.get("accept").getAsBoolean());
        assertEquals("d1", body.get("deviceId").getAsString());
        assertEquals("m.vac", body.get("model").getAsString());
        assertEquals("u9", body.get("ownUid").getAsString());
    }

    /**
     * Measures the list 600 px wide exactly and at most 1200 px tall, then lays it out, so its
     * rows exist as child views and getChildAt(0) returns the first row.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 600, 1200);
        return list;
    }

    @Test
    public void aDeviceIsSharedToTheUserIdTypedButAnEmptyIdIsRefused() throws Exception {
        server.reply("GET", "/mivaro-user-iot/share/users/20", 200, "{\"code\":0,\"success\":true,\"data\":[]}");
        server.reply("GET", "/mivaro-user-iot/share/candidates", 200,
                "{\"code\":0,\"success\":true,\"data\":[{\"uid\":\"u2\",\"name\":\"Bo\"}]}");
        server.reply("POST", "/mivaro-user-iot/share/cancel/u2", 200, "{\"code\":0,\"success\":true}");
        server.reply("POST", "/mivaro-user-iot/share/device", 200, "{\"code\":0,\"success\":true,\"data\":true}");
        startServer();
        ShareDeviceActivity share = Robolectric.buildActivity(ShareDeviceActivity.class,
                new Intent().putExtra("did", "d1")).setup().get();
        // Opening the screen makes exactly one request before any tap, which becomes the baseline
        // count for the empty-id check.
        waitFor(() -> server.received().size() == 1);

        // With the id field still empty, the tap must send nothing, so the request count stays at
        // 1.
        share.findViewById(R.id.btn_share).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, server.received().size());

        EditText id = ((PromptEditLayout) share.findViewById(R.id.prompt_id)).getEditText();
        id.setText("u2");
        Thread.sleep(850); // the share button drops a second tap within 800 ms
        share.findViewById(R.id.btn_share).performClick();
        // Typing u2 and tapping again sends a candidates lookup with the query did=u2 and starts
        // ShareUserDetailActivity.
        waitFor(() -> shadowOf(share).peekNextStartedActivity() != null);
        Intent detail = shadowOf(share).getNextStartedActivity();
        assertEquals(ShareUserDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("/mivaro-user-iot/share/candidates", server.received().get(1).path);
        assertEquals("did=u2", server.received().get(1).query);

        // Builds the detail screen from the very intent the share screen started, so the chosen
        // user passes through exactly as the app sent it.
        ShareUserDetailActivity user = Robolectric.buildActivity(ShareUserDetailActivity.class, detail).setup().get();
        user.findViewById(R.id.btn_share).performClick();
        waitFor(() -> user.isFinishing());
        // Takes the last recorded request, because the detail screen may make other requests
        // before its share call.
        StandInServer.Received sent = server.received().get(server.received().size() - 1);
        assertEquals("/mivaro-user-iot/share/device", sent.path);
        JsonObject body = JsonParser.parseString(sent.body).getAsJsonObject();
        assertEquals("d1", body.get("did").getAsString());
        assertEquals("u2", body.get("shareUid").getAsString());
        // A cancel reply is registered, yet the test requires that no request under share/cancel
        // was ever sent.
        assertTrue(server.received().stream().noneMatch(r -> r.path.startsWith("/mivaro-user-iot/share/cancel")));
    }

    @Test
    public void theSharedUserListCancelsAShareAfterConfirmation() throws Exception {
        String users = "{\"code\":0,\"success\":true,\"data\":[{\"uid\":\"u2\",\"name\":\"Bo\"}]}";
        // The list comes from a POST to share/user/list; the removal after confirming is expected
        // on share/user/add, carrying did d1 and shareUid u2.
        server.reply("POST", "/mivaro-user-iot/share/user/list", 200, users);
        server.reply("POST", "/mivaro-user-iot/share/user/add", 200, "{\"code\":0,\"success\":true,\"data\":true}");
        startServer();
        ShareUserListActivity list = Robolectric.buildActivity(ShareUserListActivity.class,
                new Intent().putExtra("did", "d1").putExtra("deviceName", "Robot")).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_share_user);
        // Waits for both the single row and the single list request, so the next request recorded
        // is the one the confirmation sends.
        waitFor(() -> rows.getAdapter().getItemCount() == 1 && server.received().size() == 1);
        laidOut(rows).getChildAt(0).findViewById(R.id.rl_cancel_share).performClick();
        ShadowLooper.idleMainLooper();
        // The confirmation is a PopupWindow, read back through the application's shadow rather
        // than through the dialog shadow.
        PopupWindow confirm = shadowOf(list.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.tv_positive).performClick();
        // The toast marks the end of the removal; its text must then equal delete_success.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        StandInServer.Received cancel = server.received().get(1);
        assertEquals("/mivaro-user-iot/share/user/add", cancel.path);
        JsonObject body = JsonParser.parseString(cancel.body).getAsJsonObject();
        assertEquals("d1", body.get("did").getAsString());
        assertEquals("u2", body.get("shareUid").getAsString());
        assertEquals(list.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theDeviceListShowsOwnDevicesAndThoseSharedWithTheUser() throws Exception {
        // One record with customName and an empty deviceInfo.popup object, which the first tab
        // shows by its custom name.
        server.reply("POST", "/mivaro-user-iot/device/list", 200, "{\"code\":0,\"success\":true,\"data\":{\"page\":{\"records\":["
                + "{\"did\":\"d1\",\"model\":\"m.vac\",\"customName\":\"Kitchen robot\",\"deviceInfo\":{\"popup\":{}}}]}}}");
        startServer();
        DeviceListActivity devices = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        waitFor(() -> server.received().size() == 1);
        RecyclerView own = devices.findViewById(R.id.rv_device);
        waitFor(() -> own.getAdapter().getItemCount() == 1);
        // The first tab's list request carries type 1; selecting the second tab must send a second
        // request with type 2.
        assertEquals(1, JsonParser.parseString(server.received().get(0).body).getAsJsonObject().get("type").getAsInt());
        android.widget.TextView name = laidOut(own).getChildAt(0).findViewById(R.id.tv_device_name);
        assertEquals("Kitchen robot", name.getText().toString());

        com.google.android.material.tabs.TabLayout tabs = devices.findViewById(R.id.tl_device);
        // Runs pending main-looper work before the second tab is selected.
        ShadowLooper.idleMainLooper();
        tabs.getTabAt(1).select();
        waitFor(() -> server.received().size() == 2);
        assertEquals(2, JsonParser.parseString(server.received().get(1).body).getAsJsonObject().get("type").getAsInt());
    }

    @Test
    public void devicesWithoutDeviceInfoAreListedOnBothTabs() throws Exception {
        // This record has neither customName nor deviceInfo, so both tabs must show the model
        // m.vac as its name.
        server.reply("POST", "/mivaro-user-iot/device/list", 200, "{\"code\":0,\"success\":true,\"data\":{\"page\":{\"records\":["
                + "{\"did\":\"d1\",\"model\":\"m.vac\"}]}}}");
        startServer();
        DeviceListActivity devices = Robolectric.buildActivity(DeviceListActivity.class).setup().get();
        RecyclerView own = devices.findViewById(R.id.rv_device);
        waitFor(() -> own.getAdapter().getItemCount() == 1);
        android.widget.TextView name = laidOut(own).getChildAt(0).findViewById(R.id.tv_device_name);
        assertEquals("m.vac", name.getText().toString());

        com.google.android.material.tabs.TabLayout tabs = devices.findViewById(R.id.tl_device);
        ShadowLooper.idleMainLooper();
        tabs.getTabAt(1).select();
        waitFor(() -> server.received().size() == 2);
        // The second tab's fragment is looked up under the tag f1, and its own rv_device list is
        // checked separately from the first tab's.
        RecyclerView shared = devices.getSupportFragmentManager().findFragmentByTag("f1").requireView().findViewById(R.id.rv_device);
        waitFor(() -> shared.getAdapter().getItemCount() == 1);
        name = laidOut(shared).getChildAt(0).findViewById(R.id.tv_device_name);
        assertEquals("m.vac", name.getText().toString());
    }

    @Test
    public void theMessageTabListsDeviceMessagesAndDeletesOneDevicesMessages() throws Exception {
        server.reply("GET", "/mivaro-user-iot/message/stat", 200, "{\"code\":0,\"success\":true,\"data\":{\"shareUnread\":0}}");
        server.reply("GET", "/mivaro-user-iot/message/devices", 200, "{\"code\":0,\"success\":true,\"data\":["
                + "{\"deviceId\":\"d1\",\"deviceName\":\"Robot\",\"unread\":1}]}");
        server.reply("POST", "/mivaro-user-iot/message/delete", 200, "{\"code\":0,\"success\":true}");
        startServer();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches MessageFragment at once, so its requests start before the wait below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MessageFragment.newInstance()).commitNow();
        // Looks the list up inside the condition each round, since it may be missing or lack an
        // adapter until the fragment has loaded.
        waitFor(() -> {
            RecyclerView list = host.findViewById(R.id.rv_fragment_device_notification);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
        RecyclerView rows = host.findViewById(R.id.rv_fragment_device_notification);
        android.widget.TextView name = laidOut(rows).getChildAt(0).findViewById(R.id.tv_item_device_notification_name);
        assertEquals("Robot", name.getText().toString());

        rows.getChildAt(0).findViewById(R.id.rl_delete).performClick();
        ShadowLooper.idleMainLooper();
        // The delete confirmation is also a PopupWindow; tapping tv_positive sends the delete
        // request.
        shadowOf(host.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_positive).performClick();
        waitFor(() -> host.getString(R.string.delete_success).equals(ShadowToast.getTextOfLatestToast()));

        // Keeps the last delete request seen; if none was sent, delete stays null and reading its
        // body fails the test.
        StandInServer.Received delete = null;
        for (StandInServer.Received r : server.received()) {
            if (r.path.equals("/mivaro-user-iot/message/delete")) delete = r;
        }
        assertEquals("d1", JsonParser.parseString(delete.body).getAsJsonObject().get("deviceId").getAsString());
        assertEquals(host.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
    }

    /** A device message's "see solution" tapped, with the SDK and the device's plug-in offered by the server. */
    private DeviceMessageDetailListActivity seeSolution(String model, boolean pluginServed) throws Exception {
        // One read message whose source value is E12, the warning code the plugin screen must
        // later receive.
        server.reply("GET", "/mivaro-user-iot/message/list", 200, "{\"code\":0,\"success\":true,\"data\":{\"content\":[{\"messageId\":\"m1\","
                + "\"type\":1,\"read\":true,\"localizationContents\":{\"en\":\"Brush stuck\"},\"source\":{\"value\":\"E12\"}}]}}");
        server.reply("POST", "/mivaro-user-iot/device/info", 200, "{\"code\":0,\"success\":true,\"data\":{\"did\":\"d1\",\"model\":\"" + model + "\"}}");
        server.reply("GET", "/mivaro-app/plugin/sdk", 200, "{\"code\":0,\"success\":true,\"data\":{\"version\":2,\"url\":\"/files/sdk.zip\"}}");
        server.reply("GET", "/files/sdk.zip", 200, com.mivaro.smartlife.home.HomeMainTest.pluginZip());
        server.reply("GET", "/mivaro-app/plugin/info", 200, "{\"code\":0,\"success\":true,\"data\":{\"version\":5,\"url\":\"/files/plugin.zip\"}}");
        // plugin.zip gets a reply only when pluginServed is true; the SDK archive is always
        // served.
        if (pluginServed) server.reply("GET", "/files/plugin.zip", 200, com.mivaro.smartlife.home.HomeMainTest.pluginZip());
        startServer();
        DeviceMessageBean notification = new DeviceMessageBean();
        notification.setDeviceId("d1");
        DeviceMessageDetailListActivity detail = Robolectric.buildActivity(DeviceMessageDetailListActivity.class,
                new Intent().putExtra("notification", notification)).setup().get();
        RecyclerView rows = detail.findViewById(R.id.rv_activity_device_notification_detail);
        // Waits for the message row and at least two requests before touching the message text.
        waitFor(() -> rows.getAdapter().getItemCount() == 1 && server.received().size() >= 2);
        android.widget.TextView content = laidOut(rows).getChildAt(0).findViewById(R.id.tv_item_notification_msg_content);
        Spanned text = (Spanned) content.getText();
        // Calls the first ClickableSpan in the message content directly with the TextView,
        // standing in for a tap on the see-solution link.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(content);
        return detail;
    }

    @Test
    public void aMessagesSeeSolutionDownloadsThePluginThenOpensItsScreen() throws Exception {
        DeviceMessageDetailListActivity detail = seeSolution("m.vac", true);
        // Model m.vac with its plugin served must start PreRNActivity carrying E12 as
        // device_warning_code, after plugin.zip has been fetched.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);

        Intent plugin = shadowOf(detail).getNextStartedActivity();
        assertEquals(PreRNActivity.class.getName(), plugin.getComponent().getClassName());
        assertEquals("E12", plugin.getStringExtra("device_warning_code"));
        assertTrue(server.received().stream().anyMatch(r -> r.path.equals("/files/plugin.zip")));
    }

    @Test
    public void aFailedPluginDownloadShowsItsMessageAndOpensNothing() throws Exception {
        // Model m.mop without a served plugin must show the download-failed toast, start no
        // activity and leave no downloadPluginDialog fragment behind.
        DeviceMessageDetailListActivity detail = seeSolution("m.mop", false);
        String failed = detail.getString(R.string.Popup_DevicePage_PluginDownloading_Failed);
        waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(failed, ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(detail).peekNextStartedActivity());
        assertEquals(null, detail.getSupportFragmentManager().findFragmentByTag("downloadPluginDialog"));
    }
}
