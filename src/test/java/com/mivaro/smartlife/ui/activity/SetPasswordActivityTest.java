/*
 * Checks the set-password screen with a saved access token and a server whose base URL is written
 * to net_base_url. When both fields match, the confirm click must POST the two passwords and
 * finish the activity. When they differ, the screen stays open, sends nothing and shows the
 * pwd_different toast.
 */
package com.mivaro.smartlife.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.dreame.module.LocalApplication;
import android.dreame.module.account.AccountStore;
import android.dreame.module.bean.OAuthBean;
import android.dreame.module.util.SpUtils;
import android.os.Looper;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.standin.StandInServer;
import com.mivaro.smartlife.widget.PromptEditLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetPasswordActivityTest {
    private final StandInServer server = new StandInServer();

    /**
     * The base URL and the token are saved before any activity is built, so the screen's request
     * goes to the server and carries an account.
     */
    @Before
    public void setUp() throws Exception {
        SpUtils.put(LocalApplication.getInstance(), "net_base_url", server.start(0));
        OAuthBean oauth = new OAuthBean();
        oauth.setAccess_token("token-1");
        AccountStore.saveOAuthBean(oauth);
    }

    @After
    public void tearDown() {
        server.stop();
        // Clearing the OAuth bean means later tests in the same process start logged out.
        AccountStore.saveOAuthBean(null);
    }

    /**
     * Both tests go through this helper, so the only difference between them is the pair of
     * passwords.
     */
    private static void fill(SetPasswordActivity activity, String pwd, String confirm) {
        ((PromptEditLayout) activity.findViewById(R.id.et_pwd)).getEditText().setText(pwd);
        ((PromptEditLayout) activity.findViewById(R.id.et_confirm_pwd)).getEditText().setText(confirm);
        activity.findViewById(R.id.tv_fragment_set_pwd_confirm).performClick();
    }

    @Test
    public void matchingPasswordsAreSentAndTheScreenCloses() throws Exception {
        server.reply("POST", "/mivaro-user/user/settingPassword", 200, "{\"code\":0,\"success\":true,\"data\":true}");
        SetPasswordActivity activity = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();

        fill(activity, "abcd1234", "abcd1234");
        // Polls for up to about 2 seconds: 100 rounds of 20 ms, idling the main looper after each
        // sleep.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        // The match is on the exact JSON text, so field order counts. Both passwords are sent as
        // typed, not through signPassword.
        assertEquals("{\"newPassword\":\"abcd1234\",\"confirmPassword\":\"abcd1234\"}",
                server.received().get(0).body);
    }

    @Test
    public void differentPasswordsAreRefusedWithoutARequest() {
        SetPasswordActivity activity = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();

        fill(activity, "abcd1234", "abcd12345");
        // One idle pass is enough because the refusal is expected without any network round trip.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        assertTrue(server.received().isEmpty());
        assertEquals(activity.getString(R.string.pwd_different), ShadowToast.getTextOfLatestToast());
    }
}
