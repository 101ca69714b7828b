/*
 * Lists devices that other users have shared with this account. Each row is a swipe layout that
 * reveals a cancel-share area, tinted from the base color toward delete red as it opens, plus a
 * button that is enabled for look-up unless the share is already accepted. A bind resets the swipe
 * state, replaces the row's swipe listener through the view tag, picks a corner background by
 * position, and fills in the name, the sharer and the update time. Taps on the row, the button and
 * the cancel area each go to one OnDeviceClickListener with the device and its current position.
 */
package com.mivaro.smartlife.ui.adapter;

import android.animation.ArgbEvaluator;
import android.dreame.module.bean.DeviceListBean;
import android.dreame.module.click.ViewClickUtils;
import android.dreame.module.image.ImageLoader;
import android.dreame.module.util.DateUtils;
import android.dreame.module.util.DensityUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daimajia.swipe.SwipeLayout;
import com.mivaro.smartlife.R;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class FromOtherDeviceAdapter extends BaseQuickAdapter<DeviceListBean.Device, BaseViewHolder> {

    /**
     * Optional; while null, a row tap only toggles the swipe state.
     */
    private OnDeviceClickListener clickListener;

    private int waitingStatus = 0;
    /**
     * Shared-status code that convert compares against to show the accepted, disabled button.
     */
    private int acceptedStatus = 1;

    public FromOtherDeviceAdapter() {
        super(R.layout.item_device_from_other);
    }


    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, DeviceListBean.Device device) {
        View divider = baseViewHolder.getView(R.id.divider);
        SwipeLayout slContainer = baseViewHolder.getView(R.id.sl_container);
        RelativeLayout rlCancelShare = baseViewHolder.getView(R.id.rl_cancel_share);
        View bgView = baseViewHolder.getView(R.id.bg_view);
        ArgbEvaluator evaluator = new ArgbEvaluator();
        // Restores the base color, since a recycled view may keep the red left by an earlier
        // swipe.
        bgView.setBackgroundResource(R.color.common_color_bg);

        // Closed without animation so a reused view never shows as open for another device.
        slContainer.close(false);
        // The listener from an earlier bind is removed before this row's listener is added.
        SwipeLayout.SwipeListener oldSwipeListener = (SwipeLayout.SwipeListener) slContainer.getTag(R.id.rl_cancel_share);
        if (oldSwipeListener != null) {
            slContainer.removeSwipeListener(oldSwipeListener);
        }
        SwipeLayout.SwipeListener swipeListener = new SwipeLayout.SwipeListener() {
            // Width of the revealed cancel area, taken when opening starts; onUpdate divides the
            // offset by it.
            float bottomViewWidth = 0;
            int startColor = getContext().getResources().getColor(R.color.common_color_bg);
            int endColor = getContext().getResources().getColor(R.color.common_color_red_delete);

            @Override
            public void onStartOpen(SwipeLayout layout) {
                bottomViewWidth = layout.getCurrentBottomView().getWidth();
            }

            @Override
            public void onStartClose(SwipeLayout layout) {

            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
                // The offset is negative on a left swipe, hence abs: -90 over a width of 180 gives
                // 0.5, a color halfway to red.
                float fraction = Math.abs(leftOffset) / bottomViewWidth;
                int intColor = (Integer) evaluator.evaluate(fraction, startColor, endColor);
                bgView.setBackgroundColor(intColor);
                rlCancelShare.setBackgroundColor(intColor);
            }

            @Override
            public void onClose(SwipeLayout layout) {

            }

            @Override
            public void onOpen(SwipeLayout layout) {

            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

            }
        };
        slContainer.addSwipeListener(swipeListener);
        // Stored under the rl_cancel_share id as tag key so the next bind of this view can remove
        // it.
        slContainer.setTag(R.id.rl_cancel_share, swipeListener);

        // With several rows, the first is rounded on top, the last is rounded at the bottom
        // without a divider, and middle rows are square; a lone row is fully rounded with no
        // divider.
        if (getData().size() > 1) {
            if (baseViewHolder.getLayoutPosition() == 0) {
                baseViewHolder.setBackgroundResource(R.id.cl_item_container, R.drawable.common_shape_white_top_r20);
                divider.setVisibility(View.VISIBLE);
            } else if (baseViewHolder.getLayoutPosition() == getData().size() - 1) {
                baseViewHolder.setBackgroundResource(R.id.cl_item_container, R.drawable.common_shape_white_bottom_r20);
                divider.setVisibility(View.GONE);
            } else {
                baseViewHolder.setBackgroundResource(R.id.cl_item_container, R.drawable.common_shape_white);
                divider.setVisibility(View.VISIBLE);
            }
        } else {
            baseViewHolder.setBackgroundResource(R.id.cl_item_container, R.drawable.common_shape_white_r20);
            divider.setVisibility(View.GONE);
        }

        Button btnOperation = baseViewHolder.getView(R.id.btn_operation);

        // Without device info no image url is passed, so the placeholder is shown.
        ImageLoader.getInstance().loadRoundedImage(getContext(),
                device.getDeviceInfo() != null ? device.getDeviceInfo().getPopup().getImageUrl() : null, R.drawable.icon_robot_placeholder,
                DensityUtils.dp2px(getContext(), 8), baseViewHolder.getView(R.id.iv_device_pic));
        // The name falls back in order: the custom name if it is non-empty, then the display name
        // if device info exists and that name is non-empty, else the model. An empty custom name
        // with display name "Robot" gives "Robot".
        String deviceName = !TextUtils.isEmpty(device.getCustomName()) ? device.getCustomName()
                : device.getDeviceInfo() != null && !TextUtils.isEmpty(device.getDeviceInfo().getDisplayName())
                ? device.getDeviceInfo().getDisplayName() : device.getModel();
        baseViewHolder.setText(R.id.tv_device_name, deviceName);
        // The sharer is shown by name, or by uid when the name is empty, inside the share_from
        // format string.
        String name = !TextUtils.isEmpty(device.getMasterName()) ? device.getMasterName() : device.getMasterUid();
        baseViewHolder.setText(R.id.tv_device_des, String.format(getContext().getString(R.string.share_from), name));
        // With an empty update time this block is skipped and the view keeps whatever time text it
        // already had.
        if (!TextUtils.isEmpty(device.getUpdateTime())) {
            try {
                String showTime;
                // The time is parsed as yyyy-MM-dd HH:mm:ss. Updates from today show only HH:mm in
                // the English locale, while older ones show yyyy/MM/dd. A parse failure is caught
                // and printed, and no time is set.
                String date = DateUtils.formatDate(device.getUpdateTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                if (DateUtils.isToday(date)) {
                    showTime = DateUtils.formatDateWithLocale(device.getUpdateTime(),
                            "yyyy-MM-dd HH:mm:ss",
                            "HH:mm", Locale.ENGLISH);
                } else {
                    showTime = DateUtils.formatDate(device.getUpdateTime(),
                            "yyyy-MM-dd HH:mm:ss",
                            "yyyy/MM/dd");
                }
                baseViewHolder.setText(R.id.tv_device_time, showTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Only a status equal to acceptedStatus disables the button; any other value, waiting
        // included, enables look-up.
        if (device.getSharedStatus() == acceptedStatus) {
            btnOperation.setEnabled(false);
            btnOperation.setText(getContext().getString(R.string.already_accept));
        } else {
            btnOperation.setEnabled(true);
            btnOperation.setText(getContext().getString(R.string.look_up));
        }
        ViewClickUtils.setOnClickListener(btnOperation, 800, (v) -> {
            if (clickListener != null) {
                clickListener.onLookUp(device, baseViewHolder.getLayoutPosition());
            }
        });
        ViewClickUtils.setOnClickListener(baseViewHolder.getView(R.id.fl_item), 800, (v) -> {
            // Toggles the row between open and closed; a row mid-swipe is left alone, and the
            // listener hears of the tap either way.
            if (slContainer.getOpenStatus() == SwipeLayout.Status.Open) {
                slContainer.close(true);
            } else if (slContainer.getOpenStatus() == SwipeLayout.Status.Close) {
                slContainer.open(true);
            }
            if (clickListener != null) {
                clickListener.onItemClick(device, baseViewHolder.getLayoutPosition());
            }
        });
        // The cancel view is looked up again by id. After the listener is told, the row is closed.
        ViewClickUtils.setOnClickListener(baseViewHolder.getView(R.id.rl_cancel_share), 800, (v) -> {
            if (clickListener != null) {
                clickListener.onCancelShare(device, baseViewHolder.getLayoutPosition());
            }
            slContainer.close();
        });
    }

    public interface OnDeviceClickListener {
        void onItemClick(DeviceListBean.Device data, int pos);

        void onCancelShare(DeviceListBean.Device data, int pos);

        void onLookUp(DeviceListBean.Device data, int pos);
    }

    public void setOnClickListener(OnDeviceClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
