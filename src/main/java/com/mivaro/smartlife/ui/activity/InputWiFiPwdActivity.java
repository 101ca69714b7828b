/*
 * Collects the Wi-Fi name and password that the device should join, then hands them, along with
 * the device details from the launching intent, to ConnectActivity. The fields are prefilled from
 * the phone's current 2.4 GHz connection, or else from the newest entry in a saved list. That list
 * is kept in shared preferences under "sp_wifi_list" as an insertion-ordered map from SSID to
 * password. Pressing next checks the name, the location service and the location permissions, and
 * then tryConnect checks the connection flag and the password before asking the view model for a
 * result. The observer in initObserver turns a success into a save of the pair and the move to the
 * connection screen. A receiver that is registered in onStart and removed in onStop keeps
 * wifiConnected and the warning label in step with the phone's Wi-Fi state.
 */
package com.mivaro.smartlife.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.dreame.module.base.BaseActivity;
import android.dreame.module.data.Result;
import android.dreame.module.click.ViewClickUtils;
import android.dreame.module.util.KeyboardUtils;
import android.dreame.module.util.permission.PermissionTipDialog;
import android.dreame.module.util.SpUtils;
import android.dreame.module.util.LocationUtils;
import android.dreame.module.util.DensityUtils;
import android.dreame.module.util.LoadingDialogUtils;
import android.dreame.module.util.GsonUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.mivaro.module.res.BottomConfirmDialog;
import com.mivaro.smartlife.R;
import com.mivaro.smartlife.config.ConnectActivity;
import com.mivaro.smartlife.viewmodel.InputWifiViewModel;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.mivaro.smartlife.widget.WifiListPopup;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

public class InputWiFiPwdActivity extends BaseActivity {
    private final String tag = "InputWiFiPwdActivity";

    @BindView(R.id.et_wifi_name)
    EditText etWifiName;
    @BindView(R.id.titleView)
    CommonTitleView titleView;
    @BindView(R.id.et_wifi_password)
    EditText etWifiPassword;
    @BindView(R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.cb_show_hide)
    CheckBox cbShowHide;
    @BindView(R.id.tv_wifi_tip)
    TextView tvWifiTip;
    @BindView(R.id.tv_wifi_pwd_tips)
    TextView tvWifiPwdTip;
    @BindView(R.id.tv_wifi_warning)
    TextView tvWifiWarning;
    @BindView(R.id.fl_item)
    FrameLayout flItem;

    /**
     * Created anew each time the more icon opens it; keeping it in the field lets a second tap
     * find and close the popup that is showing.
     */
    private WifiListPopup wifiPopup;
    private String productModel;
    private String deviceDomain;
    private int deviceOrigin;
    private String productPicUrl;
    private String deviceWifiName;
    private String deviceScType;
    private String productId;
    /**
     * Non-null only between onStart and onStop, so that onStop unregisters it exactly once.
     */
    private WifiStateReceiver wifiReceiver;
    /**
     * Written only through updateWifiWarning; tryConnect refuses to continue while this is false.
     */
    private boolean wifiConnected;


    /**
     * Its Wi-Fi result drives both the loading dialog and the final save-and-navigate step in
     * initObserver.
     */
    private InputWifiViewModel viewModel = new InputWifiViewModel();
    /**
     * Used when starting WifiSelectActivity; onActivityResult compares against this field
     * explicitly because its own parameter has the same name.
     */
    private final int requestCode = 16;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_wifi_pwd;
    }

    @Override
    protected void initObserver() {
        // The loading dialog shows only for Loading, and every other result dismisses it before
        // the Failure and Success branches run.
        viewModel.getWifiResult().observe(this, result -> {
            if (result instanceof Result.Loading) {
                LoadingDialogUtils.show(this);
            } else {
                LoadingDialogUtils.dismiss();
            }

            if (result instanceof Result.Failure) {
                ToastUtils.show(getString(R.string.no_net_check_state));
            } else if (result instanceof Result.Success) {
                // A domain passed in the intent wins: the Success data is used only when the extra
                // was missing or empty.
                if (deviceDomain == null || deviceDomain.length() == 0) {
                    Result.Success success = (Result.Success) result;
                    deviceDomain = (String) success.getData();
                }
                // Reads the fields at this moment, not at the moment next was pressed, so any
                // edits made while loading are what gets saved and sent.
                saveWifiAndConnect(etWifiName.getText().toString(), etWifiPassword.getText().toString());
            }
        });
    }

    @Override
    public void initData() {
        deviceDomain = getIntent().getStringExtra("device_domain");
        // Falls back to 0 when the launching intent has no origin extra.
        deviceOrigin = getIntent().getIntExtra("device_origin",0);
        productModel = getIntent().getStringExtra("product_model");
        productPicUrl = getIntent().getStringExtra("product_pic_url");
        deviceWifiName = getIntent().getStringExtra("device_wifi_name");
        deviceScType = getIntent().getStringExtra("device_scType");
        productId = getIntent().getStringExtra("product_id");

        //默认填充当前wifi：ssid和密码
        fillCurrentWifi();

        //默认填充最近保存的wifi
        if (TextUtils.isEmpty(etWifiName.getText().toString())) {
            // Reached only when fillCurrentWifi left the name empty, for example on a 5 GHz
            // connection or when the SSID could not be read.
            String wifiListJson = (String) SpUtils.get(this, "sp_wifi_list", "");
            LinkedHashMap<String, String> wifiList = GsonUtils.fromJson(wifiListJson, new TypeToken<LinkedHashMap<String, String>>() {
            }.getType());

            if (wifiList != null && !wifiList.isEmpty()) {
                Set<Map.Entry<String, String>> wifiSets = wifiList.entrySet();
                Iterator<Map.Entry<String, String>> it = wifiSets.iterator();
                // Walks to the final entry because saveWifiAndConnect always moves the most recent
                // network to the end; for {"A":"1","B":"2"} the fields get B and 2.
                Map.Entry<String, String> last = null;
                while (it.hasNext())
                    last = it.next();

                etWifiName.setText(last.getKey());
                etWifiPassword.setText(last.getValue());
            }
        }
        // Only the look of the button changes here; onClick still rejects an empty name on its
        // own.
        btnNext.setBackgroundResource(TextUtils.isEmpty(etWifiName.getText()) ? R.drawable.common_shape_btn_disable_r22 : R.drawable.common_shape_btn_enable_r22);
    }
    private BottomConfirmDialog confirmDialog;

    /**
     * Fills the fields only when the phone is connected on the 2.4 GHz band, and never on API
     * levels before LOLLIPOP. The saved list is read as a plain HashMap because only a lookup by
     * name is needed here.
     */
    private void fillCurrentWifi() {
        String wifiListJson = (String) SpUtils.get(this, "sp_wifi_list", "");
        HashMap<String, String> wifiList = GsonUtils.fromJson(wifiListJson, new TypeToken<HashMap<String, String>>() {
        }.getType());

        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        Log.i(tag, "连接到网络 " + wifiInfo.getSSID());
        // The platform reports the SSID wrapped in quotes, so they are stripped to match the names
        // shown and saved from the name field.
        String wifi = wifiInfo.getSSID().replace("\"", "");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int freq = wifiInfo.getFrequency();
            boolean is24G = false;
            // The bounds are exclusive: a 2412 MHz channel counts as 2.4 GHz, while 5180 MHz, or
            // exactly 2400 or 2500, does not.
            if (freq > 2400 && freq < 2500) {
                is24G = true;
            }
            if (is24G) {
                // The platform's placeholder for an unreadable SSID becomes an empty name, which
                // lets the saved-list fallback in initData take over.
                if (!TextUtils.isEmpty(wifi) && wifi.equals("<unknown ssid>")){
                    etWifiName.setText("");
                }else {
                    etWifiName.setText(wifi);
                }
                if (wifiList != null && !wifiList.isEmpty()) {
                    // The lookup also runs for the placeholder name; a missing key yields null,
                    // which leaves the password field empty.
                    String pwd = wifiList.get(wifi);
                    etWifiPassword.setText(pwd);
                }
            }
        }
    }

    @Override
    public void initView() {
        // Sets the starting connection state; from then on, WifiStateReceiver keeps it current.
        updateWifiWarning(com.mivaro.android.netlibrary.utils.NetworkUtilsKt.isWifiConnected(this));
    }

    @Override
    public void initListener() {
        titleView.setOnButtonClickListener(new CommonTitleView.ButtonClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onCenterClick() {

            }

            @Override
            public void onRightClick() {
                // The help button opens the preparation screen in help mode for the same product
                // model.
                Intent intent = new Intent(InputWiFiPwdActivity.this, PrepareConnectActivity.class);
                intent.putExtra("formHelp", true);
                intent.putExtra("product_model", productModel);
                startActivity(intent);
            }
        });
        // Both views share an 800 ms click throttle and are routed to onClick.
        ViewClickUtils.setOnClickListener(ivMore, 800, this);
        ViewClickUtils.setOnClickListener(btnNext, 800, this);
        cbShowHide.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked)
                etWifiPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            else
                etWifiPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

            // Swapping the transformation method can move the cursor, so it is put back at the end
            // of the password.
            if (etWifiPassword.getText() != null) {
                etWifiPassword.setSelection(etWifiPassword.getText().length());
            }
        });
        etWifiName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    String tempName = s.toString();
                    // This is a name-only check that is case-insensitive, so "Home_5g" turns the
                    // tip to the warning colour; it is separate from the frequency test in
                    // fillCurrentWifi.
                    if (!TextUtils.isEmpty(tempName) && tempName.toUpperCase().endsWith("5G")) {
                        tvWifiTip.setTextColor(getResources().getColor(R.color.input_wifi_pwd_wifi_text_warning));
                    } else {
                        tvWifiTip.setTextColor(getResources().getColor(R.color.input_wifi_pwd_wifi_text_des));
                    }
                    btnNext.setBackgroundResource(TextUtils.isEmpty(s) ? R.drawable.common_shape_btn_disable_r22 : R.drawable.common_shape_btn_enable_r22);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == this.requestCode) {
            String ssid = data.getStringExtra("extra_wifi_name");
            String password = data.getStringExtra("extra_wifi_pwd");
            // An empty SSID from the picker leaves the name unchanged, yet the password is still
            // replaced, and an empty password clears the field.
            if (!TextUtils.isEmpty(ssid)) {
                if (!TextUtils.isEmpty(ssid) && ssid.equals("<unknown ssid>")){
                    etWifiName.setText("");
                }else {
                    etWifiName.setText(ssid);
                }
                if (etWifiName.getText() != null)
                    etWifiName.setSelection(etWifiName.getText().length());
            }
            if (!TextUtils.isEmpty(password)) {
                etWifiPassword.setText(password);
                if (etWifiPassword.getText() != null) {
                    etWifiPassword.setSelection(etWifiPassword.getText().length());
                }
            } else {
                etWifiPassword.setText("");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden for every click, before the view id is checked.
        KeyboardUtils.hideSoftInput(InputWiFiPwdActivity.this);
        switch (v.getId()) {
            case R.id.btn_next:
                String ssid = etWifiName.getText().toString();
                String password = etWifiPassword.getText().toString();

                // The checks run in a fixed order: name, location service, location permission,
                // and finally tryConnect; each failure stops at its own prompt.
                if (TextUtils.isEmpty(ssid)) {
                    ToastUtils.show(getString(R.string.wifi_ssid_empty));
                    return;
                }
                if (!LocationUtils.isLocationEnabled(InputWiFiPwdActivity.this)) {
                    showLocationDialog(true);
                    return;
                }
                String[] features = {
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION"
                };
                if (!XXPermissions.isGranted(InputWiFiPwdActivity.this, features)) {
                    // Once the permission is granted, tryConnect runs with the name and password
                    // captured at click time; a denial ends silently.
                    PermissionTipDialog.show(getBaseContext(), R.string.Toast_SystemServicePermission_Location, null, () -> {
                        XXPermissions.with(InputWiFiPwdActivity.this)
                                .permission(features)
                                .request((permissions, allGranted) -> {
                                    if (!allGranted) {
                                        return;
                                    }
                                    tryConnect(ssid, password);
                                });
                    });
                    return;
                }
                tryConnect(ssid, password);
                break;
            case R.id.iv_more:
                // A tap while the popup is open only closes it, and the dismiss listener rotates
                // the icon back.
                if (wifiPopup != null && wifiPopup.isShowing()) {
                    wifiPopup.dismiss();
                    return;
                }
                // The rotations are absolute: opening turns the icon to 180 and dismissing turns
                // it to 360, which looks upright again, so the next open animates back from 360 to
                // 180.
                ivMore.animate().rotation(180).setDuration(300).setInterpolator(new LinearInterpolator()).start();
                wifiPopup = new WifiListPopup(InputWiFiPwdActivity.this, flItem);
                wifiPopup.setOnWifiItemClickListener(new WifiListPopup.WifiItemClickListener() {
                    @Override
                    public void onItemClick(Pair<String, String> wifiData, int position) {
                        // Position 0 opens the scan-based picker, whose choice comes back through
                        // onActivityResult; every other row fills the saved name and password
                        // directly.
                        if (position == 0) { //第一项跳转到WiFi选择界面
                            Intent intent = new Intent(InputWiFiPwdActivity.this, WifiSelectActivity.class);
                            startActivityForResult(intent, requestCode);
                        } else {
                            etWifiName.setText(wifiData.first);
                            etWifiPassword.setText(wifiData.second);
                        }
                        wifiPopup.dismiss();
                    }
                });
                wifiPopup.setOnDismissListener(() ->
                        ivMore.animate().rotation(360).setDuration(300).setInterpolator(new LinearInterpolator()).start());
                // The offsets are given in dp and converted to pixels for this screen's density.
                wifiPopup.showAsDropDown(flItem, DensityUtils.dp2px(this, -3), DensityUtils.dp2px(this, 8));
                break;
        }
    }

    /**
     * Both paths that get past the checks end in viewModel.searchWifi, whose result reaches the
     * observer in initObserver; an empty password must first be confirmed in a dialog.
     */
    final void tryConnect(String ssid, String password) {
        if (!wifiConnected) {
            ToastUtils.show(getString(R.string.wifi_unconnected));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showNoPasswordDialog(ssid, password);
            return;
        }
        viewModel.searchWifi();
    }

    final void showLocationDialog(boolean isGoSystemLocationEnable) {
        // onStart can call this each time the screen becomes visible, so an open dialog is kept
        // rather than stacked with a new one.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }
        confirmDialog = new BottomConfirmDialog(this);
        confirmDialog.show(getString(R.string.turn_on_location), getString(R.string.common_permission_goto), getString(R.string.cancel), dialog -> {
            if (isGoSystemLocationEnable) {
                //跳转系统开启定位服务
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            } else {
                //跳转此APP应用信息界面，进行位置权限授权
                XXPermissions.startPermissionActivity(getBaseContext());
            }
            dialog.dismiss();
            return null;
        }, dialog -> {
            dialog.dismiss();
            return null;
        });
    }

    /**
     * Read, update and write back the saved list, then hand the pair and the device extras to
     * ConnectActivity.
     */
    private void saveWifiAndConnect(String ssid, String password) {
        String wifiListJson = (String) SpUtils.get(this, "sp_wifi_list", "");
        LinkedHashMap<String, String> wifiList = GsonUtils.fromJson(wifiListJson, new TypeToken<LinkedHashMap<String, String>>() {
        }.getType());
        if (wifiList == null) {
            wifiList = new LinkedHashMap<>();
        }
        //先移除，再将wifi保存到列表最后位置
        if (wifiList.get(ssid) != null) {
            // Putting to an existing key keeps its old position in a LinkedHashMap, which is why
            // the entry is removed and re-added.
            wifiList.remove(ssid);
        }
        wifiList.put(ssid, password);
        //只保存最近10次的配网的wifi
        if (wifiList.size() > 10) {
            LinkedList<String> keys = new LinkedList<>();
            for (String key : wifiList.keySet()) {
                keys.add(key);
            }
            wifiList.remove(keys.getFirst());
        }

        // The list is persisted before navigating, so initData can offer this network next time.
        SpUtils.put(this, "sp_wifi_list", GsonUtils.toJson(wifiList));

        final Intent intent = new Intent(InputWiFiPwdActivity.this, ConnectActivity.class);
        intent.putExtra("extra_wifi_name", ssid);
        intent.putExtra("extra_wifi_pwd", password);
        intent.putExtra("product_model", productModel);
        intent.putExtra("device_domain", deviceDomain);
        intent.putExtra("device_origin", deviceOrigin);
        intent.putExtra("product_pic_url", productPicUrl);
        intent.putExtra("device_wifi_name", deviceWifiName);
        intent.putExtra("device_scType", deviceScType);
        intent.putExtra("product_id", productId);
        startActivity(intent);
        // Finishing means that going back from ConnectActivity does not return to this form.
        finish();
    }

    /**
     * "Yes" continues without a password; the other button only closes the dialog so the user can
     * type one.
     */
    private void showNoPasswordDialog(String ssid, String password) {
        BottomConfirmDialog dialog = new BottomConfirmDialog(this);
        dialog.show(
                getString(R.string.wifi_has_no_password), getString(R.string.yes), getString(R.string.input_wifi_password),
                dialog1 -> {
                    viewModel.searchWifi();
                    dialog1.dismiss();
                    return null;
                },
                dialog2 -> {
                    dialog2.dismiss();
                    return null;
                });
    }

    class WifiStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // This branch only writes a log line.
            if (intent.getAction().equals(WifiManager.RSSI_CHANGED_ACTION)) {
                Log.i(tag, "wifi信号强度变化");
            }

            if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);

                // A disconnect shows the warning and blocks tryConnect; a connect clears both, and
                // refills the name only if the user has not typed one.
                if (networkInfo.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                    Log.i(tag, "wifi断开");
                    updateWifiWarning(false);
                } else if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    if (TextUtils.isEmpty(etWifiName.getText().toString())) {
                        fillCurrentWifi();
                    }
                    updateWifiWarning(true);
                }
            }

            if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                // A missing state extra is read as disabled; the Wi-Fi on and off states are only
                // logged.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
                if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
                    Log.i(tag, "系统关闭wifi");
                } else if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                    Log.i(tag, "系统开启wifi");
                }
            }
        }
    }
    private void updateWifiWarning(boolean show) {
        // The flag and the label are always changed together here, so the warning shows exactly
        // when tryConnect would refuse.
        wifiConnected = show;
        if(show) {
            tvWifiWarning.setVisibility(View.GONE);
        }else {
            tvWifiWarning.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new receiver is registered on each start, paired with the unregister in onStop.
        wifiReceiver = new WifiStateReceiver();
        // 实例化IntentFilter对象
        IntentFilter filter = new IntentFilter();
        // 接收网络改变的广播
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        //接收wifi变化的广播
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        // 接收网络状态改变的广播
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        //注册接收器
        registerReceiver(wifiReceiver, filter);

        // Checked on every start, so coming back from the settings screen with location still off
        // prompts again.
        if (!LocationUtils.isLocationEnabled(InputWiFiPwdActivity.this)) {
            showLocationDialog(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (wifiReceiver != null) {
            unregisterReceiver(wifiReceiver);
            // Cleared so that a later onStop without a matching onStart does not unregister twice.
            wifiReceiver = null;
        }
    }
}
