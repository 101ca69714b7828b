/*
 * Holds the bound service's messenger for the whole process. Binding code passes the single
 * instance to bindService, and senders read getService. It is null before the first connection and
 * again after the service drops.
 */
package android.dreame.module.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

import androidx.annotation.Nullable;

/** The plug-in process's link to {@link MessengerService}, one for the process. */
public class MessengerServiceConnection implements ServiceConnection {
    private static final MessengerServiceConnection INSTANCE = new MessengerServiceConnection();

    /**
     * Volatile because the connection callbacks and the senders may run on different threads.
     */
    private volatile Messenger service;

    private MessengerServiceConnection() {
    }

    public static MessengerServiceConnection getInstance() {
        return INSTANCE;
    }

    /** The service's messenger while bound. */
    @Nullable
    public Messenger getService() {
        return service;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        service = new Messenger(binder);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        service = null;
    }
}
