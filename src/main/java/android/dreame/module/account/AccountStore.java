/*
 * Caches the signed-in OAuth reply in a static field and mirrors it as Gson JSON in a private
 * preferences file. getCurrentUser fills the cache from disk on its first use, and saveOAuthBean
 * replaces both copies, with null meaning sign-out. Both methods lock the class, so the cache and
 * the file change together.
 */
package android.dreame.module.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.dreame.module.LocalApplication;
import android.dreame.module.bean.OAuthBean;
import android.text.TextUtils;

import com.google.gson.Gson;

/**
 * Keeps the signed-in account (the OAuth reply) in the app's preferences, so that it outlives the
 * process.
 */
public class AccountStore {

    private static final String SP_NAME = "account_store";
    private static final String KEY_OAUTH = "oauth_bean";

    /**
     * The in-memory copy. It stays null until it is loaded, and after a sign-out, so the next
     * getCurrentUser call reads the preferences again.
     */
    private static OAuthBean current;

    private static SharedPreferences prefs() {
        return LocalApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized OAuthBean getCurrentUser() {
        if (current == null) {
            String json = prefs().getString(KEY_OAUTH, null);
            // A missing or empty value leaves current null, so callers get null when no account is
            // stored.
            if (!TextUtils.isEmpty(json)) {
                current = new Gson().fromJson(json, OAuthBean.class);
            }
        }
        return current;
    }

    public static synchronized void saveOAuthBean(OAuthBean bean) {
        current = bean;
        if (bean == null) {
            // apply writes to disk in the background, but current is already set above, so reads
            // in this process see the change at once.
            prefs().edit().remove(KEY_OAUTH).apply();
        } else {
            prefs().edit().putString(KEY_OAUTH, new Gson().toJson(bean)).apply();
        }
    }
}
