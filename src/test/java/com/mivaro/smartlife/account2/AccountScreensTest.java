/*
 * These Robolectric tests drive the account screens against a StandInServer. Its base address is
 * saved as "net_base_url" before each test, and an OAuth bean with token-1 for uid u1 is stored so
 * the screens act as logged in. Each test registers canned replies by method and path, starts a
 * screen with its extras through start, taps through clickAfterDebounce, and uses waitFor until
 * the screen finishes, opens another activity or sends a request. Assertions read
 * server.received() by index in arrival order, for paths and exact JSON bodies, and read the
 * shadow activity for the next started Intent. Confirm dialogs are popups reached through the
 * latest popup window's tv_positive button.
 */
package com.mivaro.smartlife.account2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocaleManager;
import android.content.Intent;
import android.dreame.module.LocalApplication;
import android.dreame.module.account.AccountStore;
import android.dreame.module.bean.LanguageBean;
import android.dreame.module.bean.OAuthBean;
import android.dreame.module.bean.UserInfoBean;
import android.dreame.module.manager.AccountManager;
import android.dreame.module.util.SpUtils;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.service.push.PushAliasManager;
import com.mivaro.smartlife.standin.StandInServer;
import com.mivaro.smartlife.ui.activity.AccountSettingActivity;
import com.mivaro.smartlife.ui.activity.LogoffAccountActivity;
import com.mivaro.smartlife.ui.activity.SelectLanguageActivity;
import com.mivaro.smartlife.ui.activity.SetNickNameActivity;
import com.mivaro.smartlife.ui.activity.setemail.BindOrChangeEmailActivity;
import com.mivaro.smartlife.ui.activity.setphone.BindOrChagePhoneActivity;
import com.mivaro.smartlife.ui.activity.main.mine.MineActivity;
import com.mivaro.smartlife.ui.activity.setphone.ManagePhoneActivity;
import com.mivaro.smartlife.ui.activity.setphone.UnBindPhoneActivity;
import com.mivaro.smartlife.ui2.login.LoginActivity;
import com.mivaro.smartlife.ui2.login.thirdparty.ManageThirdPartyActivity;
import com.mivaro.smartlife.widget.PromptEditLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private final StandInServer server = new StandInServer();

    @Before
    public void setUp() throws Exception {
        // start(0) returns the base address the requests go to, and it is stored before any screen
        // is built.
        SpUtils.put(LocalApplication.getInstance(), "net_base_url", server.start(0));
        OAuthBean oauth = new OAuthBean();
        oauth.setAccess_token("token-1");
        oauth.setUid("u1");
        AccountStore.saveOAuthBean(oauth);
    }

    @After
    public void tearDown() {
        server.stop();
        AccountStore.saveOAuthBean(null);
    }

    /**
     * Runs up to 150 rounds of a 20 ms sleep and a main-looper idle (about 3 s). On timeout it
     * returns quietly, so each caller checks the condition afterwards itself.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The screens drop taps within 800 ms (wall clock) of the last one. */
    private static void clickAfterDebounce(View view) throws InterruptedException {
        // The sleep is unconditional, 50 ms past the drop window, so even a screen's first tap
        // goes through. Idling afterwards runs the work the click posted.
        Thread.sleep(850);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T start(Class<T> type, Intent extras) {
        // setClass fills in the component on the caller's Intent, so tests only supply extras.
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(type, extras.setClass(LocalApplication.getInstance(), type)).setup().get();
    }

    @Test
    public void nicknameIsRenamedAndAnEmptyNameIsRefused() throws Exception {
        server.reply("POST", "/mivaro-user/user/update", 200,
                "{\"code\":0,\"success\":true,\"data\":{\"uid\":\"u1\",\"name\":\"Ada\"}}");
        SetNickNameActivity activity = start(SetNickNameActivity.class,
                new Intent().putExtra("nickname", "Old").putExtra("is_first", false));
        PromptEditLayout name = activity.findViewById(R.id.et_nick_name);

        // With an empty name, the confirm tap must send nothing and leave the screen open.
        name.getEditText().setText("");
        clickAfterDebounce(activity.findViewById(R.id.btn_confirm));
        assertTrue(server.received().isEmpty());
        assertFalse(activity.isFinishing());

        name.getEditText().setText("Ada");
        clickAfterDebounce(activity.findViewById(R.id.btn_confirm));
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        // After "Ada", the update body must be exactly {"name":"Ada"}.
        assertEquals("{\"name\":\"Ada\"}", server.received().get(0).body);
    }

    private static LanguageBean language(String tag, String country, boolean selected) {
        LanguageBean bean = new LanguageBean();
        bean.setLangTag(tag);
        bean.setCountry(country);
        // The display text is set to the tag itself; the tests never read it.
        bean.setDisplayLang(tag);
        bean.setSelected(selected);
        return bean;
    }

    @Test
    public void choosingALanguageSendsItAndTheAppFollows() throws Exception {
        server.reply("POST", "/mivaro-user/user/update", 200,
                "{\"code\":0,\"success\":true,\"data\":{\"uid\":\"u1\"}}");
        ArrayList<LanguageBean> list = new ArrayList<>();
        // The list order is default, en, zh/TW, so adapter position 2 is the zh/TW row.
        list.add(language("default", "", true));
        list.add(language("en", "", false));
        list.add(language("zh", "TW", false));
        SelectLanguageActivity activity = start(SelectLanguageActivity.class,
                new Intent().putParcelableArrayListExtra("languageBeanList", list));
        RecyclerView rv = activity.findViewById(R.id.rv_language);
        // Until measured and laid out, the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition would return null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);

        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        // Tag and country are sent joined by a hyphen: "zh" and "TW" give "zh-TW".
        assertEquals("{\"lang\":\"zh-TW\"}", server.received().get(0).body);
        LocaleManager locales = LocalApplication.getInstance().getSystemService(LocaleManager.class);
        // The app's locales in LocaleManager must now be zh-TW as well, not only the server
        // record.
        assertEquals("zh-TW", locales.getApplicationLocales().toLanguageTags());
    }

    /**
     * peekNextStartedActivity leaves the queue as it is while waiting; getNextStartedActivity
     * removes the Intent, so the next call sees the following one.
     */
    private static Intent nextStarted(Activity activity) throws InterruptedException {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void accountSettingOpensPhoneManagementOrEmailBindingByWhatIsBound() throws Exception {
        server.reply("GET", "/mivaro-user/user/info", 200,
                "{\"code\":0,\"success\":true,\"data\":{\"uid\":\"u1\",\"phone\":\"13800000000\",\"phoneCode\":\"86\"}}");
        AccountSettingActivity activity = start(AccountSettingActivity.class, new Intent());
        TextView phoneRow = activity.findViewById(R.id.ll_phone).findViewById(R.id.tv_content);
        // The phone row is filled from the user/info reply. Waiting for it first means the tap
        // happens once the screen knows a phone is bound.
        waitFor(() -> "13800000000".contentEquals(phoneRow.getText()));
        assertEquals("13800000000", phoneRow.getText().toString());

        clickAfterDebounce(activity.findViewById(R.id.ll_phone));
        Intent phone = nextStarted(activity);
        assertEquals(ManagePhoneActivity.class.getName(), phone.getComponent().getClassName());
        assertEquals("13800000000", phone.getStringExtra("param_phone"));

        clickAfterDebounce(activity.findViewById(R.id.ll_email));
        // The reply has no email, so the email row must lead to the email binding screen.
        assertEquals(BindOrChangeEmailActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void theEmailManagementChangeRowOpensTheEmailChangeScreen() throws Exception {
        ManagePhoneActivity activity = start(ManagePhoneActivity.class,
                new Intent().putExtra("param_type", "type_email").putExtra("param_email", "ada@example.com"));

        // With param_type "type_email", the change row must open the email screen with isChange
        // true.
        clickAfterDebounce(activity.findViewById(R.id.ll_change_phone));

        Intent next = nextStarted(activity);
        assertEquals(BindOrChangeEmailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isChange", false));
    }

    @Test
    public void thePasswordRowOpensNothingWhileTheAccountIsUnknown() throws Exception {
        // The info request fails with 500. The wait only ensures it was sent, and the later tap
        // must then start no activity.
        server.reply("GET", "/mivaro-user/user/info", 500, "{\"code\":500,\"success\":false,\"msg\":\"busy\"}");
        AccountSettingActivity activity = start(AccountSettingActivity.class, new Intent());
        waitFor(() -> !server.received().isEmpty());

        clickAfterDebounce(activity.findViewById(R.id.ll_password));

        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anEmailIsBoundThroughItsCodeStep() throws Exception {
        // The codeKey k1 from this first reply must appear in both later request bodies.
        server.reply("POST", "/mivaro-user/user/email/code", 200,
                "{\"code\":0,\"success\":true,\"data\":{\"codeKey\":\"k1\",\"interval\":60}}");
        server.reply("POST", "/mivaro-user/user/email/verify", 200, "{\"code\":0,\"success\":true}");
        server.reply("POST", "/mivaro-user/user/account/change", 200,
                "{\"code\":0,\"success\":true,\"data\":{\"uid\":\"u1\",\"email\":\"ada@example.com\"}}");
        BindOrChangeEmailActivity activity = start(BindOrChangeEmailActivity.class, new Intent());
        PromptEditLayout email = activity.findViewById(R.id.prompt_email);
        PromptEditLayout code = activity.findViewById(R.id.prompt_code);

        email.getEditText().setText("ada@example.com");
        code.getRightButton().performClick();
        // The test takes the send-code button turning disabled as the sign that the code step has
        // finished.
        waitFor(() -> !code.getRightButton().isEnabled());
        code.getEditText().setText("123456");
        clickAfterDebounce(activity.findViewById(R.id.btn_bind));

        assertEquals(AccountSettingActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals("/mivaro-user/user/email/code", server.received().get(0).path);
        // Index 1 is the verify call with codeKey, code and email. Index 2 is the account change,
        // which carries the codeKey and email but not the code.
        assertEquals("{\"codeKey\":\"k1\",\"code\":\"123456\",\"email\":\"ada@example.com\"}", server.received().get(1).body);
        assertEquals("{\"codeKey\":\"k1\",\"email\":\"ada@example.com\"}", server.received().get(2).body);
    }

    @Test
    public void aPhoneIsBoundThroughItsSmsStep() throws Exception {
        server.reply("POST", "/mivaro-auth/sms/send", 200,
                "{\"code\":0,\"success\":true,\"data\":{\"codeKey\":\"k2\",\"interval\":60}}");
        server.reply("POST", "/mivaro-user/user/sms/verify", 200, "{\"code\":0,\"success\":true}");
        server.reply("POST", "/mivaro-user/user/account/change", 200,
                "{\"code\":0,\"success\":true,\"data\":{\"uid\":\"u1\"}}");
        BindOrChagePhoneActivity activity = start(BindOrChagePhoneActivity.class,
                new Intent().putExtra("param_type", "type_phone"));
        PromptEditLayout phone = activity.findViewById(R.id.prompt_phone);
        PromptEditLayout code = activity.findViewById(R.id.prompt_code);

        phone.getEditText().setText("5550001234");
        // The phone flow sends its SMS under /mivaro-auth, and its verify call goes under
        // /mivaro-user (index 1).
        clickAfterDebounce(code.getRightButton());
        waitFor(() -> !code.getRightButton().isEnabled());
        code.getEditText().setText("1234");
        clickAfterDebounce(activity.findViewById(R.id.btn_bind));

        assertEquals(AccountSettingActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertEquals("/mivaro-user/user/sms/verify", server.received().get(1).path);
        String change = server.received().get(2).body;
        // Only codeKey k2 and phoneNum are checked, by contains, so other fields in the change
        // body do not affect the test.
        assertTrue(change, change.contains("\"codeKey\":\"k2\"") && change.contains("\"phoneNum\":\"5550001234\""));
    }

    @Test
    public void unbindingAPhoneSendsTheCodeToThatPhone() throws Exception {
        server.reply("POST", "/mivaro-auth/sms/send", 200,
                "{\"code\":0,\"success\":true,\"data\":{\"codeKey\":\"k3\",\"interval\":60}}");
        // The code must go to the phone and country code passed in as extras: 13800000000 and 86.
        UnBindPhoneActivity activity = start(UnBindPhoneActivity.class, new Intent().putExtra("param_phone", "13800000000")
                .putExtra("param_phone_code", "86").putExtra("param_email", "ada@example.com"));

        clickAfterDebounce(activity.<PromptEditLayout>findViewById(R.id.prompt_code).getRightButton());
        waitFor(() -> !server.received().isEmpty());

        assertEquals("/mivaro-auth/sms/send", server.received().get(0).path);
        String body = server.received().get(0).body;
        assertTrue(body, body.contains("\"phone\":\"13800000000\"") && body.contains("\"phoneCode\":\"86\""));
    }

    @Test
    public void loggingOffEndsAtLoginWithTheAccountCleared() throws Exception {
        server.reply("GET", "/mivaro-user/user/misc", 200, "{\"code\":0,\"success\":true}");
        UserInfoBean profile = new UserInfoBean();
        profile.setUid("u1");
        // The profile is saved as the mine tab would have it. After logoff, both the login state
        // and this profile must be gone.
        AccountManager.saveUserInfo(profile); // as the "mine" tab keeps it
        LogoffAccountActivity activity = start(LogoffAccountActivity.class, new Intent());

        clickAfterDebounce(activity.findViewById(R.id.btn_logoff));
        // Confirms the logoff in the popup dialog, then expects the login screen and the misc
        // request.
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_positive).performClick();

        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertFalse(AccountManager.isLoggedIn());
        assertNull(AccountManager.getUserInfo());
        assertEquals("/mivaro-user/user/misc", server.received().get(0).path);
    }

    @Test
    public void aThirdPartyAccountIsUnbound() throws Exception {
        server.reply("GET", "/mivaro-user/social/list", 200,
                "{\"code\":0,\"success\":true,\"data\":[{\"id\":\"s1\",\"source\":\"WECHAT_OPEN\",\"uid\":\"u1\"}]}");
        server.reply("POST", "/mivaro-user/social/unbind", 200, "{\"code\":0,\"success\":true,\"data\":true}");
        ManageThirdPartyActivity activity = start(ManageThirdPartyActivity.class, new Intent());
        RecyclerView rv = activity.findViewById(R.id.recyclerview);
        // The adapter fills from the social/list reply, so the list is laid out only once it has
        // an item.
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);

        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_setting).performClick();
        // Idling lets the confirm popup show before the latest popup window is read.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_positive).performClick();
        // social/list is also among received requests, so the unbind request is found by path, not
        // by index.
        waitFor(() -> server.received().stream().anyMatch(r -> r.path.equals("/mivaro-user/social/unbind")));

        String body = server.received().stream().filter(r -> r.path.equals("/mivaro-user/social/unbind"))
                .findFirst().get().body;
        // A sign field must be present; its value is not checked.
        assertTrue(body, body.contains("\"id\":\"s1\"") && body.contains("\"source\":\"WECHAT_OPEN\"")
                && body.contains("\"sign\""));
    }

    @Test
    public void signingOutFromTheMineTabSendsThePushLogoutAndEndsAtLogin() throws Exception {
        server.reply("POST", "/mivaro-user/push/token/logout", 200, "{\"code\":0,\"success\":true,\"data\":true}");
        server.reply("GET", "/mivaro-user/user/api", 200, "{\"code\":0,\"success\":true}");
        // As the privacy screen starts push: Umeng is the channel here, with no app key, so it issues no token.
        PushAliasManager.Companion.initPush(LocalApplication.getInstance(), Collections.emptyMap());
        MineActivity mine = start(MineActivity.class, new Intent());

        clickAfterDebounce(mine.findViewById(R.id.ll_logout));
        shadowOf(mine.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_positive).performClick();

        assertEquals(LoginActivity.class.getName(), nextStarted(mine).getComponent().getClassName());
        assertFalse(AccountManager.isLoggedIn());
        // anyMatch is used because other requests may arrive before or after the push logout.
        assertTrue(server.received().stream().anyMatch(r -> r.path.equals("/mivaro-user/push/token/logout")));
    }
}
