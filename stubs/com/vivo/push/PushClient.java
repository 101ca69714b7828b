/*
 * Stand-in for the vivo push SDK (com.vivo.push, a vendor AAR not served here). This host is no
 * vivo device, so push is unsupported: switches and token requests answer with a failure code.
 */
package com.vivo.push;

import android.content.Context;
import android.os.Build;

import com.vivo.push.listener.IPushQueryActionListener;

public class PushClient {
    static final int CODE_NOT_SUPPORTED = 101;
    private static PushClient instance;
    private PushConfig config;

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        return instance;
    }

    public void initialize(PushConfig config) {
        if (config == null || !config.agreePrivacyStatement) {
            throw new IllegalStateException("privacy statement not agreed");
        }
        this.config = config;
    }

    public boolean isSupport() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public void turnOnPush(IPushActionListener listener) {
        listener.onStateChanged(CODE_NOT_SUPPORTED);
    }

    public void getRegId(IPushQueryActionListener listener) {
        listener.onFail(CODE_NOT_SUPPORTED);
    }
}
