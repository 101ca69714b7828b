/*
 * Drives the app's home, card, about, push, NFC, message and widget screens under Robolectric
 * against a local StandInServer, and checks both what the UI shows and which requests reach the
 * server. Most tests register canned replies with server.reply, build an activity, click views,
 * and then call waitFor, which pumps the main looper until an asynchronous result lands, before
 * inspecting server.received(). setUp points the app's base-URL preference at the server and saves
 * a signed-in account with uid u1, which several request-body assertions rely on; tearDown stops
 * the server and clears that account. The helpers laidOut, latestPopup and tapCardMenuRow share
 * the work of laying out lists, reading the newest popup and driving a card's menu.
 */
package com.mivaro.smartlife.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.dreame.module.LocalApplication;
import android.dreame.module.account.AccountStore;
import android.dreame.module.bean.OAuthBean;
import android.dreame.module.manager.AccountManager;
import android.dreame.module.manager.AreaManager;
import android.dreame.module.rn.PreRNActivity;
import android.dreame.module.upgrade.RnPathHelper;
import android.dreame.module.util.SpUtils;
import android.mivaro.module.data.db.AppDatabase;
import android.mivaro.module.data.db.AppWidgetInfoEntity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.viewpager2.widget.ViewPager2;

import com.mivaro.mixpush.core.BaseMixPushProvider;
import com.mivaro.mixpush.core.MixPushClient;
import com.mivaro.module.widget.AppWidgetCacheHelper;
import com.mivaro.module.widget.provider.smartlight.DeviceAppWidgetSmallLightProvider;
import com.mivaro.module.widget.service.utils.AppWidgetEnum;
import com.mivaro.smartlife.R;
import com.mivaro.smartlife.common.PushHelper;
import com.mivaro.smartlife.flutter.FlutterBridgeService;
import com.mivaro.smartlife.standin.DartSide;
import com.mivaro.smartlife.standin.StandInServer;
import com.mivaro.smartlife.ui.activity.AboutActivity;
import com.mivaro.smartlife.ui.activity.DeviceMessageDetailListActivity;
import com.mivaro.smartlife.ui.activity.MainActivity;
import com.mivaro.smartlife.ui.activity.NFCActivity;
import com.mivaro.smartlife.ui.activity.ShareDeviceActivity;
import com.mivaro.smartlife.ui.activity.SplashActivity;
import com.mivaro.smartlife.ui.activity.main.MainActivity2;
import com.mivaro.smartlife.ui.activity.main.message.MessageActivity;
import com.mivaro.smartlife.ui.activity.main.mine.MineActivity;
import com.mivaro.smartlife.ui.fragment.MessageFragment;
import com.mivaro.smartlife.ui.fragment.MineFragment;
import com.mivaro.smartlife.widget.DeviceOperationView;
import com.mivaro.smartlife.widget.MineItemView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@RunWith(RobolectricTestRunner.class)
public class HomeMainTest {
    /**
     * JUnit builds a new test instance for each test method, so each test gets its own server,
     * with no replies or received requests left over from another test.
     */
    private final StandInServer server = new StandInServer();

    @Before
    public void setUp() throws Exception {
        // start(0) lets the server choose a free port, and its return value is stored under
        // net_base_url so that the app's requests in these tests go to this server.
        SpUtils.put(LocalApplication.getInstance(), "net_base_url", server.start(0));
        // This saved account makes the app start signed in. The uid u1 is later expected in the
        // push-token register body and matches the uid of the widget row; the NFC test clears the
        // account to see the splash stop forwarding.
        OAuthBean account = new OAuthBean();
        account.setAccess_token("token-1");
        account.setUid("u1");
        AccountStore.saveOAuthBean(account);
    }

    @After
    public void tearDown() {
        server.stop();
        // Clearing the account keeps a later test from starting signed in unless its own setUp
        // saves one again.
        AccountStore.saveOAuthBean(null);
    }

    /**
     * Checks the condition up to 500 times, sleeping 10 ms and idling the main looper between
     * checks, so it waits about five seconds at most before the final assert fails. The idle step
     * lets main-thread work posted from background network callbacks run; without it, UI updates
     * would never be seen.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * A RecyclerView creates its child rows only during layout, so this measures at an exact
     * 1080-pixel width and at most 1920 high, then lays out; before this, getChildAt(0) would be
     * null. For a ViewPager2 it returns the inner RecyclerView at child 0, so callers can read
     * pages the same way as rows.
     */
    private static RecyclerView laidOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, 1920);
        return view instanceof ViewPager2 ? (RecyclerView) ((ViewPager2) view).getChildAt(0) : (RecyclerView) view;
    }

    /**
     * Idles the looper first, so that a popup shown from posted work is already recorded when the
     * application shadow is asked for the most recent popup window.
     */
    private PopupWindow latestPopup(MainActivity2 main) {
        ShadowLooper.idleMainLooper();
        return shadowOf(main.getApplication()).getLatestPopupWindow();
    }

    /** Opens the first card's menu ("more") and taps its row [index] as shown: 0 share, 1 rename, 2 delete. */
    private View tapCardMenuRow(MainActivity2 main, int index) throws Exception {
        // The device list arrives asynchronously, so this waits for at least one card before
        // laying out the pager.
        ViewPager2 pager = main.findViewById(R.id.viewpager2);
        waitFor(() -> pager.getAdapter().getItemCount() >= 1);
        View card = laidOut(pager).getChildAt(0);
        // Clicking the more icon on the first card opens the menu popup whose list is read next.
        card.findViewById(R.id.iv_device_more).performClick();
        RecyclerView rows = latestPopup(main).getContentView().findViewById(R.id.recyclerview);
        // The menu must hold exactly three rows, which matches the index mapping in the comment
        // above.
        assertEquals(3, rows.getAdapter().getItemCount());
        View row = rows.getChildAt(index); // laid out by the popup's window; a row the list cuts off is missing
        int[] list = new int[2];
        rows.getLocationOnScreen(list);
        // Both checks require that the chosen row lies fully inside the list and that the list
        // ends within the screen height. A menu cut off by the display therefore fails here
        // instead of clicking a row the user could not see.
        assertTrue(row.getBottom() <= rows.getHeight()
                && list[1] + rows.getHeight() <= main.getResources().getDisplayMetrics().heightPixels);
        row.performClick();
        // The card is returned so that callers can check its text after the menu action finishes.
        return card;
    }

    @Test
    public void aCardsDeleteAsksThenSendsTheUnbindAndDropsTheCard() throws Exception {
        // The reply holds one master device d1 with an empty bindDomain, and the unbind reply
        // reports success so that the card can be removed.
        server.reply("POST", "/mivaro-user-iot/device/list", 200,
                "{\"code\":0,\"success\":true,\"data\":{\"page\":{\"records\":["
                        + "{\"did\":\"d1\",\"model\":\"m.vac\",\"customName\":\"Kitchen robot\",\"master\":true,\"bindDomain\":\"\"}]}}}");
        server.reply("POST", "/mivaro-user-iot/device/unbind", 200, "{\"code\":0,\"success\":true,\"data\":true}");
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        ViewPager2 pager = main.findViewById(R.id.viewpager2);
        // Index 2 is the delete row.
        tapCardMenuRow(main, 2);

        // Delete must first show a confirmation popup with the delete_device_confirm text, and no
        // unbind request may be sent before the user confirms.
        PopupWindow confirm = latestPopup(main);
        assertEquals(main.getString(R.string.delete_device_confirm),
                ((TextView) confirm.getContentView().findViewById(R.id.tv_content)).getText().toString());
        assertTrue(server.received().stream().noneMatch(r -> r.path.endsWith("/unbind")));
        // Clicking tv_positive on the confirmation is what must trigger the unbind request.
        confirm.getContentView().findViewById(R.id.tv_positive).performClick();

        // The card counts as dropped once the pager has no pages left.
        waitFor(() -> pager.getAdapter().getItemCount() == 0);
        StandInServer.Received unbind = server.received().stream()
                .filter(r -> r.path.equals("/mivaro-user-iot/device/unbind")).findFirst().get();
        // The unbind body must carry did d1, type 1 and a sign field. The body is passed as the
        // assertion message, so a failure prints what was sent.
        assertTrue(unbind.body, unbind.body.contains("\"did\":\"d1\"") && unbind.body.contains("\"type\":1")
                && unbind.body.contains("\"sign\""));
    }

    @Test
    public void aboutShowsTheVersionAndItsHiddenReportGoesToTheServer() throws Exception {
        // The report reply is registered before the screen is built, so the hidden action finds it
        // ready.
        server.reply("POST", "/mivaro-resource/log/report", 200, "{\"code\":0,\"success\":true,\"msg\":\"reported\"}");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        MineItemView version = about.findViewById(R.id.ll_version);
        // The version row's tv_content must contain 1.4.10.
        assertTrue(((TextView) version.findViewById(R.id.tv_content)).getText().toString().contains("1.4.10"));

        // After eleven taps on the version row, an info popup that also shows the version must
        // appear, and the report request must reach the server.
        for (int i = 0; i < 11; i++) {
            version.performClick();
        }
        ShadowLooper.idleMainLooper();
        PopupWindow info = shadowOf(about.getApplication()).getLatestPopupWindow();
        assertTrue(((TextView) info.getContentView().findViewById(R.id.tv_content)).getText().toString().contains("1.4.10"));
        waitFor(() -> server.received().stream().anyMatch(r -> r.path.equals("/mivaro-resource/log/report")));
        // The first request this test's server received is expected to be the report, and its body
        // must carry type ABOUT.
        assertTrue(server.received().get(0).body.contains("\"type\":\"ABOUT\""));
    }

    @Test
    public void aPushClickOpensMainActivityOnItsMessageTab() {
        // A DEVICE push click with a device id and name in its JSON must start an intent that the
        // package manager resolves to MainActivity.
        Application app = LocalApplication.getInstance();
        PushHelper.INSTANCE.dealClickMessage(app, "DEVICE", "{\"deviceId\":\"d1\",\"deviceName\":\"Kitchen robot\"}",
                Collections.emptyMap());
        Intent click = shadowOf(app).getNextStartedActivity();
        ResolveInfo target = app.getPackageManager().resolveActivity(click, 0);
        assertEquals(MainActivity.class.getName(), target.activityInfo.name);

        // setClass pins that same intent, extras included, to MainActivity, so the activity under
        // test sees exactly what the push produced.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, click.setClass(app, MainActivity.class)).setup().get();
        // The main pager must open on page 1, which the test name treats as the message tab.
        assertEquals(1, ((ViewPager2) main.findViewById(R.id.viewpager)).getCurrentItem());
        List<String> opened = new ArrayList<>();
        // Drains every activity MainActivity started while being set up.
        // DeviceMessageDetailListActivity must be among them, and the collected list is printed on
        // failure.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            opened.add(String.valueOf(next.getComponent()));
        }
        assertTrue(opened.toString(), opened.contains(
                new ComponentName(app, DeviceMessageDetailListActivity.class).toString()));
    }

    @Test
    public void theHomeTabListsTheServersDevicesAndADeleteAsksThenSendsTheUnbind() throws Exception {
        // The reply holds one master device d1 named Kitchen robot, which the home tab's single
        // row must show.
        server.reply("POST", "/mivaro-user-iot/device/list", 200,
                "{\"code\":0,\"success\":true,\"data\":{\"page\":{\"records\":["
                        + "{\"did\":\"d1\",\"model\":\"m.vac\",\"customName\":\"Kitchen robot\",\"master\":true}]}}}");
        server.reply("POST", "/mivaro-user-iot/device/unbind", 200, "{\"code\":0,\"success\":true,\"data\":true}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView devices = main.findViewById(R.id.rv_device);
        waitFor(() -> devices.getAdapter().getItemCount() == 1);
        View row = laidOut(devices).getChildAt(0);
        assertEquals("Kitchen robot", ((TextView) row.findViewById(R.id.tv_device_name)).getText().toString());

        // The row's fl_delete opens a confirmation popup, and no unbind may go out before
        // tv_positive is clicked.
        row.findViewById(R.id.fl_delete).performClick();
        PopupWindow confirm = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue(server.received().stream().noneMatch(r -> r.path.endsWith("/unbind")));
        confirm.getContentView().findViewById(R.id.tv_positive).performClick();
        // Only an unbind request whose body names d1 satisfies the wait.
        waitFor(() -> server.received().stream().anyMatch(r -> r.path.equals("/mivaro-user-iot/device/unbind")
                && r.body.contains("\"did\":\"d1\"")));
    }

    /**
     * Asserts that the intent targets the expected screen, builds that screen with the intent, and
     * returns the fragment in its fcv container. It also asserts that the fragment is resumed and
     * its view is shown, so callers test the tab as a user would see it.
     */
    private static Fragment tabOf(Intent intent, Class<? extends FragmentActivity> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        FragmentActivity shell = Robolectric.buildActivity(screen, intent).setup().get();
        Fragment tab = shell.getSupportFragmentManager().findFragmentById(R.id.fcv);
        assertTrue(tab.isResumed() && tab.getView().isShown());
        return tab;
    }

    @Test
    public void mainActivity2sMessageAndMineIconsOpenScreensThatShowTheirTabs() throws Exception {
        // The user-info reply supplies the nickname Ann, which the mine tab must show once it has
        // loaded.
        server.reply("GET", "/mivaro-user/user/info", 200,
                "{\"code\":0,\"success\":true,\"data\":{\"uid\":\"u1\",\"name\":\"Ann\"}}");
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // Each icon starts a separate screen. The started intent is taken from MainActivity2's
        // shadow and handed to tabOf.
        main.findViewById(R.id.iv_message).performClick();
        assertTrue(tabOf(shadowOf(main).getNextStartedActivity(), MessageActivity.class) instanceof MessageFragment);

        main.findViewById(R.id.iv_mine).performClick();
        Fragment mine = tabOf(shadowOf(main).getNextStartedActivity(), MineActivity.class);
        assertTrue(mine instanceof MineFragment);
        TextView name = mine.getView().findViewById(R.id.tv_nickname);
        waitFor(() -> name.getText().toString().equals("Ann"));
    }

    @Test
    public void anNfcTagsLinkReachesNfcActivityWhichHandsItToTheSplash() throws Exception {
        Application app = LocalApplication.getInstance();
        // The NDEF intent names no component, so resolving it tests NFCActivity's intent filter
        // for a link carrying did and model query parameters.
        Intent tag = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED, Uri.parse("https://tag.example/d?did=d1&model=m.vac.p1"));
        ResolveInfo target = app.getPackageManager().resolveActivity(tag, 0);
        assertEquals(NFCActivity.class.getName(), target.activityInfo.name);

        // NFCActivity must start SplashActivity with the same data Uri and finish itself.
        NFCActivity nfc = Robolectric.buildActivity(NFCActivity.class, tag.setClass(app, NFCActivity.class)).setup().get();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(tag.getData(), next.getData());
        assertTrue(nfc.isFinishing());

        // The splash, signed in, sends the link as NFCActivity does: over the Flutter bridge's channel.
        java.lang.reflect.Method getChannel = FlutterBridgeService.class.getDeclaredMethod("getChannel");
        // Reflection reaches the bridge service's private getChannel and the messenger field of
        // the returned MethodChannel. The test can then install a Dart-side handler on the same
        // messenger the app sends through.
        getChannel.setAccessible(true);
        java.lang.reflect.Field messenger = MethodChannel.class.getDeclaredField("messenger");
        messenger.setAccessible(true);
        BinaryMessenger dart = (BinaryMessenger) messenger.get(getChannel.invoke(FlutterBridgeService.getInstance()));
        List<MethodCall> received = new ArrayList<>();
        // Records each method call the app sends on the bridge channel, in arrival order.
        dart.setDartHandler(DartSide.BRIDGE_CHANNEL, (call, result) -> received.add(call));
        try {
            // With privacy agreed and the account from setUp still saved, the splash must send
            // exactly one sendSchemeEvent call. That call must carry type NFC and a JSON string
            // with the link's did and model.
            AccountManager.setPrivacyAgreed();
            Robolectric.buildActivity(SplashActivity.class, next).setup();
            assertEquals(1, received.size());
            assertEquals("sendSchemeEvent", received.get(0).method);
            assertEquals("NFC", received.get(0).argument("type"));
            assertEquals("{\"did\":\"d1\",\"model\":\"m.vac.p1\"}", received.get(0).argument("json"));
            // After signing out, building the splash again must send nothing more, so the count
            // stays at one.
            AccountStore.saveOAuthBean(null);
            Robolectric.buildActivity(SplashActivity.class, next).setup();
            assertEquals(1, received.size());
        } finally {
            // The finally block makes this DartSide.main call on the same messenger run even when
            // an assertion above fails.
            DartSide.main(dart, "main", Collections.emptyList());
        }
    }

    /**
     * An online master device with a bindDomain, and a deviceInfo holding a video feature and a
     * popup object. Both the video-entry and power-action tests load it.
     */
    private static final String ROBOT = "{\"code\":0,\"success\":true,\"data\":{\"page\":{\"records\":[{\"did\":\"d1\",\"model\":\"m.vac\","
            + "\"customName\":\"Kitchen robot\",\"master\":true,\"online\":true,\"bindDomain\":\"eu.iot.invalid\","
            + "\"deviceInfo\":{\"feature\":\"video\",\"popup\":{}}}]}}}";

    /**
     * Waits for exactly one row, then returns it laid out so that its buttons can be clicked.
     */
    private View homeRow(MainActivity main) throws Exception {
        RecyclerView devices = main.findViewById(R.id.rv_device);
        waitFor(() -> devices.getAdapter().getItemCount() == 1);
        return laidOut(devices).getChildAt(0);
    }

    @Test
    public void theHomeTabsVideoEntryDownloadsThePluginThenOpensItOnItsVideoPage() throws Exception {
        // The video entry's chain is served in order of use: device attributes, then SDK info and
        // its archive, then plug-in info and its archive. Each info reply points at a path on this
        // same server, where pluginZip bytes are served.
        server.reply("POST", "/mivaro-user-iot/device/list", 200, ROBOT);
        server.reply("POST", "/mivaro-user-iot/iot/attributes/get", 200,
                "{\"code\":0,\"success\":true,\"data\":{\"prop.s_video_config\":\"{\\\"privacyAuthed\\\":true}\"}}");
        server.reply("GET", "/mivaro-app/plugin/sdk", 200, "{\"code\":0,\"success\":true,\"data\":{\"version\":2,\"url\":\"/files/sdk.zip\"}}");
        server.reply("GET", "/files/sdk.zip", 200, pluginZip());
        server.reply("GET", "/mivaro-app/plugin/info", 200, "{\"code\":0,\"success\":true,\"data\":{\"version\":5,\"url\":\"/files/vac.zip\"}}");
        server.reply("GET", "/files/vac.zip", 200, pluginZip());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Discarding the activities that setup started means that peekNextStartedActivity below
        // only sees what the video click starts.
        shadowOf(main).clearNextStartedActivities(); // the phone-state permission prompt
        homeRow(main).findViewById(R.id.iv_video).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);

        // The started screen must be PreRNActivity with device_id d1 and isFromVideo set, and the
        // device plug-in archive must have been fetched.
        Intent plugin = shadowOf(main).getNextStartedActivity();
        assertEquals(PreRNActivity.class.getName(), plugin.getComponent().getClassName());
        assertEquals("d1", plugin.getStringExtra("device_id"));
        assertTrue(plugin.getBooleanExtra("isFromVideo", false));
        assertTrue(server.received().stream().anyMatch(r -> r.path.equals("/files/vac.zip")));
    }

    @Test
    public void theHomeTabsPowerActionEndsTheMonitorThenSendsThePowerAction() throws Exception {
        server.reply("POST", "/mivaro-user-iot/device/list", 200, ROBOT);
        server.reply("POST", "/mivaro-user-iot/iot/-eu/action", 200, "{\"code\":0,\"success\":true,\"data\":{\"result\":{\"did\":\"d1\"}}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        homeRow(main).findViewById(R.id.iv_power).performClick();
        // The click must produce exactly two action requests. The filter runs again on every poll,
        // so the wait ends once both have arrived.
        waitFor(() -> server.received().stream().filter(r -> r.path.endsWith("/action")).count() == 2);

        // Bodies are collected in the order the server received them, so the monitor action (siid
        // 10001) must come before the one with siid 2 and aiid 1.
        List<String> actions = new ArrayList<>();
        server.received().stream().filter(r -> r.path.endsWith("/action")).forEach(r -> actions.add(r.body));
        assertTrue(actions.get(0), actions.get(0).contains("\"siid\":10001") && actions.get(0).contains("monitor"));
        assertTrue(actions.get(1), actions.get(1).contains("\"siid\":2") && actions.get(1).contains("\"aiid\":1"));
    }

    @Test
    public void pullingTheHomeListAfterAFullPageReloadsTheFirstPage() throws Exception {
        // Builds ten records, d0 to d9, with a comma before every record except the first; the
        // test treats these ten as a full page.
        StringBuilder records = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            records.append(i == 0 ? "" : ",").append("{\"did\":\"d").append(i).append("\",\"model\":\"m.vac\"}");
        }
        server.reply("POST", "/mivaro-user-iot/device/list", 200,
                "{\"code\":0,\"success\":true,\"data\":{\"page\":{\"records\":[" + records + "]}}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView devices = main.findViewById(R.id.rv_device);
        waitFor(() -> devices.getAdapter().getItemCount() == 10);

        SmartRefreshLayout pull = main.findViewById(R.id.srl_device);
        // autoRefresh starts pull-to-refresh from code. The test then waits for a second list
        // request and for the layout to return to the None state.
        pull.autoRefresh();
        waitFor(() -> server.received().stream().filter(r -> r.path.endsWith("/device/list")).count() == 2);
        waitFor(() -> pull.getState() == RefreshState.None);

        // The list must still show ten rows rather than twenty, and the second request must ask
        // for current 0, which means the first page again rather than the next.
        assertEquals(10, devices.getAdapter().getItemCount());
        String body = server.received().stream().filter(r -> r.path.endsWith("/device/list")).skip(1).findFirst().get().body;
        assertTrue(body, body.contains("\"current\":0"));
    }

    /**
     * A single master device d1 without a bindDomain, shared by the share, rename and widget
     * tests.
     */
    private static final String CARD = "{\"code\":0,\"success\":true,\"data\":{\"page\":{\"records\":["
            + "{\"did\":\"d1\",\"model\":\"m.vac\",\"customName\":\"Kitchen robot\",\"master\":true}]}}}";

    @Test
    public void aCardsShareOpensTheShareScreenForItsDevice() throws Exception {
        server.reply("POST", "/mivaro-user-iot/device/list", 200, CARD);
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // Index 0 is share, and the screen it starts must be ShareDeviceActivity with extra did
        // d1.
        tapCardMenuRow(main, 0);
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(ShareDeviceActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("d1", share.getStringExtra("did"));
    }

    @Test
    public void aCardsRenameSendsTheNewNameAndTheCardShowsIt() throws Exception {
        server.reply("POST", "/mivaro-user-iot/device/list", 200, CARD);
        server.reply("POST", "/mivaro-user-iot/device/rename", 200, "{\"code\":0,\"success\":true,\"data\":true}");
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        View card = tapCardMenuRow(main, 1);
        // Index 1 opens a rename popup. The name typed into it has spaces around it, and both the
        // card and the rename body must show it trimmed to Hall robot.
        View edit = latestPopup(main).getContentView();
        ((EditText) edit.findViewById(R.id.et_input)).setText(" Hall robot ");
        edit.findViewById(R.id.tv_positive).performClick();

        TextView name = card.findViewById(R.id.tv_device_name);
        waitFor(() -> name.getText().toString().equals("Hall robot"));
        StandInServer.Received rename = server.received().stream()
                .filter(r -> r.path.equals("/mivaro-user-iot/device/rename")).findFirst().get();
        assertTrue(rename.body, rename.body.contains("\"deviceCustomName\":\"Hall robot\"") && rename.body.contains("\"did\":\"d1\""));
    }

    /** A card's action for an online device shows the online icon again once its work ends. */
    @Test
    public void aCardsActionKeepsTheOnlineLookAfterItsWorkEnds() {
        // Going online, starting work and then ending it must leave the monitor icon built from
        // ic_device_clean. Robolectric's getCreatedFromResId reports which resource a drawable was
        // loaded from.
        DeviceOperationView action = new DeviceOperationView(LocalApplication.getInstance());
        action.setDeviceOnLine(true);
        action.setDeviceWorking(true);
        action.setDeviceWorking(false);
        ImageView icon = action.findViewById(R.id.iv_device_monitor);
        assertEquals(R.drawable.ic_device_clean, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theSignedInMainScreenRegistersThePushTokenAndRefreshesItOnANewOne() throws Exception {
        server.reply("POST", "/mivaro-user/push/token/register", 200, "{\"code\":0,\"success\":true,\"data\":true}");
        server.reply("POST", "/mivaro-user/push/token/refresh", 200, "{\"code\":0,\"success\":true,\"data\":true}");
        // isSupport returns true and register does nothing, so this provider's only job is to hand
        // over its token when asked.
        MixPushClient.INSTANCE.addPlatformProvider(new BaseMixPushProvider() { // a channel that has issued "tok-1"
            @Override public String getPlatformName() { return "TEST"; }
            @Override public void register(Context context) { }
            @Override public void unRegister(Context context) { }
            @Override public boolean isSupport(Context context) { return true; }
            @Override public void getDeviceToken(Context context, Function1<? super String, Unit> callback) { callback.invoke("tok-1"); }
        });
        // The client is registered before MainActivity2 is built. Starting the screen must then
        // send a register request carrying tok-1 and the uid u1 from setUp.
        MixPushClient.INSTANCE.register(LocalApplication.getInstance());
        Robolectric.buildActivity(MainActivity2.class).setup();
        waitFor(() -> server.received().stream().anyMatch(r -> r.path.equals("/mivaro-user/push/token/register")));
        StandInServer.Received register = server.received().stream()
                .filter(r -> r.path.equals("/mivaro-user/push/token/register")).findFirst().get();
        assertTrue(register.body, register.body.contains("\"deviceToken\":\"tok-1\"") && register.body.contains("\"uid\":\"u1\""));

        // Reporting a new token through the client's callback for the same TEST channel must lead
        // to a refresh request.
        MixPushClient.INSTANCE.getOnNewPushTokenCallback().onNewToken("TEST", "tok-2");
        waitFor(() -> server.received().stream().anyMatch(r -> r.path.equals("/mivaro-user/push/token/refresh")));
    }

    @Test
    public void theLoadedDeviceListFiltersTheMessageTabAndReconcilesTheWidgets() throws Exception {
        // An in-memory Room database, allowed on the main thread so the test can query the widget
        // table directly, is handed to the widget cache helper.
        AppDatabase db = Room.inMemoryDatabaseBuilder(LocalApplication.getInstance(), AppDatabase.class).allowMainThreadQueries().build();
        AppWidgetCacheHelper.INSTANCE.useDatabase(db);
        // Creates a small-light widget in Robolectric's widget manager and stores a row that ties
        // it to device d2, user u1 and the current region.
        int widget = shadowOf(AppWidgetManager.getInstance(LocalApplication.getInstance())).createWidget(
                DeviceAppWidgetSmallLightProvider.class, com.mivaro.smartlife.widget.R.layout.layout_appwidget_default_small);
        AppWidgetInfoEntity row = new AppWidgetInfoEntity();
        row.setAppWidgetId(widget);
        row.setAppWidgetType(AppWidgetEnum.WIDGET_SMALL_LIGHT.getCode());
        row.setUid("u1");
        row.setDid("d2");
        row.setDomain(AreaManager.INSTANCE.getRegion());
        db.appWidgetInfoDao().replaceAll(Collections.singletonList(row));
        // The device list holds only d1, while the message reply lists both d1 and d2 with unread
        // messages.
        server.reply("POST", "/mivaro-user-iot/device/list", 200, CARD);
        server.reply("GET", "/mivaro-user-iot/message/devices", 200, "{\"code\":0,\"success\":true,\"data\":["
                + "{\"deviceId\":\"d1\",\"deviceName\":\"Kitchen robot\",\"unread\":1},{\"deviceId\":\"d2\",\"deviceName\":\"Gone\",\"unread\":1}]}");

        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // Unlike the plain idle in waitFor, idling for a duration also advances Robolectric's
        // clock by 50 ms on each poll, so delayed posts get a chance to run.
        waitFor(() -> {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS); // the reconcile's own short delay
            List<AppWidgetInfoEntity> rows = db.appWidgetInfoDao().queryByWidgetId(widget);
            return rows.size() == 1 && rows.get(0).getDid().equals("d1"); // d2's row gone; the only device takes the widget
        });
        // The message tab must end up with one entry even though the reply names two devices; d2
        // is not in the loaded device list.
        main.findViewById(R.id.iv_message).performClick();
        Fragment messages = tabOf(shadowOf(main).getNextStartedActivity(), MessageActivity.class);
        waitFor(() -> {
            // On early polls the list or its adapter may not exist yet, hence the null checks
            // before counting.
            RecyclerView list = messages.getView().findViewById(R.id.rv_fragment_device_notification);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
    }

    /** A plug-in archive (SDK or plug-in) holding just the bundle. */
    public static byte[] pluginZip() throws Exception {
        // Writes a single entry named RnPathHelper.BUNDLE_NAME with a short text body into an
        // in-memory zip. Closing the stream through try-with-resources writes the zip's central
        // directory before the bytes are read.
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(bytes)) {
            out.putNextEntry(new java.util.zip.ZipEntry(RnPathHelper.BUNDLE_NAME));
            out.write("/* bundle */".getBytes());
            out.closeEntry();
        }
        return bytes.toByteArray();
    }
}
