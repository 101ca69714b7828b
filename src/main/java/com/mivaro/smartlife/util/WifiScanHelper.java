package com.mivaro.smartlife.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans for Wi-Fi networks through the system's WifiManager: one scan every interval until the
 * timeout, each round's results handed to the callback, then onFinish. Also tells the network the
 * phone is on.
 */
public class WifiScanHelper {

    public interface ScanCallback {
        void onResult(List<ScanResult> scanResults);

        void onFinish();
    }

    @SuppressLint("StaticFieldLeak")
    private static WifiScanHelper instance;

    private WifiManager wifiManager;
    /**
     * Rounds and both callbacks always run on the main thread, whichever thread starts the scan.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable round;

    private WifiScanHelper(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static synchronized WifiScanHelper getInstance(Context context) {
        if (instance == null) {
            instance = new WifiScanHelper(context);
        } else {
            // The application's own WifiManager (a new application, as each test starts, has another).
            instance.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }
        return instance;
    }

    /** Scans every intervalMs milliseconds for timeoutSeconds seconds. */
    @SuppressWarnings("deprecation")
    public void startScan(int intervalMs, int timeoutSeconds, ScanCallback callback) {
        // A new scan cancels the pending round of the previous one, whose callback then gets no
        // onFinish.
        stopScan();
        // The 1000L keeps the sum in long. For example, 10 seconds gives end = now + 10000 ms.
        long end = SystemClock.elapsedRealtime() + timeoutSeconds * 1000L;
        round = new Runnable() {
            @Override
            public void run() {
                // Scanning is asynchronous, so the results reported here are those of the last
                // finished scan, not this one.
                wifiManager.startScan();
                callback.onResult(getScanResults());
                if (round != this) return; // stopped, or another scan begun, from the callback
                // With a 2000 ms interval and 10 s, rounds run at 0, 2, 4, 6 and 8 s, and onFinish
                // follows the 8 s round. The first round always runs, even with a zero timeout.
                if (SystemClock.elapsedRealtime() + intervalMs < end) {
                    handler.postDelayed(this, intervalMs);
                } else {
                    // Cleared before onFinish, so a scan started from onFinish is not wiped out.
                    round = null;
                    callback.onFinish();
                }
            }
        };
        // Posted rather than run, so the first round comes after startScan returns.
        handler.post(round);
    }

    /** The last scan's networks, without duplicates and hidden (nameless) ones. */
    @SuppressLint("MissingPermission")
    public List<ScanResult> getScanResults() {
        List<ScanResult> results = new ArrayList<>();
        // Keeps the first result for each name, in the system's order.
        List<String> seen = new ArrayList<>();
        List<ScanResult> scanned = wifiManager.getScanResults();
        if (scanned == null) return results;
        for (ScanResult result : scanned) {
            if (result.SSID == null || result.SSID.isEmpty() || seen.contains(result.SSID)) continue;
            seen.add(result.SSID);
            results.add(result);
        }
        return results;
    }

    /** The SSID of the network the phone is on, without quotes; empty when none. */
    public String getConnectedSsid() {
        WifiInfo info = wifiManager.getConnectionInfo();
        // The system puts quotes around a UTF-8 SSID.
        String ssid = info == null || info.getSSID() == null ? "" : info.getSSID().replace("\"", "");
        // This is the system's text for an unknown network.
        return "<unknown ssid>".equals(ssid) ? "" : ssid;
    }

    public void stopScan() {
        if (round != null) {
            handler.removeCallbacks(round);
            round = null;
        }
    }

    /**
     * Only stops the rounds. The instance and its WifiManager stay.
     */
    public void release() {
        stopScan();
    }
}
