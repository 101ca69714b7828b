package com.mivaro.smartlife.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.dreame.module.LocalApplication;
import android.dreame.module.account.AccountStore;
import android.dreame.module.bean.OAuthBean;
import android.dreame.module.util.SpUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.common.PushHelper;
import com.mivaro.smartlife.standin.StandInServer;
import com.mivaro.smartlife.ui.activity.AboutActivity;
import com.mivaro.smartlife.ui.activity.DeviceMessageDetailListActivity;
import com.mivaro.smartlife.ui.activity.MainActivity;
import com.mivaro.smartlife.ui.activity.NFCActivity;
import com.mivaro.smartlife.ui.activity.SplashActivity;
import com.mivaro.smartlife.ui.activity.main.MainActivity2;
import com.mivaro.smartlife.ui.activity.main.message.MessageActivity;
import com.mivaro.smartlife.ui.activity.main.mine.MineActivity;
import com.mivaro.smartlife.ui.fragment.MessageFragment;
import com.mivaro.smartlife.ui.fragment.MineFragment;
import com.mivaro.smartlife.widget.MineItemView;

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

@RunWith(RobolectricTestRunner.class)
public class HomeMainTest {
    private final StandInServer server = new StandInServer();

    @Before
    public void setUp() throws Exception {
        SpUtils.put(LocalApplication.getInstance(), "net_base_url", server.start(0));
        OAuthBean account = new OAuthBean();
        account.setAccess_token("token-1");
        account.setUid("u1");
        AccountStore.saveOAuthBean(account);
    }

    @After
    public void tearDown() {
        server.stop();
        AccountStore.saveOAuthBean(null);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    private static RecyclerView laidOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, 1920);
        return view instanceof ViewPager2 ? (RecyclerView) ((ViewPager2) view).getChildAt(0) : (RecyclerView) view;
    }

    private PopupWindow latestPopup(MainActivity2 main) {
        ShadowLooper.idleMainLooper();
        return shadowOf(main.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void aCardsDeleteAsksThenSendsTheUnbindAndDropsTheCard() throws Exception {
        server.reply("POST", "/mivaro-user-iot/device/list", 200,
                "{\"code\":0,\"success\":true,\"data\":{\"page\":{\"records\":["
                        + "{\"did\":\"d1\",\"model\":\"m.vac\",\"customName\":\"Kitchen robot\",\"master\":true,\"bindDomain\":\"\"}]}}}");
        server.reply("POST", "/mivaro-user-iot/device/unbind", 200, "{\"code\":0,\"success\":true,\"data\":true}");
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        ViewPager2 pager = main.findViewById(R.id.viewpager2);
        waitFor(() -> pager.getAdapter().getItemCount() == 1);

        laidOut(pager).getChildAt(0).findViewById(R.id.iv_device_more).performClick();
        RecyclerView rows = laidOut(latestPopup(main).getContentView().findViewById(R.id.recyclerview));
        assertEquals(3, rows.getAdapter().getItemCount());
        rows.getChildAt(2).performClick();

        PopupWindow confirm = latestPopup(main);
        assertEquals(main.getString(R.string.delete_device_confirm),
                ((TextView) confirm.getContentView().findViewById(R.id.tv_content)).getText().toString());
        assertTrue(server.received().stream().noneMatch(r -> r.path.endsWith("/unbind")));
        confirm.getContentView().findViewById(R.id.tv_positive).performClick();

        waitFor(() -> pager.getAdapter().getItemCount() == 0);
        StandInServer.Received unbind = server.received().stream()
                .filter(r -> r.path.equals("/mivaro-user-iot/device/unbind")).findFirst().get();
        assertTrue(unbind.body, unbind.body.contains("\"did\":\"d1\"") && unbind.body.contains("\"type\":1")
                && unbind.body.contains("\"sign\""));
    }

    @Test
    public void aboutShowsTheVersionAndItsHiddenReportGoesToTheServer() throws Exception {
        server.reply("POST", "/mivaro-resource/log/report", 200, "{\"code\":0,\"success\":true,\"msg\":\"reported\"}");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        MineItemView version = about.findViewById(R.id.ll_version);
        assertTrue(((TextView) version.findViewById(R.id.tv_content)).getText().toString().contains("1.4.10"));

        for (int i = 0; i < 11; i++) {
            version.performClick();
        }
        ShadowLooper.idleMainLooper();
        PopupWindow info = shadowOf(about.getApplication()).getLatestPopupWindow();
        assertTrue(((TextView) info.getContentView().findViewById(R.id.tv_content)).getText().toString().contains("1.4.10"));
        waitFor(() -> server.received().stream().anyMatch(r -> r.path.equals("/mivaro-resource/log/report")));
        assertTrue(server.received().get(0).body.contains("\"type\":\"ABOUT\""));
    }

    @Test
    public void aPushClickOpensMainActivityOnItsMessageTab() {
        Application app = LocalApplication.getInstance();
        PushHelper.INSTANCE.dealClickMessage(app, "DEVICE", "{\"deviceId\":\"d1\",\"deviceName\":\"Kitchen robot\"}",
                Collections.emptyMap());
        Intent click = shadowOf(app).getNextStartedActivity();
        ResolveInfo target = app.getPackageManager().resolveActivity(click, 0);
        assertEquals(MainActivity.class.getName(), target.activityInfo.name);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, click.setClass(app, MainActivity.class)).setup().get();
        assertEquals(1, ((ViewPager2) main.findViewById(R.id.viewpager)).getCurrentItem());
        List<String> opened = new ArrayList<>();
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            opened.add(String.valueOf(next.getComponent()));
        }
        assertTrue(opened.toString(), opened.contains(
                new ComponentName(app, DeviceMessageDetailListActivity.class).toString()));
    }

    @Test
    public void theHomeTabListsTheServersDevicesAndADeleteAsksThenSendsTheUnbind() throws Exception {
        server.reply("POST", "/mivaro-user-iot/device/list", 200,
                "{\"code\":0,\"success\":true,\"data\":{\"page\":{\"records\":["
                        + "{\"did\":\"d1\",\"model\":\"m.vac\",\"customName\":\"Kitchen robot\",\"master\":true}]}}}");
        server.reply("POST", "/mivaro-user-iot/device/unbind", 200, "{\"code\":0,\"success\":true,\"data\":true}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView devices = main.findViewById(R.id.rv_device);
        waitFor(() -> devices.getAdapter().getItemCount() == 1);
        View row = laidOut(devices).getChildAt(0);
        assertEquals("Kitchen robot", ((TextView) row.findViewById(R.id.tv_device_name)).getText().toString());

        row.findViewById(R.id.fl_delete).performClick();
        PopupWindow confirm = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue(server.received().stream().noneMatch(r -> r.path.endsWith("/unbind")));
        confirm.getContentView().findViewById(R.id.tv_positive).performClick();
        waitFor(() -> server.received().stream().anyMatch(r -> r.path.equals("/mivaro-user-iot/device/unbind")
                && r.body.contains("\"did\":\"d1\"")));
    }

    private static Fragment tabOf(Intent intent, Class<? extends FragmentActivity> screen) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        FragmentActivity shell = Robolectric.buildActivity(screen, intent).setup().get();
        Fragment tab = shell.getSupportFragmentManager().findFragmentById(R.id.fcv);
        assertTrue(tab.isResumed() && tab.getView().isShown());
        return tab;
    }

    @Test
    public void mainActivity2sMessageAndMineIconsOpenScreensThatShowTheirTabs() throws Exception {
        server.reply("GET", "/mivaro-user/user/info", 200,
                "{\"code\":0,\"success\":true,\"data\":{\"uid\":\"u1\",\"name\":\"Ann\"}}");
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        main.findViewById(R.id.iv_message).performClick();
        assertTrue(tabOf(shadowOf(main).getNextStartedActivity(), MessageActivity.class) instanceof MessageFragment);

        main.findViewById(R.id.iv_mine).performClick();
        Fragment mine = tabOf(shadowOf(main).getNextStartedActivity(), MineActivity.class);
        assertTrue(mine instanceof MineFragment);
        TextView name = mine.getView().findViewById(R.id.tv_nickname);
        waitFor(() -> name.getText().toString().equals("Ann"));
    }

    @Test
    public void anNfcTagsLinkReachesNfcActivityWhichHandsItToTheSplash() {
        Application app = LocalApplication.getInstance();
        Intent tag = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED, Uri.parse("https://tag.example/d?did=d1&model=m.vac"));
        ResolveInfo target = app.getPackageManager().resolveActivity(tag, 0);
        assertEquals(NFCActivity.class.getName(), target.activityInfo.name);

        NFCActivity nfc = Robolectric.buildActivity(NFCActivity.class, tag.setClass(app, NFCActivity.class)).setup().get();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(tag.getData(), next.getData());
        assertTrue(nfc.isFinishing());
    }
}
