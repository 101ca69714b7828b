/*
 * Loading screen shown before a device's React Native plug-in opens. It takes the device from the
 * intent, may refresh it from the server, and then either opens RNDebugActivity for a checked
 * debug plug-in, waits for UpgradeService to install a missing SDK or plug-in while pluginCallback
 * shows progress, or starts RNActivity at once while an update check runs. Starting RNActivity
 * writes the bundle paths into the shared RnPluginHelper.config, initialises the React context
 * and, in its callback, waits briefly for fresh device details. Failures show a bottom dialog
 * whose confirm button retries a step and whose cancel closes the screen; a process-wide crash
 * handler also removes plug-in files after script crashes.
 */
package android.dreame.module.rn;

import android.content.Context;
import android.content.Intent;
import android.dreame.module.R;
import android.dreame.module.base.mvvm.MVVMBaseActivity;
import android.dreame.module.bean.DeviceListBean;
import android.dreame.module.bean.RnPluginItemBean;
import android.dreame.module.callback.ConfirmCallback;
import android.dreame.module.config.ConfigKeys;
import android.dreame.module.manager.AccountManager;
import android.dreame.module.util.LogUtil;
import android.dreame.module.util.OperationHelper;
import android.dreame.module.util.SpUtils;
import android.dreame.module.net.LoadingObserver;
import android.dreame.module.rn.viewmodel.DeviceViewModel;
import android.dreame.module.rn.plugin.RnFileHelper;
import android.dreame.module.rn.plugin.RnPluginHelper;
import android.dreame.module.service.MessengerService;
import android.dreame.module.service.MessengerServiceConnection;
import android.dreame.module.upgrade.UpgradeCallbackHelper;
import android.dreame.module.upgrade.UpgradeListener;
import android.dreame.module.upgrade.UpgradeType;
import android.dreame.module.upgrade.RnPathHelper;
import android.dreame.module.upgrade.UpgradeManager;
import android.dreame.module.upgrade.UpgradeService;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.mivaro.module.res.BottomConfirmDialog;
import com.facebook.react.bridge.JSApplicationCausedNativeException;
import com.facebook.react.common.JavascriptException;
import com.facebook.react.devsupport.JSException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class PreRNActivity extends MVVMBaseActivity {

    private DeviceListBean.Device device;
    private boolean deviceWarning;
    private String deviceWarningCode;
    private boolean fromVideo;
    private String deviceId;
    private DeviceViewModel deviceViewModel;
    private TextView loadingText;
    private ProgressBar progressBar;
    /**
     * Frame number of the loading animation, copied by its update listener and passed to
     * RNActivity as the progress extra when a device warning is present.
     */
    int progress;
    private String projectPath = "";
    /**
     * Set while the device fetch started in initData is pending; volatile because waitForDevice
     * polls it in a loop while the observer, back press or onDestroy clear it.
     */
    private volatile boolean waitingForDevice = false;
    /**
     * Cleared by back press and onDestroy so a React-context callback that arrives afterwards does
     * not open RNActivity.
     */
    private boolean returnToRn = true;
    private List<RnPluginItemBean> pluginList;
    private boolean debugEnabled;
    /**
     * Set by launchRnOrUpdate when nothing is installed; initView then makes the progress bar
     * visible.
     */
    private boolean showProgress = false;

    /**
     * The handler that setupCrashHandler found in place, unless it was an earlier screen's wrapper;
     * each wrapper delegates to it, so wrappers do not chain.
     */
    private static Thread.UncaughtExceptionHandler defaultExceptionHandler;
    /**
     * The wrapper last installed by setupCrashHandler, kept so a later call can tell that wrapper
     * apart from a handler it did not install.
     */
    private static Thread.UncaughtExceptionHandler crashHandler;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_prern;
    }

    @Override
    protected void observeData() {
        deviceViewModel.loading.observe(this, new LoadingObserver(this));
        deviceViewModel.getDeviceResult().observe(this, listBaseHttpResult -> {
            // Only a result with code 0 that also reports success replaces the device; on failure
            // waitingForDevice stays set, so waitForDevice runs until its time limit.
            if (listBaseHttpResult.getCode() == 0 && listBaseHttpResult.isSuccess()) {
                device = listBaseHttpResult.getData();
                AccountManager.getInstance().setDevice(device);
                waitingForDevice = false;
            }
        });
    }

    @Override
    public void initView() {
        loadingText = (TextView) findViewById(R.id.tv_loading);
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        if (showProgress) {
            progressBar.setVisibility(View.VISIBLE);
        }
        LottieAnimationView animationView = (LottieAnimationView) findViewById(R.id.lottie_layer_name);
        // The listener runs on every animation frame, so progress holds the latest frame shown.
        animationView.addAnimatorUpdateListener(valueAnimator -> {
            progress = animationView.getFrame();
        });
    }

    private void setupCrashHandler() {
        // The handler is process-wide. It stays after this screen closes, so it also runs for
        // crashes of the plug-in screen opened from here, until the next loading screen replaces it.
        if (Thread.getDefaultUncaughtExceptionHandler() != crashHandler) {
            defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        crashHandler = (thread, ex) -> {
            // Only crashes whose cause is one of React Native's script exception types get the
            // toast and file removal; every crash, of any kind, then goes on to the saved handler.
            if (ex != null && ex.getCause() != null) {
                Throwable cause = ex.getCause();
                if (cause instanceof JSException
                        || cause instanceof JavascriptException
                        || cause instanceof JSApplicationCausedNativeException ) {
                    // The crash can come from any thread, so the toast is posted to the UI thread.
                    runOnUiThread(() -> {
                        ToastUtils.show(getString(R.string.Popup_DevicePage_PluginLoading_Failed));
                    });

                    LogUtil.log("PreRNActivity", "uncaughtException: " + RnPluginHelper.config.sdkBundlePath + "," + RnPluginHelper.config.pluginBundlePath);
                    // A JS crash may come from broken plugin files, so drop them
                    try {
                        // Deletes the whole directory given by getRnDir, not only the current
                        // plug-in; a failure while deleting is logged and ignored so the crash
                        // still reaches the saved handler.
                        String file = RnPathHelper.Companion.getRnDir(PreRNActivity.this);
                        File deleteFile = new File(file);
                        if (deleteFile.exists()) {
                            RnFileHelper.deleteFile(deleteFile);
                        }
                    } catch (Exception e) {
                        LogUtil.log("PreRNActivity", "delete rn file exception");
                    }
                }
            }
            defaultExceptionHandler.uncaughtException(thread, ex);
        };
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }

    @Override
    public void initData() {
        // The device arrives as JSON in the device extra; Gson returns null when the extra is
        // missing.
        device = new Gson().fromJson(getIntent().getStringExtra("device"), DeviceListBean.Device.class);
        deviceId = getIntent().getStringExtra("device_id");
        // With a device id a fresh copy is requested; startTime marks the start of the two-second
        // limit used by waitForDevice.
        if (!TextUtils.isEmpty(deviceId)) {
            waitingForDevice = true;
            startTime = SystemClock.elapsedRealtime();
            deviceViewModel.fetchDevice(deviceId, this);
        }
        // The intent's copy is stored at once; the observer replaces it if the fetch succeeds.
        AccountManager.getInstance().setDevice(device);
        launchRnOrUpdate();
    }

    @Override
    public void initViewModel() {
        deviceViewModel = new DeviceViewModel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so the warning and video fields are set before the
        // base class's onCreate runs.
        onNewIntent(getIntent());
        super.onCreate(savedInstanceState);

        Intent mService = new Intent(this, MessengerService.class);
        mService.setAction("com.mivaro.server.action");
        bindService(mService, MessengerServiceConnection.getInstance(), Context.BIND_AUTO_CREATE);

        // Installed on every creation of this screen, after the base setup and the service
        // binding.
        setupCrashHandler();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, including the ones in initData, see the newest
        // intent.
        setIntent(intent);
        Intent intent1 = getIntent();
        deviceWarning = intent1.getBooleanExtra("device_warning", false);
        deviceWarningCode = intent1.getStringExtra("device_warning_code");
        fromVideo = intent1.getBooleanExtra("isFromVideo", false);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View view) {

    }

    private void prepareRnFiles() {
        // Runs on an IO thread; any error in the checks is printed and ignored, so the subscriber
        // always gets onNext and asks UpgradeService to check the plug-in again on the main
        // thread.
        Disposable disposable = Observable.create(emitter -> {
            String sdkVersion;
            String plugVersion;
            try {
                sdkVersion = UpgradeManager.getInstance(getApplication()).getSdkVersion();
                plugVersion = RnPathHelper.Companion.getPluginVersion(getApplicationContext(), device.getModel());

                // An empty version or "0" means the SDK is not installed, so there is no folder to
                // check.
                if (!TextUtils.isEmpty(sdkVersion) && !"0".equals(sdkVersion)) {
                    RnFileHelper.checkFile(RnPathHelper.Companion.getSdkPath(getApplicationContext(), sdkVersion));
                }
                if (!TextUtils.isEmpty(plugVersion) && !"0".equals(sdkVersion)) {
                    RnFileHelper.checkFile(RnPathHelper.Companion.getPluginPath(getApplicationContext(), plugVersion));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            emitter.onNext(true);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    UpgradeService.getInstance(getApplication()).checkPlugin(device.getModel());
                }, Throwable::printStackTrace);
        addDisposable(disposable);
    }

    /**
     * Maps the progress of one upgrade stage onto the overall loading bar.
     */
    private void updateProgress(int progress, UpgradeType type) {
        // A one-element array lets the lambda write the mapped value, since captured locals must
        // be effectively final.
        int[] progress1 = {0};
        runOnUiThread(() -> {
            // Progress that arrives before initView has found the views is dropped.
            if (loadingText != null && progressBar != null) {
                // Each stage fills its own slice of the 0 to 100 bar: SDK query 0-15, download
                // 15-35, unzip 35-50, plug-in query 50-65, download 65-85, unzip 85-100. For
                // example a plug-in download at 50 gives 50 * 0.2 + 65 = 75; the loading stage and
                // unlisted types pass the value through, and TYPE_DEFAULT shows 0.
                switch (type) {
                    case TYPE_QUERY_SDK:
                        Log.d("plugin download", "\u57fa\u7840\u7ec4\u4ef6\u67e5\u8be2\u4e2d" + progress);
                        progress1[0] = (int) (progress * 0.15f);
                        break;
                    case TYPE_DOWNLOAD_SDK:
                        Log.d("plugin download", "\u57fa\u7840\u7ec4\u4ef6\u4e0b\u8f7d\u4e2d" + progress);
                        progress1[0] = (int) (progress * 0.2f) + 15;
                        break;
                    case TYPE_UNZIP_SDK:
                        Log.d("plugin download", "\u57fa\u7840\u7ec4\u4ef6\u89e3\u538b\u4e2d" + progress);
                        progress1[0] = (int) (progress * 0.15f) + 35;
                        break;
                    case TYPE_QUERY_PLUGIN:
                        Log.d("plugin download", "\u63d2\u4ef6\u67e5\u8be2\u4e2d" + progress);
                        progress1[0] = (int) (progress * 0.15f) + 50;
                        break;
                    case TYPE_DOWNLOAD_PLUGIN:
                        Log.d("plugin download", "\u63d2\u4ef6\u4e0b\u8f7d\u4e2d" + progress);
                        progress1[0] = (int) (progress * 0.2f) + 65;
                        break;
                    case TYPE_UNZIP_PLUGIN:
                        Log.d("plugin download", "\u63d2\u4ef6\u89e3\u538b\u4e2d" + progress);
                        progress1[0] = (int) (progress * 0.15f) + 85;
                        break;
                    case TYPE_LOADING_PLUGIN:
                        Log.d("plugin download", "\u63d2\u4ef6\u52a0\u8f7d\u4e2d" + progress);
                        progress1[0] = progress;
                        break;
                    case TYPE_DEFAULT:
                        break;
                    default:
                        Log.d("plugin download", "\u52a0\u8f7d\u4e2d\uff0c\u8bf7\u7a0d\u5019" + progress);
                        progress1[0] = progress;
                        break;
                }
                Log.d("PluginLoader", "onProgress: " + progress + " progress: " + progress1[0] + "  type: " + type);
                progressBar.setProgress(progress1[0]);
                loadingText.setText(getString(R.string.Text_DevicePage_PluginDownloading_Status, progress1[0] + "%"));
            }

        });
    }

    private void launchRnOrUpdate() {
        // Debug mode needs both the DEBUGEABLE flag and a non-empty debug HTTP host from the debug
        // preferences file.
        debugEnabled = (Boolean) SpUtils.get(this, "DEBUGEABLE", false);
        String httpHost = (String) SpUtils.getFromFile(this, ConfigKeys.DEBUG_SP_NAME, "debug_http_host", "");
        boolean openDebug = false;

        if (debugEnabled && !TextUtils.isEmpty(httpHost)) {
            Gson gson = new Gson();
            String pluginListString = (String) SpUtils.get(this, "plugin_list", "");
            pluginList = gson.fromJson(pluginListString, new TypeToken<List<RnPluginItemBean>>() {
            }.getType());
            // The first checked entry for this device's model wins, e.g. package name abc gives
            // the project path projects/abc, also saved as JSPATH; unchecked entries for the model
            // are skipped.
            for (RnPluginItemBean item : pluginList) {
                if (item.getModel().equals(this.device.getModel())) {
                    if (item.isChecked()) {
                        openDebug = true;
                        projectPath = "projects/" + item.getPackageName();
                        SpUtils.put(this, "JSPATH", projectPath);
                        break;
                    }
                }
            }
        }

        // The debug screen gets the same warning and video extras RNActivity would get, and this
        // screen finishes.
        if (openDebug) {
            Intent intent = new Intent(this, RNDebugActivity.class);
            intent.putExtra("PROJECTPATH", projectPath);
            if (deviceWarning) {
                intent.putExtra("device_warning", deviceWarning);
                intent.putExtra("device_warning_code", deviceWarningCode);
            }
            intent.putExtra("isFromVideo", fromVideo);
            startActivity(intent);
            finish();
        } else {
            String sdkVersion = UpgradeManager.getInstance(getApplication()).getSdkVersion();
            if (TextUtils.equals("0", RnPathHelper.Companion.getPluginVersion(getApplicationContext(), device.getModel()))
                    || TextUtils.equals("0", sdkVersion)) {
                // Nothing installed yet: show the progress and wait for the upgrade to finish

                showProgress = true;
                // The listener is registered before the check starts, so its onReady opens the
                // plug-in and its onError shows a failure dialog.
                UpgradeService.getInstance(getApplication()).addListener(pluginCallback);
                UpgradeService.getInstance(getApplication()).checkPlugin(device.getModel());

            } else {
                // With both parts installed the check runs without this screen listening, and the
                // installed version starts right away.
                UpgradeService.getInstance(getApplication()).checkPlugin(device.getModel());
                startRnActivity();
            }
        }
    }

    /**
     * Most events are handed to UpgradeCallbackHelper with this listener; only onReady, onError
     * and onProgress act on this screen, and their UI work is posted with runOnUiThread.
     */
    UpgradeListener pluginCallback = new UpgradeListener() {
        @Override
        public void onClear(UpgradeType state) {
            UpgradeCallbackHelper.onClear(this, state);
        }

        @Override
        public void onDownloadStart(UpgradeType state) {
            UpgradeCallbackHelper.onDownloadStart(this, state);
        }

        @Override
        public void onCancel(UpgradeType state) {
            UpgradeCallbackHelper.onCancel(this, state);
        }

        @Override
        public void onDownloadComplete(String path, UpgradeType state) {
            UpgradeCallbackHelper.onDownloadComplete(this, path, state);
        }

        @Override
        public void onStart(UpgradeType type) {
            UpgradeCallbackHelper.onStart(this, type);
        }

        @Override
        public void onReady(UpgradeType type) {
            runOnUiThread(() -> startRnActivity());
        }

        @Override
        public void onError(Throwable throwable, UpgradeType type) {
            Log.w("PluginLoader", "onError: " + type + "  " + Log.getStackTraceString(throwable));
            runOnUiThread(() -> {
                // Errors fold into three dialogs: query failures ask for an app upgrade, loading
                // failures offer a file check and retry, and every other stage offers a new
                // download.
                switch (type) {
                    case TYPE_QUERY_PLUGIN:
                    case TYPE_QUERY_SDK:
                        showFailureDialog(UpgradeType.TYPE_QUERY_PLUGIN);
                        break;
                    case TYPE_LOADING_PLUGIN:
                        showFailureDialog(UpgradeType.TYPE_LOADING_PLUGIN);
                        break;
                    default:
                        showFailureDialog(UpgradeType.TYPE_DOWNLOAD_PLUGIN);
                        break;
                }
                loadingText.setText(getString(R.string.download_plugin_fail));
            });
        }

        @Override
        public void onProgress(int progress, UpgradeType type) {
            updateProgress(progress, type);
        }
    };

    private void startRnActivity() {

        // A null or empty SDK version shows the loading failure dialog without touching the shared
        // config.
        String sdkVersion = UpgradeManager.getInstance(getApplication()).getSdkVersion();
        if (sdkVersion == null || sdkVersion.length() == 0) {
            showFailureDialog(UpgradeType.TYPE_LOADING_PLUGIN);
            return;
        }

        String plugVersion = RnPathHelper.Companion.getPluginVersion(getApplicationContext(), device.getModel());

        RnPluginHelper.config.sdkBundlePath = RnPathHelper.Companion.getSdkPath(getApplicationContext(), sdkVersion);
        RnPluginHelper.config.pluginBundlePath = RnPathHelper.Companion.getPluginPath(getApplicationContext(), plugVersion);
        // The paths and pathsReady are written before the bundle check, so they stay set even when
        // the check below fails.
        RnPluginHelper.config.pathsReady = true;


        File bundleFile = new File(RnPluginHelper.config.pluginBundlePath);
        if (!bundleFile.exists()) {
            showFailureDialog(UpgradeType.TYPE_LOADING_PLUGIN);
            return;
        }

        // Uses the device held by AccountManager, which the fetch from initData may already have
        // replaced.
        RnPluginHelper.setBundleEntry("index", AccountManager.getInstance().getDevice().getModel());

        RnPluginHelper.initReactContext(getApplication(), () -> {
            try {
                // The bundle file is checked again inside the callback, after the React context
                // set-up.
                File checkFile = new File(RnPluginHelper.config.pluginBundlePath);

                if (checkFile.exists()) {
                    Intent intent = new Intent(PreRNActivity.this, RNActivity.class);
                    if (deviceWarning) {
                        intent.putExtra("device_warning", deviceWarning);
                        intent.putExtra("device_warning_code", deviceWarningCode);
                        intent.putExtra("progress", progress);
                    }

                    intent.putExtra("isFromVideo", fromVideo);
                    // Blocks this callback's thread for up to two seconds until fresh device
                    // details arrive; returnToRn then decides whether the plug-in screen opens.
                    waitForDevice();
                    if (returnToRn) {
                        startActivity(intent);
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        finish();
                    }
                } else {
                    showFailureDialog(UpgradeType.TYPE_LOADING_PLUGIN);
                }
            }catch (Exception e){
                e.printStackTrace();
                LogUtil.logError("RN\u754c\u9762 \u8df3\u8f6c\u5931\u8d25 " + Log.getStackTraceString(e));
            }
        });


    }

    /**
     * TYPE_QUERY_SDK and TYPE_DOWNLOAD_SDK share the dialogs of their plug-in counterparts; any
     * other type gets the download dialog.
     */
    private void showFailureDialog(UpgradeType type) {
        switch (type) {
            case TYPE_QUERY_PLUGIN:
            case TYPE_QUERY_SDK:
                showConfirmDialog(getString(R.string.Popup_DevicePage_PluginRequest_Failed),
                        getString(R.string.upgrade),
                        () -> {
                            // A false result means no upgrade could be started, which is reported
                            // with a toast.
                            if (!OperationHelper.launchAppUpgrade(PreRNActivity.this)) {
                                ToastUtils.show(getString(R.string.operate_failed));
                            }
                        });
                break;
            case TYPE_LOADING_PLUGIN:
                showConfirmDialog(getString(R.string.Popup_DevicePage_PluginLoading_Failed),
                        getString(R.string.retry),
                        () -> {
                            // Retry checks the installed files on a background thread and then
                            // asks UpgradeService to check the plug-in again.
                            prepareRnFiles();
                        });
                break;
            case TYPE_DOWNLOAD_PLUGIN:
            case TYPE_DOWNLOAD_SDK:
            default:
                showConfirmDialog(getString(R.string.Popup_DevicePage_PluginDownloading_Failed),
                        getString(R.string.retry),
                        () -> UpgradeService.getInstance(getApplication()).checkPlugin(device.getModel()));

        }
    }

    /**
     * Shows a bottom confirm dialog; cancelling it closes this screen.
     */
    private void showConfirmDialog(String title, String button, ConfirmCallback callback) {
        // The lambdas return null to satisfy the dialog's callback type; confirm dismisses the
        // dialog first and then runs the callback.
        new BottomConfirmDialog(context).show(title, button, getString(R.string.cancel), dialog -> {
            dialog.dismiss();
            callback.onConfirm();
            return null;
        }, dialog -> {
            dialog.dismiss();
            finish();
            return null;
        });
    }

    private long startTime;

    /**
     * Waits up to two seconds for the device details requested in initData.
     */
    private boolean waitForDevice() {
        // A cached device that is already online skips the wait.
        if (device != null && device.isOnline()) {
            return true;
        }
        // Polls every 10 ms until the observer, back press or onDestroy clears waitingForDevice,
        // or 2000 ms have passed since initData started the fetch; with no device id the flag was
        // never set, so this returns at once.
        while (waitingForDevice && SystemClock.elapsedRealtime() - startTime <= 2000) {
            SystemClock.sleep(10);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clearing both flags ends a running wait and stops startRnActivity's callback from
        // opening RNActivity.
        waitingForDevice = false;
        returnToRn = false;
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A finishing screen releases its listeners and subscriptions as soon as it stops, ahead
        // of onDestroy, which does the same again.
        if (isFinishing()) {
            UpgradeManager.getInstance(getApplication()).removeListener(pluginCallback);
            UpgradeService.getInstance(this.getApplication()).removeListener(pluginCallback);
            if (disposables!=null){
                disposables.clear();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the listener from both upgrade objects and clears the flags, so no late callback
        // acts on this destroyed screen.
        UpgradeManager.getInstance(getApplication()).removeListener(pluginCallback);
        UpgradeService.getInstance(this.getApplication()).removeListener(pluginCallback);
        waitingForDevice = false;
        returnToRn = false;
        if (disposables != null) {
            disposables.clear();
        }
        super.onDestroy();
    }

}
