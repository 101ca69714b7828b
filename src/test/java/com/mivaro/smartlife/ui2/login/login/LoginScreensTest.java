/*
 * Covers account sign-in and SMS code sending against a StandInServer whose base URL setUp saves
 * before each test. A successful token reply must log the account in and open MainActivity2, with
 * the password sent as its signPassword digest. A refused reply must show user_password_not_match
 * and start nothing. The SMS test checks that an empty phone blocks the send and marks the phone
 * field, and that a filled phone posts to sms/send and shows send_success.
 */
package com.mivaro.smartlife.ui2.login.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.dreame.module.LocalApplication;
import android.dreame.module.account.AccountStore;
import android.dreame.module.manager.AccountManager;
import android.dreame.module.util.SpUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mivaro.hacklibrary.HackJniHelper;
import com.mivaro.smartlife.R;
import com.mivaro.smartlife.standin.StandInServer;
import com.mivaro.smartlife.ui.activity.main.MainActivity2;
import com.mivaro.smartlife.widget.PromptEditLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {
    private final StandInServer server = new StandInServer();

    @Before
    public void setUp() throws Exception {
        SpUtils.put(LocalApplication.getInstance(), "net_base_url", server.start(0));
    }

    @After
    public void tearDown() {
        server.stop();
        // Clearing the saved OAuth bean keeps AccountManager.isLoggedIn false at the start of the
        // next test.
        AccountStore.saveOAuthBean(null);
    }

    /**
     * Same polling as elsewhere: up to 500 rounds of 10 ms, idling the main looper each time, and
     * returning on timeout without failing.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Sets the whole text at once, unlike the keyboard-style typing used for the bind screen.
     */
    private static void type(Activity activity, int id, String text) {
        ((PromptEditLayout) activity.findViewById(id)).getEditText().setText(text);
    }

    /**
     * Fills the form, clicks iv_cb and presses login. It returns straight away, so each caller
     * must wait for its own outcome.
     */
    private AccountLoginActivity signIn() {
        AccountLoginActivity activity = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        type(activity, R.id.et_username, "ann@example.com");
        type(activity, R.id.et_pwd, "secret123");
        activity.findViewById(R.id.iv_cb).performClick();
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void accountLoginKeepsTheAccountAndOpensTheMainScreen() throws Exception {
        server.reply("POST", "/mivaro-auth/oauth/token", 200,
                "{\"access_token\":\"t1\",\"refresh_token\":\"r1\",\"uid\":\"u1\",\"tenant_id\":\"000000\"}");
        AccountLoginActivity activity = signIn();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        assertEquals(MainActivity2.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The login state comes from the token reply alone; no further request is scripted.
        assertTrue(AccountManager.isLoggedIn());
        String form = server.received().get(0).body;
        assertTrue(form, form.contains("grant_type=password"));
        assertTrue(form, form.contains("username=ann%40example.com"));
        // The password travels as HackJniHelper.signPassword of the typed text, never as typed.
        // The username is form-encoded.
        assertTrue(form, form.contains("password=" + HackJniHelper.signPassword("secret123")));
    }

    @Test
    public void refusedLoginShowsWhyAndStays() throws Exception {
        // HTTP 400 with code 20101 must map to the user_password_not_match message, not a generic
        // failure.
        server.reply("POST", "/mivaro-auth/oauth/token", 400, "{\"code\":20101,\"msg\":\"bad password\"}");
        AccountLoginActivity activity = signIn();
        String expected = activity.getString(R.string.user_password_not_match);
        // The wait is for this exact toast text, since an earlier toast could otherwise satisfy a
        // plain non-null check.
        waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(expected, ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returns null when nothing was started, so the screen stayed put.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(AccountManager.isLoggedIn());
    }

    @Test
    public void smsLoginChecksThePhoneThenSendsTheCode() throws Exception {
        server.reply("POST", "/mivaro-auth/sms/send", 200,
                "{\"code\":0,\"success\":true,\"data\":{\"codeKey\":\"k1\",\"interval\":60}}");
        PhoneLoginActivity activity = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        PromptEditLayout phone = activity.findViewById(R.id.prompt_phone);
        PromptEditLayout code = activity.findViewById(R.id.prompt_code);

        // Pressing send with an empty phone must not reach the server. The phone field's
        // tv_message turns color_hint_red instead.
        code.getRightButton().performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(server.received().isEmpty());
        assertEquals(ContextCompat.getColor(activity, R.color.color_hint_red),
                ((TextView) phone.findViewById(R.id.tv_message)).getCurrentTextColor());

        // A fresh activity is built so the first attempt's error state does not carry over into
        // the sending case.
        activity = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        ((PromptEditLayout) activity.findViewById(R.id.prompt_phone)).getEditText().setText("13800138000");
        ((PromptEditLayout) activity.findViewById(R.id.prompt_code)).getRightButton().performClick();
        String sent = activity.getString(R.string.send_success);
        waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(sent, ShadowToast.getTextOfLatestToast());
        assertEquals("/mivaro-auth/sms/send", server.received().get(0).path);
        // The SMS request body is JSON carrying the phone as typed.
        assertTrue(server.received().get(0).body.contains("\"phone\":\"13800138000\""));
    }
}
