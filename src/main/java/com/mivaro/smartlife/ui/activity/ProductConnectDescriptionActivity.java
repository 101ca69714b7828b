/*
 * Shows a product's network-setup instructions and gates the next step behind a confirmation
 * checkbox and, for Bluetooth setup types, a Bluetooth check. initView reads the product extras
 * and asks the view model for the key and the instruction. observeViewModel fills the image and
 * texts and stores the domain string when those results arrive. Tapping the enabled next button
 * runs the Bluetooth check and, if no dialog was shown, forwards every stored extra plus the
 * domain to the Wi-Fi password screen. The title bar's next action instead opens the prepare
 * screen with only the model.
 */
package com.mivaro.smartlife.ui.activity;

import android.content.Intent;
import android.dreame.module.base.mvvm.MVVMBaseActivity;
import android.dreame.module.click.ViewClickUtils;
import android.dreame.module.image.ImageLoader;
import android.dreame.module.manager.DeviceTokenProvider;
import android.dreame.module.util.DensityUtils;
import android.dreame.module.util.LogUtils;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mivaro.module.res.BottomConfirmDialog;
import com.mivaro.smartlife.R;
import com.mivaro.smartlife.config.step.bluetooth.BluetoothStepHelper;
import com.mivaro.smartlife.viewmodel.ProductViewModel;
import com.mivaro.smartlife.widget.CommonTitleView;

public class ProductConnectDescriptionActivity extends MVVMBaseActivity<ProductViewModel> {

    private static final String LOG_TAG = "ProductConnectDesc";
    @BindView(R.id.title)
    CommonTitleView title;
    @BindView(R.id.tv_product_name)
    TextView tvProductName;
    @BindView(R.id.btn_next)
    TextView tvNext;
    @BindView(R.id.iv_device)
    ImageView ivDevice;
    @BindView(R.id.cb_confirm)
    CheckBox cbConfirm;
    @BindView(R.id.tv_connect_description)
    TextView tvConnectDescription;

    private String wifiName;
    private String productId;
    private String productPicUrl;
    private String deviceDomain;
    private String productModel;
    private int origin;
    private String scType;
    /**
     * Set once the Bluetooth dialog has appeared; it narrows later checks from any type containing
     * "BLE" to the exact type "BLE".
     */
    private boolean bluetoothPromptShown = false;

    /**
     * Returns true when it showed the dialog, so the caller stops. Example: scType "WIFI_BLE" with
     * Bluetooth unavailable prompts on the first tap, but after that prompt only "BLE" prompts
     * again, so the second tap proceeds.
     */
    private boolean isBluetoothPromptNeeded() {
        if (!bluetoothPromptShown) {
            if (scType.contains("BLE") && !BluetoothStepHelper.instance.isBluetoothAvailable()) {
                showBluetoothDialog();
                return true;
            }
        } else if (TextUtils.equals("BLE", scType) &&
                !BluetoothStepHelper.instance.isBluetoothAvailable()) {
            showBluetoothDialog();
            return true;
        }
        return false;
    }

    private void showBluetoothDialog() {
        bluetoothPromptShown = true;

        BottomConfirmDialog bottomConfirmDialog = new BottomConfirmDialog(this);
        bottomConfirmDialog.show(getString(R.string.scanning_bluetooth_close), getString(R.string.scanning_bluetooth_open), getString(R.string.cancel),
                dialog -> {
                    // Settings are opened only when Bluetooth is off; otherwise the positive
                    // button just closes the dialog.
                    if (!BluetoothStepHelper.instance.isBluetoothOn()) {
                        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                        startActivity(intent);
                    }
                    dialog.dismiss();
                    return null;
                },
                dialog -> {
                    dialog.dismiss();
                    return null;
                }
        );
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_connect_description;
    }

    @Override
    protected void observeViewModel() {

        viewModel.getConnectInstruction().observe(this, result -> {
            // Each nested level is checked because any missing part leaves the views as they were.
            if (result.isSuccess() && result.getData() != null && result.getData().getInstruction() != null
                    && result.getData().getInstruction().getImage() != null) {
                // Corner radius is 15 dp converted to pixels for this screen's density.
                ImageLoader.getInstance().loadRoundedImage(this, result.getData().getInstruction().getImage().getImageUrl(), DensityUtils.dp2px(this, 15.0F), ivDevice);
                tvProductName.setText(result.getData().getInstruction().getTitle());
                tvConnectDescription.setText(result.getData().getInstruction().getIntro());
            }
        });
        viewModel.getStringResult().observe(this, (result) -> {
            if (result.isSuccess()) {
                // Until this succeeds deviceDomain stays null, and that null is what onClick
                // forwards.
                deviceDomain = result.getData();
            }
        });
    }

    @Override
    public void initView() {
        productId = getIntent().getStringExtra("product_id");
        productModel = getIntent().getStringExtra("product_model");
        productPicUrl = getIntent().getStringExtra("product_pic_url");
        wifiName = getIntent().getStringExtra("device_wifi_name");
        scType = getIntent().getStringExtra("device_scType");
        origin = getIntent().getIntExtra("device_origin", 0);

        // Only toggling the checkbox changes the next button; it enables the button and swaps its
        // background to match.
        cbConfirm.setOnCheckedChangeListener((buttonView, isChecked) -> {
            tvNext.setEnabled(isChecked);
            tvNext.setBackgroundResource(isChecked ?
                    R.drawable.common_shape_btn_enable_r22 : R.drawable.common_shape_btn_disable_r22);
        });

        viewModel.fetchLocalKey();

        // Without a product id no instruction is requested, so the image and texts keep their
        // layout defaults.
        if (!TextUtils.isEmpty(productId)) {
            viewModel.loadConnectInstruction(productId, DeviceTokenProvider.getLanguage(this));
        } else {
            LogUtils.warn(LOG_TAG, "initView: productId is null");
        }
    }

    @Override
    public void initListeners() {
        title.setOnButtonClickListener(new CommonTitleView.OnButtonClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onNextClick() {
                Intent intent = new Intent(ProductConnectDescriptionActivity.this, PrepareConnectActivity.class);
                intent.putExtra("formHelp", true);
                intent.putExtra("product_model", productModel);
                startActivity(intent);
            }
        });
        // Taps on the next button reach onClick below through this helper rather than a direct
        // listener.
        ViewClickUtils.setOnClickListener(tvNext, 800L, this);
    }

    @Override
    public void onClick(View v) {
        // Other views routed here, or an unticked checkbox, do nothing.
        if (v.getId() == R.id.btn_next && cbConfirm.isChecked()) {
            if (isBluetoothPromptNeeded()) {
                return;
            }
            Intent intent = new Intent(ProductConnectDescriptionActivity.this, InputWiFiPwdActivity.class);
            intent.putExtra("device_domain", deviceDomain);
            intent.putExtra("product_model", productModel);
            intent.putExtra("product_pic_url", productPicUrl);
            intent.putExtra("device_wifi_name", wifiName);
            intent.putExtra("device_scType", scType);
            intent.putExtra("device_origin", origin);
            intent.putExtra("product_id", productId);
            startActivity(intent);
            // After returning to this screen, a second tap forwards a null Wi-Fi name.
            wifiName = null; // 清除原先提供的
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onSetupComplete() {

    }
}
