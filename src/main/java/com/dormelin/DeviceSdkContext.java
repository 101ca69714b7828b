package com.dormelin;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Holds the application context for the player side of the camera SDK. The context is set by the
 * SDK's init; until then it is null.
 */
public class DeviceSdkContext {
    private static final DeviceSdkContext INSTANCE = new DeviceSdkContext();
    private Context context;

    public static DeviceSdkContext getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Only the application context is kept, so this singleton never holds an Activity. A null
        // context throws here.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /** True for a debuggable build of the host app. */
    public boolean isDebug() {
        // False before init, since there is no context to ask.
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
