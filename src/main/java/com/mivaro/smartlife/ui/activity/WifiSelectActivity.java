/*
 * Scans nearby Wi-Fi with WifiScanHelper and returns the tapped network as the activity result.
 * initData starts the first scan and each pull to refresh starts another. Every result replaces
 * the adapter's list, and the finish callback ends the refresh animation. Saved passwords are read
 * from shared preferences only when a row is tapped, and the scan stops in onDestroy.
 */
package com.mivaro.smartlife.ui.activity;

import android.content.Intent;
import android.dreame.module.base.BaseActivity;
import android.dreame.module.util.GsonUtils;
import android.dreame.module.util.SpUtils;
import android.net.wifi.ScanResult;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.mivaro.smartlife.R;
import com.mivaro.smartlife.ui.adapter.WifiListAdapter;
import com.mivaro.smartlife.util.WifiScanHelper;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.List;

/**
 * Lists the Wi-Fi networks around and returns the one tapped: "extra_wifi_name", and
 * "extra_wifi_pwd" when the network is among those saved in "sp_wifi_list". Pull to scan again.
 */
public class WifiSelectActivity extends BaseActivity {

    CommonTitleView titleView;
    RecyclerView rvWifi;
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Made together with the field, so initView can attach it before any results arrive.
     */
    private final WifiListAdapter adapter = new WifiListAdapter(R.layout.item_wifi);
    private WifiScanHelper scanHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wifi_select;
    }

    @Override
    public void initView() {
        titleView.setTitle(getString(R.string.select_wifi));
        rvWifi.setLayoutManager(new LinearLayoutManager(this));
        rvWifi.setAdapter(adapter);
    }

    @Override
    public void initData() {
        scanHelper = WifiScanHelper.getInstance(this);
        scan();
    }

    private void scan() {
        // onResult replaces the whole list with the latest results, and onFinish ends the
        // pull-to-refresh state that a gesture started.
        scanHelper.startScan(1000, 3, new WifiScanHelper.ScanCallback() {
            @Override
            public void onResult(List<ScanResult> scanResults) {
                adapter.setList(scanResults);
            }

            @Override
            public void onFinish() {
                mSmartRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void initListener() {
        titleView.setOnButtonClickListener(new CommonTitleView.ButtonClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> scan());
        adapter.setOnItemClickListener((a, view, position) -> {
            String ssid = adapter.getItem(position).SSID;
            // Read again on each tap, so passwords saved after the screen opened are found too.
            HashMap<String, String> saved = GsonUtils.fromJson((String) SpUtils.get(this, "sp_wifi_list", ""),
                    new TypeToken<HashMap<String, String>>() {
                    }.getType());
            Intent data = new Intent().putExtra("extra_wifi_name", ssid);
            // A null map, or an SSID with no entry, leaves the password extra out, so the caller
            // gets only the name.
            if (saved != null && saved.get(ssid) != null) {
                data.putExtra("extra_wifi_pwd", saved.get(ssid));
            }
            // The caller reads extra_wifi_name and, when present, extra_wifi_pwd from this result.
            setResult(RESULT_OK, data);
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        // scanHelper is set only in initData, so it is checked before the scan is stopped.
        if (scanHelper != null) {
            scanHelper.stopScan();
        }
        super.onDestroy();
    }
}
