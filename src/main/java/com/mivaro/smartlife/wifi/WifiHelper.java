package com.mivaro.smartlife.wifi;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.List;

/**
 * Joins the device's own access point for the legacy pairing dialog: one scan, a network configuration for the
 * chosen AP, the UDP socket bound to the Wi-Fi network, and the configurations it added removed again.
 */
@SuppressWarnings("deprecation")
@SuppressLint("MissingPermission")
public class WifiHelper {
    private static final String TAG = "WifiHelper";

    public interface ScanCallback {
        void onResult(List<ScanResult> list);
    }

    private final Context context;
    private final WifiManager wifiManager;
    /**
     * Scan broadcasts and fallback deliveries both run on the main thread through this handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Ids from addNetwork, kept so removeOldConfigs removes only what this helper added.
     */
    private final List<Integer> addedNetworks = new ArrayList<>();
    private final List<BroadcastReceiver> scanReceivers = new ArrayList<>();
    private boolean released;

    public WifiHelper(Context context) {
        this.context = context.getApplicationContext();
        wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    /** Asks for a scan and hands the networks found (the last scan's, when the new one is refused) to the callback once. */
    public void startScan(ScanCallback callback) {
        if (released) return;
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // A receiver no longer in the list was already unregistered by release, so it must
                // neither unregister again nor deliver.
                if (!scanReceivers.remove(this)) return;
                context.unregisterReceiver(this);
                deliverResults(callback);
            }
        };
        scanReceivers.add(receiver);
        // Registered before the scan starts, so the broadcast of a quick scan cannot be missed.
        context.registerReceiver(receiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION), null, handler);
        // When the scan is refused, the last scan's results are delivered, posted so the callback
        // never runs inside startScan.
        if (!wifiManager.startScan()) {
            scanReceivers.remove(receiver);
            context.unregisterReceiver(receiver);
            handler.post(() -> deliverResults(callback));
        }
    }

    private void deliverResults(ScanCallback callback) {
        // Covers deliveries already dispatched when release ran; after release the callback is not
        // called.
        if (released) return;
        List<ScanResult> results = wifiManager.getScanResults();
        callback.onResult(results == null ? new ArrayList<>() : results);
    }

    /** Adds a configuration for ssid (open when password is null) and joins it; false when the system refuses. */
    public boolean connect(String ssid, String password) {
        WifiConfiguration config = new WifiConfiguration();
        // The system expects the SSID in double quotes: a network named abc is stored as "abc"
        // with the quotes.
        config.SSID = "\"" + ssid + "\"";
        if (password == null || password.isEmpty()) {
            // No key management means an open network; an empty password counts as none.
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            // Quoted, the key is read as a passphrase rather than as 64 hex digits.
            config.preSharedKey = "\"" + password + "\"";
        }
        int netId = wifiManager.addNetwork(config);
        // -1 is the system's refusal; nothing is recorded then.
        if (netId == -1) return false;
        // Recorded before enabling, so the configuration is removed later even when joining fails.
        addedNetworks.add(netId);
        return wifiManager.enableNetwork(netId, true);
    }

    /** Removes the configurations this helper added earlier. */
    public void removeOldConfigs() {
        for (Integer netId : addedNetworks) {
            wifiManager.removeNetwork(netId);
        }
        addedNetworks.clear();
    }

    /** Removes the saved configurations whose name holds name (the device's model). */
    public void removeNetwork(String name) {
        List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
        // The match is by substring, so every saved network whose quoted SSID holds name is
        // removed, not only the one joined.
        if (configs == null || name == null) return;
        for (WifiConfiguration config : configs) {
            if (config.SSID != null && config.SSID.contains(name)) {
                wifiManager.removeNetwork(config.networkId);
            }
        }
    }

    /** Sends the socket's datagrams over the Wi-Fi network (the device's AP has no internet, so it is not the default). */
    public void bindSocket(DatagramSocket socket) {
        if (socket == null) return;
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the first Wi-Fi network is used; a failed bind is logged and the socket stays on
        // the default network.
        for (Network network : connectivity.getAllNetworks()) {
            NetworkCapabilities capabilities = connectivity.getNetworkCapabilities(network);
            if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                try {
                    network.bindSocket(socket);
                } catch (IOException e) {
                    Log.w(TAG, "bindSocket: " + e);
                }
                return;
            }
        }
    }

    public void release() {
        // Added configurations stay; removeOldConfigs removes them.
        released = true;
        // Drops posted fallback deliveries; the flag above stops those already running.
        handler.removeCallbacksAndMessages(null);
        for (BroadcastReceiver receiver : scanReceivers) {
            context.unregisterReceiver(receiver);
        }
        scanReceivers.clear();
    }
}
