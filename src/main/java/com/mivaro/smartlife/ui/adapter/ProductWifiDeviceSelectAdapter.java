/*
 * Lists Wi-Fi devices found in a search, binding each one's product picture and name into a row.
 * The adapter keeps no listeners or state of its own.
 */
package com.mivaro.smartlife.ui.adapter;

import android.dreame.module.bean.device.DreameWifiDeviceBean;
import android.dreame.module.image.ImageLoader;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivaro.smartlife.R;

import org.jetbrains.annotations.NotNull;

public class ProductWifiDeviceSelectAdapter extends BaseQuickAdapter<DreameWifiDeviceBean, BaseViewHolder> {

    public ProductWifiDeviceSelectAdapter() {
        super(R.layout.item_device_wifi_search_list);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, DreameWifiDeviceBean mivaroWifiDeviceBean) {
        ImageView iv = baseViewHolder.getView(R.id.iv_device_icon);
        // The robot placeholder stands in until the picture loads or if it fails; no corner
        // rounding is applied.
        ImageLoader.getInstance().loadImage(getContext(), mivaroWifiDeviceBean.getProduct_pic_url(), R.drawable.icon_robot_placeholder, iv);
        baseViewHolder.setText(R.id.tv_device_name, mivaroWifiDeviceBean.getName());
    }
}
