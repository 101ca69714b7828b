/*
 * Exposes two fixed flags through one shared instance; the private constructor leaves INSTANCE as
 * the only way to reach the getters, which always return these constants.
 */
package android.dreame.module.manager;

import org.jetbrains.annotations.NotNull;

public final class DebugManager {

    private static final boolean enableHttpProxy = false;

    private static final boolean enableCheckPluginMd5 = true;

    public final boolean getEnableHttpProxy() {
        return enableHttpProxy;
    }
    public final boolean getEnableCheckPluginMd5() {
        return enableCheckPluginMd5;
    }


    private DebugManager() {
    }

    @NotNull
    public static final DebugManager INSTANCE = new DebugManager();
}
