/*
 * Checks email sign-up. The test fills mail, password and confirmation, ticks iv_cb and presses
 * btn_reg. The register endpoint replies with token fields, which must leave the account logged in
 * and open MainActivity2. The request body must carry the email and the password's signPassword
 * digest.
 */
package com.mivaro.smartlife.ui2.login.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.dreame.module.LocalApplication;
import android.dreame.module.account.AccountStore;
import android.dreame.module.manager.AccountManager;
import android.dreame.module.util.SpUtils;

import com.mivaro.hacklibrary.HackJniHelper;
import com.mivaro.smartlife.R;
import com.mivaro.smartlife.standin.StandInServer;
import com.mivaro.smartlife.ui.activity.main.MainActivity2;
import com.mivaro.smartlife.widget.PromptEditLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class EmailRegisterActivityTest {
    private final StandInServer server = new StandInServer();

    @After
    public void tearDown() {
        server.stop();
        AccountStore.saveOAuthBean(null);
    }

    @Test
    public void signUpByEmailSignsInAndOpensTheMainScreen() throws Exception {
        // The token fields sit inside data, so a successful registration also signs the user in
        // without a separate token call.
        server.reply("POST", "/mivaro-user/user/register", 200,
                "{\"code\":0,\"success\":true,\"data\":{\"access_token\":\"t2\",\"uid\":\"u2\",\"tenant_id\":\"000000\"}}");
        SpUtils.put(LocalApplication.getInstance(), "net_base_url", server.start(0));
        EmailRegisterActivity activity = Robolectric.buildActivity(EmailRegisterActivity.class).setup().get();
        ((PromptEditLayout) activity.findViewById(R.id.et_mail)).getEditText().setText("bo@example.com");
        ((PromptEditLayout) activity.findViewById(R.id.et_mail_pwd)).getEditText().setText("secret123");
        ((PromptEditLayout) activity.findViewById(R.id.et_mail_confirm_pwd)).getEditText().setText("secret123");
        // iv_cb must be clicked before btn_reg, as on the login screens.
        activity.findViewById(R.id.iv_cb).performClick();
        activity.findViewById(R.id.btn_reg).performClick();
        for (int i = 0; i < 500 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(MainActivity2.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Only the register reply supplied a token, so being logged in proves that reply was
        // stored.
        assertTrue(AccountManager.isLoggedIn());
        String body = server.received().get(0).body;
        assertTrue(body, body.contains("\"email\":\"bo@example.com\""));
        // The password is sent as its signPassword digest, not as typed.
        assertTrue(body, body.contains("\"password\":\"" + HackJniHelper.signPassword("secret123") + "\""));
    }
}
