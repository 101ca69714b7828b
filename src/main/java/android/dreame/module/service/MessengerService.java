package android.dreame.module.service;

import android.app.Service;
import android.content.Intent;
import android.dreame.module.manager.AccountManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

/**
 * The main process's side of the plug-in process's link (bound with action
 * "com.mivaro.server.action"): a {@link #MSG_GET_ACCOUNT} message is answered to its replyTo with
 * the signed-in account and profile as JSON ("account", "userInfo").
 */
public class MessengerService extends Service {
    public static final int MSG_GET_ACCOUNT = 1;

    /**
     * The main looper handles requests one at a time and reads AccountManager on the main thread.
     */
    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Other message kinds, and requests without a replyTo, have nowhere to be answered and
            // fall through to the default handling.
            if (msg.what != MSG_GET_ACCOUNT || msg.replyTo == null) {
                super.handleMessage(msg);
                return;
            }
            Gson gson = new Gson();
            Bundle data = new Bundle();
            // Gson writes a null account or profile as the string "null", so the asker always
            // receives both keys.
            data.putString("account", gson.toJson(AccountManager.getAccount()));
            data.putString("userInfo", gson.toJson(AccountManager.getUserInfo()));
            // The reply reuses MSG_GET_ACCOUNT as its what, so the asker can tell it apart from
            // other replies.
            Message reply = Message.obtain(null, MSG_GET_ACCOUNT);
            reply.setData(data);
            try {
                msg.replyTo.send(reply);
            } catch (RemoteException e) {
                // the asking process is gone
            }
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }
}
