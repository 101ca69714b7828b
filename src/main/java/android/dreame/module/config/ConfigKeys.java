package android.dreame.module.config;

/** Preference file names of the debug settings. */
public final class ConfigKeys {
    /**
     * The React Native debug settings (debug_http_host): React Native's own developer settings
     * file, the package's default preferences, so its dev support finds the host there.
     */
    public static final String DEBUG_SP_NAME = "com.mivaro.smartlife_preferences";

    /**
     * Holds constants only; the private constructor stops instances.
     */
    private ConfigKeys() {
    }
}
