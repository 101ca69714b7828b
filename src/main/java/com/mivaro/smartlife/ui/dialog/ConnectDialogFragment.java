/*
 * Drives a four-stage device pairing dialog: joining the device's 2.4 GHz access point, a UDP
 * handshake that passes the router SSID and password to the device, polling the device's status,
 * and polling its online state. startWifiScan begins the chain. Each stage that succeeds starts
 * the next stage's RxJava timer. UDP replies arrive through udpListener, and status results come
 * back through the DeviceViewModel observers. The shared step counter (0 to 4) records how far the
 * chain got, so each timer's completion callback marks its stage failed only if the next stage was
 * never reached.
 */
package com.mivaro.smartlife.ui.dialog;

import android.dreame.module.manager.AccountManager;
import android.dreame.module.dto.OnlineStatusDTO;
import android.dreame.module.event.MessageEvent;
import android.dreame.module.image.ImageLoader;
import android.dreame.module.util.DensityUtils;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.mivaro.feature.connect.config.step.udp.UdpClientConfig;
import com.mivaro.feature.connect.config.step.udp.UdpMsg;
import com.mivaro.feature.connect.config.step.udp.XUdp;
import com.mivaro.feature.connect.config.step.udp.listener.UdpClientListener;
import com.mivaro.feature.connectv2.config.step.UdpSendMessageManager;
import com.mivaro.smartlife.config.step.udp.TargetInfo;
import com.mivaro.smartlife.R;
import com.mivaro.smartlife.viewmodel.DeviceViewModel;
import com.mivaro.smartlife.wifi.WifiHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备连接界面
 */
public class ConnectDialogFragment extends BaseBlurDialogFragment {

    /**
     * Each bound view is assigned by ConnectDialogFragment_ViewBinding from the matching layout id
     * and set back to null on unbind.
     */
    @BindView(R.id.iv_device)
    ImageView ivDevice;
    @BindView(R.id.ll_step1)
    LinearLayout llStep1;
    @BindView(R.id.iv_step1)
    ImageView ivStep1;
    @BindView(R.id.tv_step1)
    TextView tvStep1;
    @BindView(R.id.ll_step2)
    LinearLayout llStep2;
    @BindView(R.id.iv_step2)
    ImageView ivStep2;
    @BindView(R.id.tv_step2)
    TextView tvStep2;
    @BindView(R.id.ll_step3)
    LinearLayout llStep3;
    @BindView(R.id.iv_step3)
    ImageView ivStep3;
    @BindView(R.id.tv_step3)
    TextView tvStep3;
    @BindView(R.id.ll_step4)
    LinearLayout llStep4;
    @BindView(R.id.iv_step4)
    ImageView ivStep4;
    @BindView(R.id.tv_step4)
    TextView tvStep4;
    @BindView(R.id.pb_step1)
    ProgressBar pbStep1;
    @BindView(R.id.pb_step2)
    ProgressBar pbStep2;
    @BindView(R.id.pb_step3)
    ProgressBar pbStep3;
    @BindView(R.id.pb_step4)
    ProgressBar pbStep4;
    @BindView(R.id.ll_success)
    LinearLayout llSuccess;
    @BindView(R.id.ll_failed)
    LinearLayout llFailed;
    @BindView(R.id.ll_step)
    LinearLayout llStep;

    private final String logTag = "ConnectDialogFragment";
    /**
     * Router credentials, read from the arguments in initData and sent to the device in the
     * config_router message.
     */
    private String wifiName;
    private String wifiPassword;
    private String deviceDomain;
    private String productModel;
    private String productPicUrl;
    /**
     * Taken from the did value of the response_connection reply; it starts empty and is later
     * parsed with Integer.valueOf by both status observers.
     */
    private String deviceId = "";

    private TargetInfo targetInfo;
    /**
     * Shared client from XUdp.getUdpClient(); udpListener is added in initData and removed in
     * onDestroyView.
     */
    XUdp udpClient = XUdp.getUdpClient();
    private WifiHelper wifiHelper;
    private DeviceViewModel viewModel;
    /**
     * Timer handles for the UDP, device-status and online-status stages; while a handle is
     * non-null, the matching start method will not build a second timer.
     */
    private Disposable keepAliveDisposable;
    private Disposable stateQueryDisposable;
    private Disposable onlineStatusDisposable;
    /**
     * Highest stage reached: 1 after joining the access point, 2 after response_router, 3 after a
     * true device status, 4 after the online check passes.
     */
    private int step = 0;

    /**
     * Stores the arguments under the Bundle keys that initData reads back through getArguments(),
     * so the fragment must be created this way.
     */
    public static ConnectDialogFragment newInstance(String wifiName, String wifiPassword, String deviceDomain,
                                                    String productModel, String productPicUrl) {
        ConnectDialogFragment dialogFragment = new ConnectDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_wifi_name", wifiName);
        bundle.putString("extra_wifi_pwd", wifiPassword);
        bundle.putString("product_model", productModel);
        bundle.putString("product_pic_url", productPicUrl);
        bundle.putString("device_domain", deviceDomain);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * 轮询在线状态
     */
    private void startOnlineStatusPolling(OnlineStatusDTO query) {
        updateResultStep(ConnectStep.STEP_START);
        if (onlineStatusDisposable == null) {
            // The first fetch is at 1 s, then one every 5 s; take(10) ends after the tenth fetch
            // at 1 + 9 × 5 = 46 s, and completion reports failure unless the online observer has
            // set step to 4. Errors are ignored.
            onlineStatusDisposable = Observable.interval(1000, 5000, TimeUnit.MILLISECONDS).take(10)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                            subscribe(aLong -> viewModel.fetchOnlineStatus(query), throwable -> {
                            }, () -> {
                                if (step < 4)
                                    updateResultStep(ConnectStep.STEP_FAILED);
                            });
        }
    }


    /**
     * 轮询设备状态
     */
    private void startStatePolling() {
        updateStateStep(ConnectStep.STEP_START);
        if (stateQueryDisposable == null) {
            // The first query is at 15 s, then one every 8 s; after ten queries (15 + 9 × 8 = 87
            // s), completion marks the stage failed unless a true status has already set step to
            // 3.
            stateQueryDisposable = Observable.interval(15000, 8000, TimeUnit.MILLISECONDS).take(10)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> viewModel.queryDeviceStatus(deviceId),
                            throwable -> {
                            }, () -> {
                                if (step < 3)
                                    updateStateStep(ConnectStep.STEP_FAILED);
                            });
        }

    }

    /**
     * 状态复位
     */
    private void resetState() {
        // Only nulls the handles, so the null checks in the start methods pass and fresh timers
        // get built.
        step = 0;
        keepAliveDisposable = null;
        stateQueryDisposable = null;
        onlineStatusDisposable = null;
        // Hides every stage row so a new attempt starts from an empty list.
        llStep1.setVisibility(View.INVISIBLE);
        llStep2.setVisibility(View.INVISIBLE);
        llStep3.setVisibility(View.INVISIBLE);
        llStep4.setVisibility(View.INVISIBLE);
    }


    /**
     * 定时发送数据,查看连接状态,判断手机是否连接指定Wi-Fi
     */
    private void startUdpPolling() {
        updateSendDataStep(ConnectStep.STEP_START);
        if (keepAliveDisposable == null) {
            // Ticks at 15 s and then every 10 s, ten sends in all, the last at 15 + 9 × 10 = 105
            // s; if response_router has not set step to 2 by completion, the stage is marked
            // failed.
            keepAliveDisposable = Observable.interval(15000, 10000, TimeUnit.MILLISECONDS).take(10)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        // On the first tick only, the client's private socket field is read by
                        // reflection and handed to wifiHelper.bindSocket; any exception is printed
                        // and sending goes on.
                        if (aLong == 0) {
                            try {
                                Field field = udpClient.getClass().getDeclaredField("socket");
                                field.setAccessible(true);
                                DatagramSocket datagramSocket = (DatagramSocket) field.get(udpClient);
                                wifiHelper.bindSocket(datagramSocket);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Each tick repeats the request until the response_router branch disposes
                        // this timer.
                        sendConnectionRequest();
                    }, throwable -> Log.i(logTag, "sendDataToDevice: "), () -> {
                        if (step < 2)
                            updateSendDataStep(ConnectStep.STEP_FAILED);
                    });
        }

    }

    /**
     * 操作失败
     */
    private void showFailedView() {
        // Used by every failure branch: it swaps the stage list for the failure panel, and
        // clicking that panel dismisses the dialog.
        llFailed.setVisibility(View.VISIBLE);
        llStep.setVisibility(View.INVISIBLE);
    }

    /**
     * 更新连接状态
     */
    private void updateConnectStep(ConnectStep step) {
        // Row 1 covers joining the device's access point. START shows the spinner, SUCCESS and
        // FAILED replace it with a result icon, and FAILED also opens the failure panel; the other
        // update methods follow the same pattern for their rows.
        switch (step) {
            case STEP_START:
                pbStep1.setVisibility(View.VISIBLE);
                ivStep1.setVisibility(View.GONE);
                llStep1.setVisibility(View.VISIBLE);
                tvStep1.setText(R.string.device_connecting);
                break;
            case STEP_SUCCESS:
                llStep1.setVisibility(View.VISIBLE);
                pbStep1.setVisibility(View.GONE);
                ivStep1.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadResource(activity, R.drawable.icon_success, ivStep1);
                tvStep1.setText(R.string.phone_connect_device_success);
                break;
            case STEP_FAILED:
                llStep1.setVisibility(View.VISIBLE);
                pbStep1.setVisibility(View.GONE);
                ivStep1.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadResource(activity, R.drawable.icon_failed, ivStep1);
                tvStep1.setText(R.string.phone_connect_device_failed);
                //连接失败后显示按钮
                showFailedView();
                break;
        }
    }

    /**
     * 更新发送数据状态
     */
    private void updateSendDataStep(ConnectStep step) {
        switch (step) {
            case STEP_START:
                pbStep2.setVisibility(View.VISIBLE);
                ivStep2.setVisibility(View.GONE);
                llStep2.setVisibility(View.VISIBLE);
                tvStep2.setText(R.string.sending_data_to_device);
                break;
            // Unlike row 1, SUCCESS and FAILED do not set the row's visibility, so they rely on
            // START having shown it.
            case STEP_SUCCESS:
                pbStep2.setVisibility(View.GONE);
                ivStep2.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadResource(activity, R.drawable.icon_success, ivStep2);
                tvStep2.setText(R.string.send_data_to_device_success);
                break;
            case STEP_FAILED:
                pbStep2.setVisibility(View.GONE);
                ivStep2.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadResource(activity, R.drawable.icon_failed, ivStep2);
                tvStep2.setText(R.string.send_data_to_device_failed);
                showFailedView();
                break;
        }

    }

    /**
     * 更新设备状态
     */
    private void updateStateStep(ConnectStep step) {
        switch (step) {
            case STEP_START:
                pbStep3.setVisibility(View.VISIBLE);
                ivStep3.setVisibility(View.GONE);
                llStep3.setVisibility(View.VISIBLE);
                tvStep3.setText(R.string.query_devices_state);
                break;
            case STEP_SUCCESS:
                pbStep3.setVisibility(View.GONE);
                ivStep3.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadResource(activity, R.drawable.icon_success, ivStep3);
                tvStep3.setText(R.string.query_devices_state_success);
                break;
            case STEP_FAILED:
                pbStep3.setVisibility(View.GONE);
                ivStep3.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadResource(activity, R.drawable.icon_failed, ivStep3);
                tvStep3.setText(R.string.query_devices_state_failed);
                showFailedView();
                break;
        }
    }

    /**
     * 更新结果页面
     */
    private void updateResultStep(ConnectStep step) {
        // START sets no text for row 4, and SUCCESS replaces the whole stage list with the success
        // panel.
        switch (step) {
            case STEP_START:
                pbStep4.setVisibility(View.VISIBLE);
                ivStep4.setVisibility(View.GONE);
                llStep4.setVisibility(View.VISIBLE);
                break;
            case STEP_SUCCESS:
                pbStep4.setVisibility(View.GONE);
                ivStep4.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadResource(activity, R.drawable.icon_success, ivStep4);
                llSuccess.setVisibility(View.VISIBLE);
                llStep.setVisibility(View.INVISIBLE);
                break;
            case STEP_FAILED:
                pbStep4.setVisibility(View.GONE);
                ivStep4.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadResource(activity, R.drawable.icon_failed, ivStep4);
                //连接失败后显示按钮
                showFailedView();
                break;
        }
    }

    /**
     * Builds {"method":"request_connection"}, configures the client for local port 44321 and sends
     * the message to targetInfo; called once per keep-alive tick.
     */
    public void sendConnectionRequest() {
        Log.i(logTag, "send: ");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("method", "request_connection");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        udpClient.config(new UdpClientConfig.Builder().setLocalPort(44321).create());
        udpClient.sendMsg(new UdpMsg(jsonObject.toString().getBytes(), targetInfo, UdpMsg.MsgType.Send), true);
    }

    /**
     * UDP发送/接收消息回调
     */
    UdpClientListener udpListener = new UdpClientListener() {
        // The lifecycle, send and failure callbacks only log; progress moves forward only through
        // onReceive.
        @Override
        public void onStarted(XUdp xUdp) {
            Log.i(logTag, "onStarted: ");
        }

        @Override
        public void onStoped(XUdp xUdp) {
            Log.i(logTag, "onStoped: ");
        }

        @Override
        public void onError(XUdp xUdp, String s, Exception e) {
            Log.d(logTag, "onReceive: " + e.getLocalizedMessage());
        }

        @Override
        public void onSendFailed(XUdp xUdp, UdpMsg udpMsg, Exception e) {
            Log.i(logTag, "onSendFailed: " + e);
        }

        @Override
        public void onReceiveFailed(XUdp xUdp, UdpMsg udpMsg, String s, Exception e) {
            Log.i(logTag, "onReceiveFailed: " + e);
        }

        @Override
        public void onSended(XUdp xUdp, UdpMsg udpMsg) {
            Log.i(logTag, "onSended: ");
        }

        // Handles the two handshake replies: response_connection triggers the config_router
        // message, and response_router ends the UDP stage. Other methods are ignored, and a
        // payload that fails to parse prints its JSONException.
        @Override
        public void onReceive(XUdp xUdp, UdpMsg udpMsg) {
            Log.i(logTag, "onReceive: " + udpMsg.getSourceDataString());
            try {
                JSONObject data = new JSONObject(udpMsg.getSourceDataString());
                if (data.opt("method").equals("response_connection")) {
                    // optString returns "" when did is absent.
                    deviceId = data.optString("did");
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("method", "config_router");
                    jsonObject1.put("ssid", wifiName);
                    jsonObject1.put("passwd", wifiPassword);
                    jsonObject1.put("uid", AccountManager.getUserInfo().getUid());
                    // Seconds since the epoch, as a string; for example, 12345678 ms becomes
                    // "12345".
                    jsonObject1.put("timestamp", String.valueOf(new Date().getTime() / 1000));
                    jsonObject1.put("domain", deviceDomain);
                    // Stops the server and configures port 44321 again before sending, in the same
                    // way as sendConnectionRequest.
                    udpClient.stopUdpServer();
                    udpClient.config(new UdpClientConfig.Builder().setLocalPort(44321).create());
                    Log.i(logTag, "send: " + jsonObject1.toString());
                    udpClient.sendMsg(new UdpMsg(jsonObject1.toString().getBytes(), targetInfo, UdpMsg.MsgType.Send), true);
                } else if (data.opt("method").equals("response_router")) {
                    // Closing the socket and disposing the keep-alive timer stop further
                    // request_connection sends before the status stage starts.
                    udpClient.stopUdpServer();
                    udpClient.closeSocket();
                    step = 2;
                    updateSendDataStep(ConnectStep.STEP_SUCCESS);
                    if (keepAliveDisposable != null && !keepAliveDisposable.isDisposed()) {
                        keepAliveDisposable.dispose();
                    }
                    startStatePolling();
                }
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_connect;
    }

    @Override
    protected void initWindow() {
        // Loads the device picture with 15 dp rounded corners only when a URL was passed, then
        // starts the stage chain.
        if (!TextUtils.isEmpty(productPicUrl)) {
            ImageLoader.getInstance().loadRoundedImage(activity, productPicUrl, DensityUtils.dp2px(activity, 15.0F), ivDevice);
        }
        // startWifiScan needs productModel, set in initData, and the chain later needs viewModel,
        // set in initViews.
        startWifiScan();
    }

    @Override
    protected void initData() {
        // Address and port come from UdpSendMessageManager; every UDP message this dialog sends
        // goes to this target.
        targetInfo = new TargetInfo(UdpSendMessageManager.getAP_IP(), UdpSendMessageManager.getAP_PORT());
        udpClient.addUdpClientListener(udpListener);
        udpClient.sendMsg(null);
        wifiName = getArguments().getString("extra_wifi_name");
        wifiPassword = getArguments().getString("extra_wifi_pwd");
        productModel = getArguments().getString("product_model");
        productPicUrl = getArguments().getString("product_pic_url");
        // Dots become hyphens before the value is matched against scanned SSIDs and passed to
        // removeNetwork; for example, "x.y.z" becomes "x-y-z".
        if (productModel.contains(".")) {
            productModel = productModel.replace(".", "-");
        }
        deviceDomain = getArguments().getString("device_domain");
    }

    @Override
    protected void initListeners() {
        llSuccess.setOnClickListener(this);
        llFailed.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        viewModel = ViewModelProviders.of(this).get(DeviceViewModel.class);
    }

    @Override
    protected void initObservers() {
        // A null result is ignored, and false waits for the next poll. True stops state polling,
        // sets step 3 and starts online polling for this one device id.
        viewModel.getDeviceStatus().observe(this, result -> {
            if (result.getData() != null) {
                if (result.getData()) {
                    if (stateQueryDisposable != null && !stateQueryDisposable.isDisposed()) {
                        stateQueryDisposable.dispose();
                    }
                    step = 3;
                    updateStateStep(ConnectStep.STEP_SUCCESS);
                    List<Integer> ids = new ArrayList<>();
                    // Integer.valueOf throws NumberFormatException if deviceId is not a decimal
                    // integer.
                    ids.add(Integer.valueOf(deviceId));
                    OnlineStatusDTO query = new OnlineStatusDTO(ids);
                    startOnlineStatusPolling(query);
                }
            }
        });
        viewModel.getOnlineStatus().observe(this, result -> {
            // The map is keyed by the integer device id. True stops the online timer and sets step
            // 4, so the timer's completion check reports no failure.
            if (result.getData().get(Integer.valueOf(deviceId))) {
                if (onlineStatusDisposable != null && !onlineStatusDisposable.isDisposed()) {
                    onlineStatusDisposable.dispose();
                }
                step = 4;
                updateResultStep(ConnectStep.STEP_SUCCESS);
            }
        });
    }


    @Override
    public void onClick(View v) {
        // The ll_success case has no break: it posts event 276 on EventBus and then falls through,
        // so both panels dismiss the dialog.
        switch (v.getId()) {
            case R.id.ll_success:
                //通知配网成功
                EventBus.getDefault().post(new MessageEvent<>(276));
            case R.id.ll_failed:
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Removes the network saved under productModel, releases wifiHelper, detaches the UDP
        // listener and disposes any live timer, so no callback touches the views after they are
        // destroyed.
        super.onDestroyView();
        if (wifiHelper != null) {
            wifiHelper.removeNetwork(productModel);
            wifiHelper.release();
        }
        udpClient.removeUdpClientListener(udpListener);
        //取消定时器
        if (keepAliveDisposable != null && !keepAliveDisposable.isDisposed()) {
            keepAliveDisposable.dispose();
        }
        if (stateQueryDisposable != null && !stateQueryDisposable.isDisposed()) {
            stateQueryDisposable.dispose();
        }
        if (onlineStatusDisposable != null && !onlineStatusDisposable.isDisposed()) {
            onlineStatusDisposable.dispose();
        }
    }

    /**
     * 连接Wi-Fi
     */
    public void startWifiScan() {
        // Clears earlier progress, then scans with a new WifiHelper; the lambda receives the list
        // of scan results.
        resetState();
        updateConnectStep(ConnectStep.STEP_START);
        wifiHelper = new WifiHelper(getContext());
        wifiHelper.startScan(list -> {
            Log.i(logTag, "onWifiResult: " + list.size());
            List<ScanResult> resultFilter = new ArrayList<>();
            for (ScanResult scanResult : list) {
                // Checks for the 2.4 GHz band in MHz: 2437 passes and 5180 fails. A result is kept
                // only if its SSID also contains productModel.
                boolean is24G = scanResult.frequency > 2400 && scanResult.frequency < 2500;
                if (scanResult.SSID.contains(productModel) && is24G) {
                    resultFilter.add(scanResult);
                }
            }
            if (!resultFilter.isEmpty()) {
                ScanResult connectWifiInfo = null;
                // The first match is the initial pick, and later matches may replace it after
                // their signal levels are compared on the 0–99 scale returned by
                // calculateSignalLevel.
                for (int i = 0; i < resultFilter.size(); i++) {
                    if (i == 0) {
                        connectWifiInfo = resultFilter.get(i);
                    } else {
                        if (WifiManager.calculateSignalLevel(resultFilter.get(i).level, 100) < WifiManager.calculateSignalLevel(connectWifiInfo.level, 100)) {
                            connectWifiInfo = resultFilter.get(i);
                        }
                    }
                }
                //移除以前配置
                wifiHelper.removeOldConfigs();
                // Joins with a null password. On success, step becomes 1 and the UDP stage starts;
                // otherwise, or when no network matched, row 1 shows failure along with the
                // failure panel.
                if (wifiHelper.connect(connectWifiInfo.SSID, null)) {
                    step = 1;
                    updateConnectStep(ConnectStep.STEP_SUCCESS);
                    startUdpPolling();
                    Log.i(logTag, "onConnectSuccess: ");
                } else {
                    Log.i(logTag, "onConnectFailed: ");
                    updateConnectStep(ConnectStep.STEP_FAILED);
                }
            } else {
                updateConnectStep(ConnectStep.STEP_FAILED);
            }
        });
    }


    /**
     * The three display states shared by all four update methods.
     */
    enum ConnectStep {STEP_START, STEP_SUCCESS, STEP_FAILED}
}
