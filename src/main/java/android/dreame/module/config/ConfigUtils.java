package android.dreame.module.config;

import android.content.Context;
import android.dreame.module.util.SpUtils;

/**
 * The app's configured values. The product model that the feedback device list is narrowed to is
 * the setting {@code config_model}; unset (the default) it is null and every device is listed.
 */
public final class ConfigUtils {

    public static final String KEY_MODEL = "config_model";

    private ConfigUtils() {
    }

    public static String getModel(Context context) {
        Object model = SpUtils.get(context, KEY_MODEL, "");
        // An empty string and a missing value both give null. Any other stored value, of any type,
        // becomes its toString.
        return model == null || "".equals(model) ? null : model.toString();
    }
}
