package android.dreame.module.manager;

import android.content.Context;
import android.content.res.Resources;
import android.dreame.module.util.SpUtils;
import android.text.TextUtils;

import java.util.Locale;

/** The language the app runs in, as the servers and the screens compare it: a language code ("en", "zh"). */
public final class DeviceTokenProvider {

    private DeviceTokenProvider() {
    }

    /** The language code of the context's current locale, e.g. "de". */
    public static String getLanguage(Context context) {
        return locale(context).getLanguage();
    }

    /** The device's own locale, whatever language the app shows. */
    public static Locale getSystemLocale() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    /** The home whose devices the home tab lists (stored under "home_id"); null, all the user's devices, when none is stored. */
    public static String getHomeId(Context context) {
        String homeId = (String) SpUtils.get(context, "home_id", "");
        return TextUtils.isEmpty(homeId) ? null : homeId;
    }

    private static Locale locale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }
}
