/*
 * Looks for a device's own Wi-Fi access point by matching scan results against the product model,
 * then hands over to the Wi-Fi password screen. The base class drives scanning and calls
 * onScanStarted, onScanResult and onScanFinished, which start and stop a timed progress bar. On
 * the first SSID containing the model, the model, domain, picture URL and matched SSID go on to
 * InputWiFiPwdActivity. If a scan ends with nothing found, a dialog offers to scan again or leave.
 * Once progress passes 20 percent the user may switch to a manual mode that opens system Wi-Fi
 * settings and, on return, checks whether the phone joined the device's network.
 */
package com.mivaro.smartlife.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.dreame.module.click.ViewClickUtils;
import android.net.wifi.ScanResult;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mivaro.module.res.BottomConfirmDialog;
import com.mivaro.smartlife.R;
import com.mivaro.smartlife.util.WifiScanHelper;
import com.mivaro.smartlife.ui.activity.wifiactivity.BaseWifiScanActivity;
import com.mivaro.smartlife.viewmodel.ProductViewModel;
import com.mivaro.smartlife.widget.CommonTitleView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DeviceScanActivity extends BaseWifiScanActivity<ProductViewModel> {

    private static final String TAG2 = DeviceScanActivity.class.getSimpleName();
    /**
     * The two screen modes: scanning shows the progress bar and tips, while connecting hides them
     * and shows the device image, the current Wi-Fi and the button to system Wi-Fi settings.
     */
    private static final int STATE_SCANNING = 0;
    private static final int STATE_CONNECTING = 1;

    private CommonTitleView titleView;
    private ProgressBar pbStep1;
    private TextView tvTipsOperation;
    private TextView tvTips;
    private ImageView ivDevice;
    private TextView btnNext;
    private View llTipsWifi;
    private TextView tvWifiName;

    /**
     * 前面Activity传过来的信息：型号（wifi ap的ssid中包含这个信息），域名
     */
    private String modelForSsid;
    private String deviceDomain;
    /**
     * Keeps the model exactly as received, for forwarding, while modelForSsid is rewritten in
     * initData for SSID matching.
     */
    private String productModel;
    /**
     * Starts as the intent extra and is replaced by the SSID of the first matching scan result
     * before being forwarded.
     */
    private String deviceWifiName;
    private String productPicUrl;


    /**
     * Matching access points gathered across all onScanResult calls; it is never cleared here, so
     * one earlier match keeps onScanFinished from raising the failure dialog.
     */
    private List<ScanResult> scanResults = new ArrayList<>();
    private int state = STATE_SCANNING;

    private Disposable progressDisposable;
    private BottomConfirmDialog confirmDialog2;

    /**
     * Tick period of the progress timer.
     */
    int scanDuration = 15; //ms
    /**
     * Divides the product of the base class's scan timeout and interval constants by the tick
     * period, with integer truncation, giving the number of ticks setProgressRunning emits.
     */
    int progressMax = DEFAULT_SCAN_TIMEOUT * DEFAULT_SCAN_INTERVAL / scanDuration;

    /**
     * 添加设备发现失败弹窗
     */
    private void showScanFailedDialog() {
        // Returns early so repeated scan-finished calls while the dialog is up don't stack a
        // second dialog.
        if (confirmDialog2 != null && confirmDialog2.isShowing()) {
            return;
        }
        confirmDialog2 = new BottomConfirmDialog(this);
        confirmDialog2.show(getString(R.string.tips_device_scan_failed),
                getString(R.string.scanning_continue),
                getString(R.string.reset_device),
                (dialog) -> {
                    // Continue scanning: back to scanning mode, restart the base class scan and
                    // run the progress bar again from zero.
                    dialog.dismiss();
                    setState(STATE_SCANNING);
                    scanWifiDevice();
                    setProgressRunning(true);
                    return null;
                }, (dialog) -> {
                    // Reset device: leave this screen.
                    confirmDialog2.dismiss();
                    finish();
                    return null;
               });
    }

    @SuppressLint("SetTextI18n")
    private void setState(int state) {
        this.state = state;
        // Every view's visibility follows from the one state value, so a state change never leaves
        // views of the other mode on screen; the operation tip is hidden on each call and only the
        // progress timer reveals it again.
        pbStep1.setVisibility(state == STATE_SCANNING ? View.VISIBLE : View.GONE);
        tvTips.setVisibility(this.state == STATE_SCANNING ? View.VISIBLE : View.GONE);
        tvTipsOperation.setVisibility(View.GONE);
        ivDevice.setVisibility(state == STATE_SCANNING ? View.GONE : View.VISIBLE);
        titleView.setVisibility(state == STATE_SCANNING ? View.GONE : View.VISIBLE);
        btnNext.setVisibility(state == STATE_SCANNING ? View.GONE : View.VISIBLE);
        tvWifiName.setVisibility(state == STATE_SCANNING ? View.GONE : View.VISIBLE);
        llTipsWifi.setVisibility(state == STATE_SCANNING ? View.GONE : View.VISIBLE);

        // Refreshed on each call so that returning from Wi-Fi settings shows the network the phone
        // is on now.
        tvWifiName.setText(String.format("%s:%s",getString(R.string.current_wifi),WifiScanHelper.getInstance(this).getConnectedSsid()));
    }

    private void goToInputWifiPwd(){
        // Scanning stops before leaving, and finish() removes this screen so going back from the
        // password screen doesn't land on a finished scan.
        stopScan();
        Intent intent = new Intent(this, InputWiFiPwdActivity.class);
        intent.putExtra("product_model", productModel);
        intent.putExtra("device_domain", deviceDomain);
        intent.putExtra("product_pic_url", productPicUrl);
        intent.putExtra("device_wifi_name", deviceWifiName);
        startActivity(intent);
        finish();
    }

    private void setProgressRunning(boolean isRunning) {
        if (isRunning) {
            // Any earlier timer is disposed first so two timers never write to the bar at once.
            if (progressDisposable != null && !progressDisposable.isDisposed()) {
                progressDisposable.dispose();
                progressDisposable = null;
            }
            pbStep1.setProgress(0);
            // intervalRange emits 0 to progressMax-1, the first after 300 ms and then one every
            // scanDuration ms; with a progressMax of 200, tick 41 gives 20 and tick 42 gives 21,
            // the first to reveal the manual tip, and the last tick 199 gives 99, so doOnComplete
            // sets the final 100.
            progressDisposable = Flowable.intervalRange(0, progressMax, 300, scanDuration, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext((l) -> {
                        int progress = (int) (l * 100 / (float) progressMax);
                        pbStep1.setProgress(progress);
                        if (progress > 20) {
                            tvTipsOperation.setVisibility(View.VISIBLE);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(() -> {
                        pbStep1.setProgress(100);
                    }).subscribe();
            addDisposable(progressDisposable);
        } else {
            // Stopping fills the bar to 100 rather than leaving it part-way.
            pbStep1.setProgress(100);

            if (progressDisposable != null && !progressDisposable.isDisposed()) {
                progressDisposable.dispose();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_scan;
    }

    @Override
    public void initView() {
        titleView = (CommonTitleView) findViewById(R.id.titleView);
        pbStep1 = (ProgressBar) findViewById(R.id.pb_step1);
        tvTipsOperation = (TextView) findViewById(R.id.tv_tips_operation);
        tvTips = (TextView) findViewById(R.id.tv_tips);
        ivDevice = (ImageView) findViewById(R.id.iv_device);
        btnNext = (TextView) findViewById(R.id.btn_next);
        llTipsWifi = findViewById(R.id.ll_tips_wifi);
        tvWifiName = (TextView) findViewById(R.id.tv_wifi_name);

        titleView.setOnButtonClickListener(new CommonTitleView.SimpleButtonClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });

        llTipsWifi.setVisibility(View.GONE);
        tvTipsOperation.setVisibility(View.GONE);
        // In connecting mode this button opens system Wi-Fi settings; request code 127 is matched
        // in onActivityResult.
        ViewClickUtils.setOnClickListener(btnNext, 800, (View v) -> {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            startActivityForResult(intent, 127);

        });
        setState(STATE_SCANNING);

        // The tip, shown once progress passes 20, lets the user stop scanning and join the
        // device's network by hand.
        ViewClickUtils.setOnClickListener(tvTipsOperation, 800, (view) -> {
            stopScan();
            setState(STATE_CONNECTING);
        });


    }

    public void onClick(View v) {

    }

    @Override
    protected void observeViewModel() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        deviceDomain = getIntent().getStringExtra("device_domain");
        modelForSsid = getIntent().getStringExtra("product_model");
        productPicUrl = getIntent().getStringExtra("product_pic_url");
        deviceWifiName = getIntent().getStringExtra("device_wifi_name");
        productModel = modelForSsid;

        // Dots become hyphens only in the string used for SSID matching, e.g. a.b.c becomes a-b-c;
        // productModel equals modelForSsid at this point, so either can be tested.
        if (!TextUtils.isEmpty(productModel) && modelForSsid.contains(".")) {
            modelForSsid = modelForSsid.replace(".", "-");
        }
    }

    @Override
    protected void onScanFinished() {
        setProgressRunning(false);
        // state 0 is STATE_SCANNING, so an empty result raises the failure dialog only while
        // scanning, not after the user switched to manual connecting.
        if (scanResults.size() == 0 && state == 0) {
            stopScan();
            showScanFailedDialog();
        }
    }

    @Override
    protected void onScanStarted() {
        setProgressRunning(true);
    }

    @Override
    protected void onScanResult(List<ScanResult> results) {
        for (ScanResult scanResult : results) {
            Log.d(TAG2, "onWifiDeviceResult: " + scanResult.SSID);
            // Only SSIDs containing the hyphenated model are kept.
            if (scanResult.SSID.contains(modelForSsid)) {
                scanResults.add(scanResult);
            }
        }
        // The first match wins: its SSID replaces deviceWifiName and the flow moves straight on.
        if (scanResults.size() != 0) {
            setProgressRunning(false);
            deviceWifiName = scanResults.get(0).SSID;
            goToInputWifiPwd();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 127) {

            // If the phone is now on a network whose SSID contains the model, the device was
            // joined by hand and the flow continues; otherwise, including when no SSID is
            // reported, the screen returns to scanning mode.
            if (wifiScanner != null) {
                String currentSsid = wifiScanner.getConnectedSsid();
                if (currentSsid != null) {
                    if (currentSsid.contains(modelForSsid)) {
                        goToInputWifiPwd();
                    } else {
                        setState(STATE_SCANNING);
                    }
                } else {
                    setState(STATE_SCANNING);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, sets the base class's scanEnabled flag and restores
        // scanning mode.
        scanEnabled = true;
        setState(STATE_SCANNING);
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the dialog isn't left showing for a destroyed activity.
        if (confirmDialog2 != null && confirmDialog2.isShowing()) {
            confirmDialog2.dismiss();
            confirmDialog2 = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the progress timer when the screen leaves the foreground, leaving the bar at 100.
        setProgressRunning(false);
    }
}
