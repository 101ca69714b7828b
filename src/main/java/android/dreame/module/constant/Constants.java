package android.dreame.module.constant;

import android.dreame.module.config.ConfigKeys;

/** Shared constants. */
public final class Constants {
    /** The React Native settings file (debug_http_host). */
    public static final String RN_FILE = ConfigKeys.DEBUG_SP_NAME;

    /**
     * The same file as AppPrefsKeys.SP_NAME; changing ConfigKeys.DEBUG_SP_NAME moves both.
     */
    private Constants() {
    }
}
