package android.dreame.module;

import android.app.Application;

import android.dreame.module.manager.AccountManager;
import android.dreame.module.util.ActivityUtil;

import java.util.Locale;

/**
 * The base Application of the app: holds the process-wide instance that the modules reach through
 * {@link #getInstance()} (Kotlin callers) or {@link #b()} (the fragments of the base module).
 */
public class LocalApplication extends Application {

    /** Debug build: switches on verbose HTTP logging and the developer screens. */
    public static boolean isDebug = false;

    private static LocalApplication instance;

    public static LocalApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else runs, so getInstance() returns null only until this onCreate
        // has started.
        instance = this;
        // From here on ActivityUtil sees the lifecycle of every activity this process creates.
        registerActivityLifecycleCallbacks(ActivityUtil.getInstance());
    }

    /** The language of the app's current locale, as the servers expect it ("en", "zh", ...). */
    public String getLanguage() {
        // The first entry of the list is the user's preferred locale; getLocales() needs API 24.
        Locale locale = getResources().getConfiguration().getLocales().get(0);
        return locale.getLanguage();
    }

    /** The tenant of the signed-in account (sent as the Tenant-Id header). */
    public String getTenantId() {
        return AccountManager.getAccount().getTenant_id();
    }
}
