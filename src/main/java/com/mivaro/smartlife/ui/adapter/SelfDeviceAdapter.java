/*
 * Lists the user's own devices as one group of cards. Each row gets a background shape and divider
 * chosen by position, a rounded picture, a name with fallbacks, and a label saying whether the
 * device has been shared. The adapter only binds views and registers no listeners.
 */
package com.mivaro.smartlife.ui.adapter;

import android.dreame.module.bean.DeviceListBean;
import android.dreame.module.image.ImageLoader;
import android.dreame.module.util.DensityUtils;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivaro.smartlife.R;

import org.jetbrains.annotations.NotNull;

public class SelfDeviceAdapter extends BaseQuickAdapter<DeviceListBean.Device, BaseViewHolder> {

    public SelfDeviceAdapter() {
        super(R.layout.item_device_self);
    }


    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, DeviceListBean.Device device) {
        // With 2 items, row 0 gets the top-rounded shape and row 1 the bottom-rounded one, while
        // any middle rows are square. A single item gets the shape rounded on all corners.
        if (getData().size() > 1) {
            if (baseViewHolder.getLayoutPosition() == 0) {
                baseViewHolder.setBackgroundResource(R.id.cl_item_container, R.drawable.common_shape_white_top_r20);
            } else if (baseViewHolder.getLayoutPosition() == getData().size() - 1) {
                baseViewHolder.setBackgroundResource(R.id.cl_item_container, R.drawable.common_shape_white_bottom_r20);
            } else {
                baseViewHolder.setBackgroundResource(R.id.cl_item_container, R.drawable.common_shape_white);
            }
        }else {
            baseViewHolder.setBackgroundResource(R.id.cl_item_container, R.drawable.common_shape_white_r20);
        }

        // The divider is gone only on the final row; with 5 items, that is position 4.
        baseViewHolder.setGone(R.id.divider,
                baseViewHolder.getLayoutPosition() == getData().size() - 1);

        ImageView iv = baseViewHolder.getView(R.id.iv_device_pic);
        // getDeviceInfo() may be null, as the name code below allows; no image url is passed then,
        // so the placeholder is shown.
        ImageLoader.getInstance().loadRoundedImage(getContext(),
                device.getDeviceInfo() != null ? device.getDeviceInfo().getPopup().getImageUrl() : null, R.drawable.icon_robot_placeholder,
                DensityUtils.dp2px(getContext(), 8), iv);
        // The name falls back in order: the custom name if it is non-empty, then the device info's
        // display name if info exists and that name is non-empty, else the model.
        String deviceName = !TextUtils.isEmpty(device.getCustomName()) ? device.getCustomName()
                : device.getDeviceInfo() != null && !TextUtils.isEmpty(device.getDeviceInfo().getDisplayName())
                ? device.getDeviceInfo().getDisplayName() : device.getModel();
        baseViewHolder.setText(R.id.tv_device_name, deviceName);
        // A share count of 0 shows not shared; any other count shows shared.
        if (device.getSharedTimes() == 0) {
            baseViewHolder.setText(R.id.tv_share_state, getContext().getResources().getString(R.string.not_share));
        } else {
            baseViewHolder.setText(R.id.tv_share_state, getContext().getResources().getString(R.string.shared));
        }
    }
}
