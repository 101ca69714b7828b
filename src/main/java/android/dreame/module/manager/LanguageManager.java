package android.dreame.module.manager;

import android.app.LocaleManager;
import android.dreame.module.LocalApplication;
import android.dreame.module.bean.LanguageBean;
import android.os.Build;
import android.os.LocaleList;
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
     * system language again. The system keeps the choice and recreates open screens in it.
     */
    public static void setLanguage(@Nullable LanguageBean language) {
        // Empty tags give an empty locale list, which makes the app follow the system language.
        String tags = "";
        if (language != null) {
            tags = language.getLangTag();
            if (!TextUtils.isEmpty(language.getCountry())) {
                tags = tags + "-" + language.getCountry();
            }
        }
        // From API 33 the platform LocaleManager is used directly. Below that AppCompat applies
        // it, which reaches AppCompat activities.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            LocaleManager localeManager = LocalApplication.getInstance().getSystemService(LocaleManager.class);
            localeManager.setApplicationLocales(LocaleList.forLanguageTags(tags));
        } else {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(tags));
        }
    }
}
