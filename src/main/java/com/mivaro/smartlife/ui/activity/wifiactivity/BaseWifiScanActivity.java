/*
 * Drives Wi-Fi scanning for nearby device hotspots and ties it to the activity lifecycle. onResume
 * marks the activity resumed and registers for network callbacks, then either calls scanWifiDevice
 * or asks the user to turn on location. scanWifiDevice passes subclass gates, then checks location
 * permissions and requests them at most once while no request is pending and none was permanently
 * denied. startScan hands the interval and timeout to the shared helper. Its callback keeps only
 * 2.4 GHz networks with a fixed SSID prefix and passes them to the abstract hooks. The scanning
 * flag blocks overlapping scans and is cleared by onFinish or stopScan.
 */
package com.mivaro.smartlife.ui.activity.wifiactivity;

import android.Manifest;
import android.content.Intent;
import android.dreame.module.base.mvvm.BaseViewModel;
import android.dreame.module.base.mvvm.MVVMBaseActivity;
import android.dreame.module.util.LocationUtils;
import android.dreame.module.util.LogUtils;
import android.net.Network;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.mivaro.android.netlibrary.NetStateManager;
import com.mivaro.android.netlibrary.core.NetType;
import com.mivaro.module.res.BottomConfirmDialog;
import com.mivaro.smartlife.R;
import com.mivaro.smartlife.util.DeviceStateHelper;
import com.mivaro.smartlife.util.WifiScanHelper;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 连接扫描wiFi基础类
 */
public abstract class BaseWifiScanActivity<T extends BaseViewModel> extends MVVMBaseActivity<T> {

    public static final int MAX_SCAN_REQUEST_CODE = 0x7f;
    private static final String TAG = BaseWifiScanActivity.class.getSimpleName();

    protected WifiScanHelper wifiScanner;
    protected BottomConfirmDialog confirmDialog;
    private BottomConfirmDialog locationDialog;
    protected static final int DEFAULT_SCAN_TIMEOUT = 120;
    protected static final int DEFAULT_SCAN_INTERVAL = 500;
    /**
     * Read only when startScan starts a scan, so a subclass must change these before that call for
     * them to take effect.
     */
    protected int scanTimeout = DEFAULT_SCAN_TIMEOUT;
    protected int scanInterval = DEFAULT_SCAN_INTERVAL;
    //权限被永久拒绝后不再自动申请
    private int deniedCount = 0;
    /**
     * Set just before a permission request and cleared in both request callbacks, so a second
     * dialog cannot open while one is pending.
     */
    private boolean requestingPermission = false;

    /**
     * True between onResume and onPause; startScan and scanRunnable do nothing while it is false.
     */
    protected boolean resumed = false;
    protected boolean scanning = false;//目前是否在扫描
    /**
     * Volatile so a write from another thread is seen by isScanEnabled inside scanWifiDevice.
     */
    protected volatile boolean scanEnabled = true;

    private String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    @Override
    public void initData() {
        super.initData();
        checkPermissions(locationPermissions);//初始化时检测权限
    }

    /**
     * Never requests anything; when all permissions are held it also calls startScan, which can
     * still return early if a scan is running or the activity is not resumed.
     */
    protected boolean checkPermissions(String... permissions) {//true已经拥有所有权限
        if (XXPermissions.isGranted(this, permissions)) {
            LogUtils.log(TAG, "isGrantedPermission: ");
            startScan();
            return true;
        }
        return false;
    }


    /**
     * Checks resumed at run time, so a delayed run that lands after onPause does not scan.
     */
    protected Runnable scanRunnable = () -> {//wifi 扫描逻辑
        if (resumed) {
            scanWifiDevice();
        }
    };

    protected enum ScanStep {
        STEP_START, STEP_SUCCESS, STEP_FAILED
    }

    /**
     * The scanning flag is set before onScanStarted, so a call back into startScan from that hook
     * returns at the guard.
     */
    private void startScan() {
        if (wifiScanner == null) {
            wifiScanner = WifiScanHelper.getInstance(this);
        }
        if (scanning) {
            return;
        }
        if (!resumed) return;
        scanning = true;
        onScanStarted();
        LogUtils.log(TAG, "onScanWifiStart: ");

        wifiScanner.startScan(scanInterval, scanTimeout, new WifiScanHelper.ScanCallback() {
            @Override
            public void onResult(List<ScanResult> scanResults) {//扫描到wifi列表结果
                Log.v(TAG, "onWifiResult: ");
                List<ScanResult> filterList = new ArrayList<ScanResult>();
                for (ScanResult result : scanResults) {
                    int frequency = result.frequency;
                    // Open bounds on both sides: 2412 MHz (channel 1) passes, while 5180 MHz fails
                    // and is dropped.
                    boolean freq24 = frequency > 2400 && frequency < 2500;
                    if (result.SSID.startsWith("mivaro-vacuum-") && freq24) {
                        // ScanResult.timestamp is microseconds since boot, so dividing by 1000
                        // gives milliseconds comparable to elapsedRealtime. For example, a
                        // timestamp of 5,000,000,000 gives 5,000,000, and an elapsedRealtime of
                        // 5,003,000 logs an age of 3000 ms; the age is only logged.
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        long i = result.timestamp / 1000;
                        long l = elapsedRealtime - i;
                        Log.v(TAG, "onWifiResult: 设备时间过长" + result.SSID + " " + l);
                        filterList.add(result);
                    }
                }
                // Called even when nothing matched, in which case the subclass receives an empty
                // list.
                onScanResult(filterList);
            }

            @Override
            public void onFinish() {//结束
                Log.i(TAG, "onScanWifiFinish: ");
                // Cleared before onScanFinished, so the subclass can start a new scan from that
                // hook.
                scanning = false;
                onScanFinished();
            }
        });
    }

    protected abstract void onScanStarted();//开始扫描

    protected abstract void onScanResult(List<ScanResult> scanResults);//扫描结果

    protected abstract void onScanFinished();//扫描结束


    public boolean isScanEnabled() {
        return this.scanEnabled;
    }

    private void showLocationDialog() {
        // Returns early if the dialog is already showing, so repeated resumes do not stack
        // dialogs; the confirm button opens the system location settings.
        if (locationDialog != null && locationDialog.isShowing()) return;
        locationDialog = new BottomConfirmDialog(this);
        locationDialog.show(getString(R.string.turn_on_location), getString(R.string.common_permission_goto), getString(R.string.cancel),
                dialog -> {
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    dialog.dismiss();
                    return null;
                }, dialog -> {
                    dialog.dismiss();
                    return null;
                });
    }

    /**
     * 检测用户当前网络是否为wifi网络，若用户网络为wifi网络，则请求扫描
     *
     * @param wifiState Wi-Fi状态
     */
    private void onWifiStateChanged(boolean wifiState) {
        if (wifiState) {
            LogUtils.debug(TAG, "wifiState --------: ");
            scanWifiDevice();
        } else {
            stopScan();
        }
    }

    /**
     * The default ignores the change; the returned value is not used by onNetChange.
     */
    protected boolean onWifiConnectionChanged(boolean wifiConnect, String wifiSSID) {
        return false;
    }

    /**
     * 网络变化监听，Wi-Fi 或自动类型时检查当前连接的 SSID
     */
    @com.mivaro.android.netlibrary.core.NetStatus(netType = NetType.AUTO)
    public void onNetChange(NetType networkType, Network network) {
        // Delivered only while registered with NetStateManager, which is from onResume to onPause.
        // AUTO is handled the same way as WIFI.
        LogUtils.debug(TAG, "onNetChange: " + networkType.name() + " " + network.toString());
        if (NetType.WIFI == networkType || networkType == NetType.AUTO) {
            String wifiSSID = wifiScanner.getConnectedSsid();
            Log.i(TAG, "wifi连接 " + wifiSSID);
            onWifiStateChanged(true);
            // The connection counts as a device hotspot only when the SSID is non-empty and has
            // the fixed prefix; any other network gives false.
            boolean wifiConnect = !TextUtils.isEmpty(wifiSSID) && wifiSSID.startsWith("mivaro-vacuum-");
            onWifiConnectionChanged(wifiConnect, wifiSSID);
        } else {
            onWifiStateChanged(false);
            onWifiConnectionChanged(false, null);
        }
    }

    /*** 位置服务关闭时是否拦截扫描*/
    protected boolean interceptLocationDisabled() {
        // The default false lets scanning continue with location off; returning true makes
        // scanWifiDevice stop at that gate.
        return false;
    }

    /*** Wi-Fi关闭时是否拦截扫描*/
    protected boolean interceptWifiDisabled() {
        return false;
    }


    /**
     * 是否允许扫描
     */
    protected boolean shouldScan() {
        return true;
    }


    /**
     * Gates run in this order: location, Wi-Fi, shouldScan, scanEnabled, then permission. For
     * example, with GPS off and interceptLocationDisabled returning true, it returns before any
     * permission check.
     */
    protected void scanWifiDevice() {
        LogUtils.log(TAG, "scanWifiDevice ----0----: ");
        if (!DeviceStateHelper.getInstance(this).isGpsEnabled()) {//GPS是否开启
            if (interceptLocationDisabled()) return;//需要拦截
        }

        if (!DeviceStateHelper.getInstance(this).isWifiEnabled()) {
            if (interceptWifiDisabled()) return;//需要拦截
        }

        if (!shouldScan()) {
            return;
        }

        if (!isScanEnabled()) {
            return;
        }
        scanWifiDeviceWithPermission(locationPermissions);
    }

    protected void scanWifiDeviceWithPermission(String[] permission) {
        LogUtils.log(TAG, "scanWifiDeviceWithPermission ----0----: ");
        if (scanning) return;
        if (checkPermissions(permission)) {//已有权限时直接开始扫描
            return;
        }

        // A pending request or a permanent denial both suppress the dialog, so a resume after a
        // permanent denial does not ask again until deniedCount is reset.
        if (requestingPermission || deniedCount > 0) {
            return;
        }
        requestingPermission = true;
        LogUtils.log(TAG, "scanWifiDeviceWithPermission ----1--- ");
        XXPermissions.with(this).permission(permission).request(new android.dreame.module.base.permission.FeedbackHistoryEvent() {
            @Override
            public boolean onPermissionDenied(List<String> permissions, boolean deniedListIncPermanently) {
                // A denial that is not permanent leaves deniedCount at 0, so the next onResume
                // asks again.
                if (deniedListIncPermanently) {
                    deniedCount = 1;
                }
                requestingPermission = false;
                return false;
            }

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                // A partial grant does not start a scan, but it still clears requestingPermission.
                if (all) {
                    deniedCount = 0;
                    LogUtils.log(TAG, "scanWifiDevice onGranted: ");
                    startScan();
                }
                requestingPermission = false;
            }
        });
    }


    /**************基础方法**************************************************************/


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 1025 resets the denial counter, which lets automatic
        // permission requests happen again.
        if (1025 == requestCode) {
            deniedCount = 0;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so it is non-null for any code that runs during that
        // call; onNetChange reads it without a null check.
        if (wifiScanner == null) {
            wifiScanner = WifiScanHelper.getInstance(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (wifiScanner != null) {
            wifiScanner.release();
        }
        NetStateManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared first, so a scanRunnable or startScan that runs after this point does nothing.
        resumed = false;
        NetStateManager.getInstance().unregister(this);
        if (wifiScanner != null) {
            // A finishing activity releases the helper; otherwise the scan is only stopped, so
            // onResume can start it again.
            if (isFinishing()) {
                wifiScanner.release();
            } else {
                Log.d(TAG, "onPause: stopScanWifi");
                stopScan();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        LogUtils.debug(TAG, "onResume --------: ");
        NetStateManager.getInstance().register(this);
        // With location off, a dialog is shown instead of scanning. Coming back from settings
        // triggers onResume again, which checks location once more.
        if (LocationUtils.isLocationEnabled(this)) {
            scanWifiDevice();
        } else {
            showLocationDialog();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isFinishing()) {
            // The unregister runs only when finishing; onPause has already unregistered in the
            // normal path.
            NetStateManager.getInstance().unregister(this);
        }
    }

    protected void stopScan() {
        if (wifiScanner != null) {
            wifiScanner.stopScan();
        }
        // Cleared even when no helper exists or no finish callback arrives, so the next startScan
        // is not blocked by a stale flag.
        this.scanning = false;
    }

}
