/*
 * Checks the last step of the email reset. NewPasswordActivity gets the account and codeKey as
 * extras. Entering matching passwords and pressing tv_complete must post them and then start
 * AccountLoginActivity. The test also checks that the request body carries the codeKey and the new
 * password as its signPassword digest.
 */
package com.mivaro.smartlife.ui2.login.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.dreame.module.LocalApplication;
import android.dreame.module.util.SpUtils;

import com.mivaro.hacklibrary.HackJniHelper;
import com.mivaro.smartlife.R;
import com.mivaro.smartlife.standin.StandInServer;
import com.mivaro.smartlife.ui2.login.login.AccountLoginActivity;
import com.mivaro.smartlife.widget.PromptEditLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NewPasswordActivityTest {
    private final StandInServer server = new StandInServer();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void newPasswordAfterTheEmailCodeLeadsBackToSignIn() throws Exception {
        // data is null in this reply; only code and success matter for moving on.
        server.reply("POST", "/mivaro-user/password/reset/email", 200, "{\"code\":0,\"success\":true,\"data\":null}");
        SpUtils.put(LocalApplication.getInstance(), "net_base_url", server.start(0));
        // account and codeKey stand for what the earlier email-code step would pass to this
        // screen.
        Intent intent = new Intent(LocalApplication.getInstance(), NewPasswordActivity.class)
                .putExtra("account", "cy@example.com").putExtra("codeKey", "key-7");
        NewPasswordActivity activity = Robolectric.buildActivity(NewPasswordActivity.class, intent).setup().get();
        ((PromptEditLayout) activity.findViewById(R.id.et_pwd)).getEditText().setText("newpass88");
        ((PromptEditLayout) activity.findViewById(R.id.et_confirm_pwd)).getEditText().setText("newpass88");
        activity.findViewById(R.id.tv_complete).performClick();
        // Polls up to about 5 seconds until a started activity is recorded.
        for (int i = 0; i < 500 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(AccountLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        String body = server.received().get(0).body;
        assertTrue(body, body.contains("\"codeKey\":\"key-7\""));
        // Unlike settingPassword, this endpoint receives the digest from signPassword rather than
        // the typed password.
        assertTrue(body, body.contains("\"password\":\"" + HackJniHelper.signPassword("newpass88") + "\""));
    }
}
