/*
 * Stand-in for the vivo push SDK (com.vivo.push, a vendor AAR not served here). This host is no
 * vivo device, so push is unsupported: switches and token requests answer with a failure code.
 */
package com.vivo.push.ups;

import android.content.Context;

public class VUpsManager {
    private static final int CODE_NOT_SUPPORTED = 101;
    private static final VUpsManager INSTANCE = new VUpsManager();

    public static VUpsManager getInstance() {
        return INSTANCE;
    }

    public void turnOnPush(Context context, UPSTurnCallback callback) {
        callback.onResult(new CodeResult(CODE_NOT_SUPPORTED));
    }

    public void registerToken(Context context, String appId, String appKey, String appSecret, UPSRegisterCallback callback) {
        callback.onResult(new TokenResult(CODE_NOT_SUPPORTED, null));
    }
}
