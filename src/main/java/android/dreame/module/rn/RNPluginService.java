/*
 * Cache-clearing requests reach this service in two ways. The receiver handles broadcasts only
 * while the service is alive: it is registered in onCreate and removed in onDestroy. A start
 * intent carrying the clear_cache flag also clears everything. Each request is handed straight to
 * RnCacheManager.
 */
package android.dreame.module.rn;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.dreame.module.rn.load.RnCacheManager;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * Clears the plug-ins' caches in the plug-in process: on start with "clear_cache", and while it
 * runs on the broadcasts {@link #ACTION_CLEAR_CACHE} (all) and {@link #ACTION_DELETE_CACHE} (one
 * device, extra "deviceId", sent after its plug-in was installed).
 */
public class RNPluginService extends Service {
    public static final String ACTION_CLEAR_CACHE = "com.mivaro.smartlife.action.plugin.clearcache";
    public static final String ACTION_DELETE_CACHE = "com.mivaro.smartlife.action.plugin.deleteCache";

    /**
     * Runs on the main thread for each matching broadcast. Any other action does nothing.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_CLEAR_CACHE.equals(intent.getAction())) {
                RnCacheManager.clearAllCache();
            } else if (ACTION_DELETE_CACHE.equals(intent.getAction())) {
                String deviceId = intent.getStringExtra("deviceId");
                // An empty id would make the per-device path the cache root itself, so it is
                // skipped.
                if (!TextUtils.isEmpty(deviceId)) {
                    RnCacheManager.clearCache(deviceId);
                }
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(ACTION_CLEAR_CACHE);
        filter.addAction(ACTION_DELETE_CACHE);
        // Not exported, so only broadcasts from this app's own package reach the receiver.
        ContextCompat.registerReceiver(this, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is null-checked before its flag is read. Without the flag, starting the
        // service only keeps the receiver alive.
        if (intent != null && intent.getBooleanExtra("clear_cache", false)) {
            RnCacheManager.clearAllCache();
        }
        // If the process is killed, the service is not recreated until a new start request
        // arrives.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is start-only and offers no binding.
        return null;
    }
}
