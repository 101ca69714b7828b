package android.dreame.module.manager;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.dreame.module.bean.LanguageBean;
import android.dreame.module.util.FileUtils;
import android.dreame.module.util.GsonUtils;
import android.dreame.module.util.SpUtils;
import android.text.TextUtils;
import android.util.Pair;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/** The language the app runs in, as the servers and the screens compare it: a language code ("en", "zh"). */
public final class DeviceTokenProvider {

    private DeviceTokenProvider() {
    }

    /** The language code of the context's current locale, e.g. "de". */
    public static String getLanguage(Context context) {
        // Reads the context's configuration, not the system's, so the result can differ from
        // getSystemLocale.
        return locale(context).getLanguage();
    }

    /** The language and country the screen shows, e.g. ("zh", "TW"). */
    public static Pair<String, String> getLanguagePair(Activity activity) {
        Locale locale = locale(activity);
        return new Pair<>(locale.getLanguage(), locale.getCountry());
    }

    /**
     * The entry of the bundled language list (assets/language.json) for the language the screen
     * shows: the one of the same country, else the first of the same language; a language not in the
     * list gets an entry named by the locale itself.
     */
    public static LanguageBean getCurrentLanguage(Activity activity) {
        Locale locale = locale(activity);
        List<LanguageBean> languages = null;
        try {
            // An unreadable file leaves the list null, so every locale ends up with the made-up
            // entry below.
            languages = GsonUtils.parseLists(FileUtils.readFile(activity, "language.json"), LanguageBean.class);
        } catch (IOException ignored) {
        }
        LanguageBean sameLanguage = null;
        for (LanguageBean language : languages == null ? List.<LanguageBean>of() : languages) {
            if (TextUtils.equals(locale.getLanguage(), language.getLangTag())) {
                // An exact country returns at once. Otherwise the first entry of the same language
                // is kept, so for zh-HK with entries zh-CN then zh-TW, zh-CN is chosen.
                if (TextUtils.equals(locale.getCountry(), language.getCountry())) {
                    return language;
                }
                if (sameLanguage == null) {
                    sameLanguage = language;
                }
            }
        }
        if (sameLanguage == null) {
            sameLanguage = new LanguageBean();
            sameLanguage.setLangTag(locale.getLanguage());
            sameLanguage.setCountry(locale.getCountry());
            // The language's name in that language itself, e.g. "Deutsch" for de.
            sameLanguage.setDisplayLang(locale.getDisplayLanguage(locale));
        }
        return sameLanguage;
    }

    /** The device's own locale, whatever language the app shows. */
    public static Locale getSystemLocale() {
        // Uses the system resources, so a per-app language does not change it.
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    /** The home whose devices the home tab lists (stored under "home_id"); null, all the user's devices, when none is stored. */
    public static String getHomeId(Context context) {
        // A stored empty string counts as no home.
        String homeId = (String) SpUtils.get(context, "home_id", "");
        return TextUtils.isEmpty(homeId) ? null : homeId;
    }

    private static Locale locale(Context context) {
        // Only the first locale of the context's list is used.
        return context.getResources().getConfiguration().getLocales().get(0);
    }
}
