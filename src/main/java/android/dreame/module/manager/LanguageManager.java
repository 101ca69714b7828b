package android.dreame.module.manager;

import android.dreame.module.bean.LanguageBean;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

/** Sets the language the app shows, apart from the system's. */
public final class LanguageManager {

    private LanguageManager() {
    }

    /**
     * Shows the app in the given language ("zh" with country "TW" is zh-TW); null follows the
     * system language again. Open screens are recreated in it.
     */
    public static void setLanguage(@Nullable LanguageBean language) {
        if (language == null) {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList());
            return;
        }
        String tag = language.getLangTag();
        if (!TextUtils.isEmpty(language.getCountry())) {
            tag = tag + "-" + language.getCountry();
        }
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(tag));
    }
}
