/*
 * Shows the user's push message settings: one checkbox for shared-device messages and a list with
 * a notify switch for each device. initData requests the settings and creates the list adapter,
 * and the observer stores the loaded MsgSettingBean and fills both views from it. Each toggle
 * edits that one stored object and sends all of it to saveMsgSetting.
 */
package com.mivaro.smartlife.ui.activity;

import android.dreame.module.base.mvvm.MVVMBaseActivity;
import android.dreame.module.bean.MsgSettingBean;
import android.dreame.module.click.ViewClickUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.ui.adapter.DeviceMessageSettingAdapter;
import com.mivaro.smartlife.viewmodel.PushMsgSetViewModel;
import com.mivaro.smartlife.widget.CommonTitleView;

public class DeviceMessageSettingActivity extends MVVMBaseActivity<PushMsgSetViewModel> {


    @BindView(R.id.bbl)
    CommonTitleView bbl;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_device_msg)
    TextView tvDeviceMsg;
    @BindView(R.id.cb_share_msg_setting)
    CheckBox cbShareMsgSetting;

    @BindView(R.id.rv_message_setting)
    RecyclerView rvMessageSetting;
    private DeviceMessageSettingAdapter adapter;
    /**
     * Last loaded settings. This is null until the first successful load, and until then toggles
     * are not saved.
     */
    private MsgSettingBean settings;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_message_setting;
    }

    @Override
    protected void initObserver() {
        viewModel.getMsgSetting().observe(this, result -> {
            if (result.isSuccess() && result.getData() != null) {
                settings = result.getData();
                cbShareMsgSetting.setChecked(result.getData().isDevShare());
                // The device section header is made visible only when there are devices, and
                // nothing here hides it again.
                if (result.getData().getDevices() != null && !result.getData().getDevices().isEmpty()) {
                    tvDeviceMsg.setVisibility(View.VISIBLE);
                }
                // The change listener indexes settings.getDevices() by adapter position, so this
                // list and the settings' device list must keep the same order.
                adapter.setNewInstance(result.getData().getDevices());
            }
        });
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.mine_message_setting));
    }

    @Override
    public void initData() {
        viewModel.loadMsgSetting();
        adapter = new DeviceMessageSettingAdapter();
        rvMessageSetting.setLayoutManager(new LinearLayoutManager(this));
        rvMessageSetting.setAdapter(adapter);
        adapter.setOnCheckedChangeListener((position, isChecked) -> {
            if (settings != null) {
                settings.getDevices().get(position).setNotify(isChecked);
                viewModel.saveMsgSetting(settings);
            }
        });

    }

    @Override
    public void initListener() {
        bbl.setOnButtonClickListener(new CommonTitleView.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

        });

        ViewClickUtils.setOnClickListener(cbShareMsgSetting, 800L, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox has already toggled when this runs, so isChecked gives the new
                // value. Before the settings load, a click changes only the box.
                if (settings != null) {
                    settings.setDevShare(cbShareMsgSetting.isChecked());
                    viewModel.saveMsgSetting(settings);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
