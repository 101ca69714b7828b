/*
 * Binds Wi-Fi scan results to list rows, showing each network's SSID in the tv_wifi_name view of
 * the row layout given to the constructor.
 */
package com.mivaro.smartlife.ui.adapter;

import android.net.wifi.ScanResult;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivaro.smartlife.R;

import org.jetbrains.annotations.NotNull;

public class WifiListAdapter extends BaseQuickAdapter<ScanResult, BaseViewHolder> {
    public WifiListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, ScanResult scanResult) {
        // Only the SSID is bound; other scan fields, such as signal level, are not shown.
        baseViewHolder.setText(R.id.tv_wifi_name,scanResult.SSID);
    }
}
