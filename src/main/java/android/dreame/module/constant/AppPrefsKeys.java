package android.dreame.module.constant;

import android.dreame.module.config.ConfigKeys;

/** Preference file names. */
public final class AppPrefsKeys {
    /** The developer options' file: the React Native debug settings. */
    public static final String SP_NAME = ConfigKeys.DEBUG_SP_NAME;

    /**
     * The same file as Constants.RN_FILE; both alias ConfigKeys.DEBUG_SP_NAME.
     */
    private AppPrefsKeys() {
    }
}
