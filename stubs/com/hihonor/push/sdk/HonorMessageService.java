/*
 * Stand-in for the Honor push SDK (com.hihonor.push.sdk, not served here). This host is no Honor
 * device, so the client reports push unsupported and a token request fails.
 */
package com.hihonor.push.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HonorMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(HonorPushDataMsg msg) {
    }

    public void onNewToken(String token) {
    }
}
