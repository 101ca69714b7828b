/*
 * Covers sign-in through a third-party provider. A token reply with code 10014 and a uuid/source
 * pair must send the user to BindThirdPartyActivity with those values. In
 * ExistedAccountBindActivity, typing an account and password must post a token form that carries
 * the social uuid and source, then open MainActivity2. Each test polls the main looper until an
 * activity start is recorded, then checks the form body the server received.
 */
package com.mivaro.smartlife.ui2.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.dreame.module.LocalApplication;
import android.dreame.module.util.SpUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.standin.StandInServer;
import com.mivaro.smartlife.ui2.login.login.AccountLoginActivity;
import com.mivaro.smartlife.ui.activity.main.MainActivity2;
import com.mivaro.smartlife.ui2.login.thirdparty.BindThirdPartyActivity;
import com.mivaro.smartlife.ui2.login.thirdparty.ExistedAccountBindActivity;
import com.mivaro.smartlife.widget.PromptEditLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {
    private final StandInServer server = new StandInServer();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aThirdPartyAccountWithNoLinkedAccountGoesToBinding() throws Exception {
        // HTTP 400 with code 10014 is treated as an account that is not linked. The data object
        // supplies the uuid and source that binding needs.
        server.reply("POST", "/mivaro-auth/oauth/token", 400,
                "{\"code\":10014,\"msg\":\"not linked\",\"data\":{\"uuid\":\"g-42\",\"source\":\"GOOGLE_APP\"}}");
        SpUtils.put(LocalApplication.getInstance(), "net_base_url", server.start(0));
        AccountLoginActivity activity = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();

        // Google sign-in is a stand-in here: it reports itself unavailable.
        activity.findViewById(R.id.iv_cb).performClick();
        activity.findViewById(R.id.ll_google_login).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        // Nothing reaches the server during the provider step. The only request in this test comes
        // from onAuthSuccess.
        assertTrue(server.received().isEmpty());

        // The provider's answer, as its SDK hands it on.
        activity.onAuthSuccess(BaseThirdPartyLoginActivity.GOOGLE, "auth-code-1");
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below can
        // still take it.
        for (int i = 0; i < 500 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BindThirdPartyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g-42", next.getStringExtra("uuid"));
        assertEquals("GOOGLE_APP", next.getStringExtra("oauthSource"));
        String form = server.received().get(0).body;
        // The token request is form-encoded: grant_type=social together with the code handed to
        // onAuthSuccess.
        assertTrue(form, form.contains("grant_type=social") && form.contains("code=auth-code-1"));
    }

    /** Types as a keyboard does, one letter at a time at the cursor. */
    private static void type(PromptEditLayout field, String text) {
        InputConnection keyboard = field.getEditText().onCreateInputConnection(new EditorInfo());
        for (char c : text.toCharArray()) {
            // A newCursorPosition of 1 puts the cursor after each committed letter. Idling after
            // every letter lets the field's listeners run before the next one arrives.
            keyboard.commitText(String.valueOf(c), 1);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void anExistingAccountIsBoundAndOpensTheMainScreen() throws Exception {
        // A 200 token reply with access_token and uid counts as a successful bind and login.
        server.reply("POST", "/mivaro-auth/oauth/token", 200, "{\"access_token\":\"t1\",\"uid\":\"u1\"}");
        SpUtils.put(LocalApplication.getInstance(), "net_base_url", server.start(0));
        ExistedAccountBindActivity activity = Robolectric.buildActivity(ExistedAccountBindActivity.class,
                new Intent().putExtra("oauthSource", "GOOGLE_APP").putExtra("uuid", "g-42")).setup().get();
        PromptEditLayout account = activity.findViewById(R.id.et_username);

        type(account, "ada@example.com");
        type(activity.findViewById(R.id.et_pwd), "secret12");
        // Confirms that typing one letter at a time kept the text intact and in order.
        assertEquals("ada@example.com", account.getEditText().getText().toString());
        activity.findViewById(R.id.btn_login).performClick();
        for (int i = 0; i < 500 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(MainActivity2.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        String form = server.received().get(0).body;
        // Form encoding turns the @ into %40. socialUUid and source carry the intent's uuid and
        // oauthSource.
        assertTrue(form, form.contains("username=ada%40example.com") && form.contains("socialUUid=g-42")
                && form.contains("source=GOOGLE_APP"));
    }
}
