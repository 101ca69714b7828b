/*
 * Shows each device's notification setting as a row with the device name, a rounded icon and a
 * checkbox set from isNotify. Checkbox changes go to one listener as the row's layout position and
 * the new state. The adapter does not write the new state back into the item, so whoever listens
 * must update the data.
 */
package com.mivaro.smartlife.ui.adapter;

import android.dreame.module.bean.MsgSettingBean;
import android.dreame.module.image.ImageLoader;
import android.dreame.module.util.DensityUtils;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivaro.smartlife.R;

import org.jetbrains.annotations.NotNull;

public class DeviceMessageSettingAdapter extends BaseQuickAdapter<MsgSettingBean.DevicesDTO, BaseViewHolder> {

    /**
     * Optional; while null, checkbox toggles reach no one.
     */
    private OnCheckedChangeListener checkedChangeListener;

    public DeviceMessageSettingAdapter() {
        super(R.layout.item_device_message_setting);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, MsgSettingBean.DevicesDTO devicesDTO) {
        // The divider is hidden only on the final row; with 3 items, only the row at position 2
        // has no divider.
        baseViewHolder.setText(R.id.tv_device_name, devicesDTO.getDeviceName())
                //最后一个隐藏分割线
                .setVisible(R.id.divider, baseViewHolder.getLayoutPosition() != getData().size() - 1);

        CheckBox cb = baseViewHolder.getView(R.id.cb_msg_setting);
        // Clearing the listener first stops a recycled view's old listener from firing for the
        // previous item when setChecked applies this item's state.
        cb.setOnCheckedChangeListener(null);
        cb.setChecked(devicesDTO.isNotify());
        cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (checkedChangeListener != null) {
                // The position is read when the click happens rather than at bind time, so it
                // reflects where the row is now.
                checkedChangeListener.onCheckedChanged(baseViewHolder.getLayoutPosition(), isChecked);
            }
        });

        ImageView iv = baseViewHolder.getView(R.id.iv_device_icon);
        // Corners are rounded by 5 dp converted to pixels; the placeholder stands in while the
        // icon loads or if it fails.
        ImageLoader.getInstance().loadRoundedImage(getContext(), devicesDTO.getIcon(), R.drawable.icon_robot_placeholder,
                DensityUtils.dp2px(getContext(), 5), iv);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(int pos, boolean isChecked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }
}
