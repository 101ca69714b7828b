package com.mivaro.smartlife.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.dreame.module.LocalApplication;
import android.dreame.module.account.AccountStore;
import android.dreame.module.bean.OAuthBean;
import android.dreame.module.manager.AccountManager;
import android.dreame.module.util.SpUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.standin.StandInServer;
import com.mivaro.smartlife.ui.activity.SplashActivity;
import com.mivaro.smartlife.ui.activity.main.MainActivity2;
import com.mivaro.smartlife.ui.activity.main.message.MessageActivity;
import com.mivaro.smartlife.ui.activity.main.mine.MineActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs under Robolectric against a StandInServer that answers the app's network calls. Covers the
 * path from the splash screen to the main screen, signed in and signed out.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own server. tearDown
     * stops it.
     */
    private final StandInServer server = new StandInServer();

    @After
    public void tearDown() {
        server.stop();
        // Clears the account saved by logIn. thePlusMenuOpensTheMessageScreen expects the
        // signed-out login button, so the stored account has to be reset after every test.
        AccountStore.saveOAuthBean(null);
    }

    private static void logIn() {
        OAuthBean account = new OAuthBean();
        account.setAccess_token("token-1");
        account.setUid("u1");
        AccountStore.saveOAuthBean(account);
    }

    @Test
    public void splashOpensTheMainScreenWhichListsTheUsersDevices() throws Exception {
        server.reply("POST", "/mivaro-user-iot/device/list", 200,
                "{\"code\":0,\"success\":true,\"data\":{\"page\":{\"records\":["
                        + "{\"did\":\"d1\",\"model\":\"m.vac\",\"customName\":\"Kitchen robot\",\"online\":true}]}}}");
        server.reply("GET", "/mivaro-user-iot/message/stat", 200,
                "{\"code\":0,\"success\":true,\"data\":{\"shareUnread\":2}}");
        SpUtils.put(LocalApplication.getInstance(), "net_base_url", server.start(0));
        // With privacy agreed and an account saved, the splash goes on to MainActivity2. Without
        // agreement it stays; see the last test.
        AccountManager.setPrivacyAgreed();
        logIn();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the splash screen's posted work so the next activity has been requested before it
        // is read.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity2.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Robolectric only records the started intent, so the main screen is built from that
        // intent by hand.
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class, next).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.btn_login).getVisibility());
        ViewPager2 pager = main.findViewById(R.id.viewpager2);
        View unreadMark = main.findViewById(R.id.iv_msg_info);
        // Replies come in off the main thread. This polls at most 500 times 10 ms (about 5 s),
        // draining the main looper each pass. It stops once the pager has its item and the unread
        // mark from shareUnread 2 is visible.
        for (int i = 0; i < 500 && (pager.getAdapter().getItemCount() == 0 || unreadMark.getVisibility() != View.VISIBLE); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, pager.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, unreadMark.getVisibility());
        // One more drain so the page is laid out before its size is checked.
        ShadowLooper.idleMainLooper();
        // ViewPager2's first child is its internal RecyclerView. That RecyclerView's first child
        // is the page for the single device.
        RecyclerView list = (RecyclerView) pager.getChildAt(0);
        View card = list.getChildAt(0);
        assertTrue(card.getWidth() > 0 && card.getHeight() > 0);
        TextView name = card.findViewById(R.id.tv_device_name);
        assertEquals("Kitchen robot", name.getText().toString());

        main.findViewById(R.id.iv_message).performClick();
        assertEquals(MessageActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.iv_mine).performClick();
        assertEquals(MineActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePlusMenuOpensTheMessageScreen() {
        MainActivity2 main = Robolectric.buildActivity(MainActivity2.class).setup().get();
        // With no account saved, the login button shows and the unread mark stays hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.iv_msg_info).getVisibility());
        main.findViewById(R.id.iv_add).performClick();
        ShadowLooper.idleMainLooper();
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        RecyclerView rows = popup.getContentView().findViewById(R.id.recyclerview);
        // RecyclerView adds row views only during layout. The popup's list is therefore measured
        // 600 wide, at most 900 tall, and laid out by hand.
        rows.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 600, 900);
        assertEquals(3, rows.getAdapter().getItemCount());
        // The second of the three rows is the one that opens the message screen.
        rows.getChildAt(1).performClick();
        assertEquals(MessageActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void splashStaysWhenPrivacyIsNotAgreedAndTheConsentScreenIsNotBuilt() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(splash).getNextStartedActivity();
        boolean consentBuilt;
        // The check depends on whether PrivacyPolicyActivity is present on the classpath. If it
        // is, the splash must open it. If not, the splash starts nothing and does not finish.
        try {
            Class.forName("com.mivaro.smartlife.ui.activity.PrivacyPolicyActivity");
            consentBuilt = true;
        } catch (ClassNotFoundException e) {
            consentBuilt = false;
        }
        if (consentBuilt) {
            assertEquals("com.mivaro.smartlife.ui.activity.PrivacyPolicyActivity", next.getComponent().getClassName());
        } else {
            assertEquals(null, next);
            assertFalse(splash.isFinishing());
        }
    }
}
