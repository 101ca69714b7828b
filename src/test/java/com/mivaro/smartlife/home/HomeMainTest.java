package com.mivaro.smartlife.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.dreame.module.LocalApplication;
import android.dreame.module.account.AccountStore;
import android.dreame.module.bean.OAuthBean;
import android.dreame.module.util.SpUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.standin.StandInServer;
import com.mivaro.smartlife.ui.activity.AboutActivity;
import com.mivaro.smartlife.ui.activity.main.MainActivity2;
import com.mivaro.smartlife.widget.MineItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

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
}
