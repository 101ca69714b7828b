/*
 * Stand-in for the Huawei HMS push SDK (not served here). This host has no HMS Core, so HMS reports
 * itself unavailable and a token request fails with an ApiException.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service base HMS delivers messages and tokens to; the callbacks do nothing by default. */
public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    public void onTokenError(Exception e) {
    }

    public void onDeletedMessages() {
    }

    public void onMessageDelivered(String msgId, Exception e) {
    }

    public void onMessageSent(String msgId) {
    }

    public void onSendError(String msgId, Exception e) {
    }
}
