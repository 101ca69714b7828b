package com.mivaro.smartlife.account2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocaleManager;
import android.content.Intent;
import android.dreame.module.LocalApplication;
import android.dreame.module.account.AccountStore;
import android.dreame.module.bean.LanguageBean;
import android.dreame.module.bean.OAuthBean;
import android.dreame.module.util.SpUtils;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.standin.StandInServer;
import com.mivaro.smartlife.ui.activity.SelectLanguageActivity;
import com.mivaro.smartlife.ui.activity.SetNickNameActivity;
import com.mivaro.smartlife.widget.PromptEditLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private final StandInServer server = new StandInServer();

    @Before
    public void setUp() throws Exception {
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

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The screens drop taps within 800 ms (wall clock) of the last one. */
    private static void clickAfterDebounce(View view) throws InterruptedException {
        Thread.sleep(850);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T start(Class<T> type, Intent extras) {
        return Robolectric.buildActivity(type, extras.setClass(LocalApplication.getInstance(), type)).setup().get();
    }

    @Test
    public void nicknameIsRenamedAndAnEmptyNameIsRefused() throws Exception {
        server.reply("POST", "/mivaro-user/user/update", 200,
                "{\"code\":0,\"success\":true,\"data\":{\"uid\":\"u1\",\"name\":\"Ada\"}}");
        SetNickNameActivity activity = start(SetNickNameActivity.class,
                new Intent().putExtra("nickname", "Old").putExtra("is_first", false));
        PromptEditLayout name = activity.findViewById(R.id.et_nick_name);

        name.getEditText().setText("");
        clickAfterDebounce(activity.findViewById(R.id.btn_confirm));
        assertTrue(server.received().isEmpty());
        assertFalse(activity.isFinishing());

        name.getEditText().setText("Ada");
        clickAfterDebounce(activity.findViewById(R.id.btn_confirm));
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals("{\"name\":\"Ada\"}", server.received().get(0).body);
    }

    private static LanguageBean language(String tag, String country, boolean selected) {
        LanguageBean bean = new LanguageBean();
        bean.setLangTag(tag);
        bean.setCountry(country);
        bean.setDisplayLang(tag);
        bean.setSelected(selected);
        return bean;
    }

    @Test
    public void choosingALanguageSendsItAndTheAppFollows() throws Exception {
        server.reply("POST", "/mivaro-user/user/update", 200,
                "{\"code\":0,\"success\":true,\"data\":{\"uid\":\"u1\"}}");
        ArrayList<LanguageBean> list = new ArrayList<>();
        list.add(language("default", "", true));
        list.add(language("en", "", false));
        list.add(language("zh", "TW", false));
        SelectLanguageActivity activity = start(SelectLanguageActivity.class,
                new Intent().putParcelableArrayListExtra("languageBeanList", list));
        RecyclerView rv = activity.findViewById(R.id.rv_language);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);

        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals("{\"lang\":\"zh-TW\"}", server.received().get(0).body);
        LocaleManager locales = LocalApplication.getInstance().getSystemService(LocaleManager.class);
        assertEquals("zh-TW", locales.getApplicationLocales().toLanguageTags());
    }
}
