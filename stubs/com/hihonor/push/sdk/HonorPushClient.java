/*
 * Stand-in for the Honor push SDK (com.hihonor.push.sdk, not served here). This host is no Honor
 * device, so the client reports push unsupported and a token request fails.
 */
package com.hihonor.push.sdk;

import android.content.Context;
import android.os.Build;

public class HonorPushClient {
    private static final HonorPushClient INSTANCE = new HonorPushClient();
    private static final int ERROR_NOT_SUPPORTED = 8001002;
    private Context context;

    public static HonorPushClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean autoInitToken) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    /** Push runs only on Honor devices. */
    public boolean checkSupportHonorPush(Context context) {
        return "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public void getPushToken(HonorPushCallback<String> callback) {
        callback.onFailure(ERROR_NOT_SUPPORTED, context == null ? "not initialised" : "push service not reachable");
    }
}
