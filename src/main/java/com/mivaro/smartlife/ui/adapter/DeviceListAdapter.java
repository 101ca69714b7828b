/*
 * Binds home-screen device rows that slide open to reveal a delete action, plus a share action for
 * devices the user owns. Each bind resets the row closed, swaps in a fresh swipe listener, and
 * chooses name, online state, status text, charge and power icons, picture and video flag from the
 * Device item. While the row is dragged, the listener blends the row and share backgrounds from
 * the normal colour toward the share or delete colour in step with the drag distance. Taps on the
 * row, icons and actions are forwarded with the current layout position to the
 * DeviceClickListener. The SwipeItemMangerInterface methods all pass through to one
 * SwipeItemRecyclerMangerImpl, which tracks which rows are open.
 */
package com.mivaro.smartlife.ui.adapter;

import android.animation.ArgbEvaluator;
import android.dreame.module.bean.DeviceListBean;
import android.dreame.module.click.ViewClickUtils;
import android.dreame.module.image.ImageLoader;
import android.dreame.module.util.DensityUtils;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.util.Attributes;
import com.mivaro.smartlife.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DeviceListAdapter extends BaseQuickAdapter<DeviceListBean.Device, BaseViewHolder>
        implements SwipeItemMangerInterface, SwipeAdapterInterface {
    private DeviceClickListener listener;

    public DeviceListAdapter() {
        super(R.layout.item_home_device);
    }

    /**
     * Shared swipe state for all rows; convert registers each row with it, and the interface
     * overrides below delegate to it.
     */
    public SwipeItemRecyclerMangerImpl swipeManager = new SwipeItemRecyclerMangerImpl(this);

    @Override
    protected void convert(@NotNull BaseViewHolder helper, DeviceListBean.Device item) {
        // Registers this row's view and position with the swipe manager so open and close tracking
        // follows the current binding.
        swipeManager.bindView(helper.itemView, helper.getLayoutPosition());

        // device name: customName fallback displayName fallback model
        helper.setText(R.id.tv_device_name, !TextUtils.isEmpty(item.getCustomName()) ? item.getCustomName()
                : ((item.getDeviceInfo() == null || TextUtils.isEmpty(item.getDeviceInfo().getDisplayName())) ? item.getModel() : item.getDeviceInfo().getDisplayName()));

        SwipeLayout swipeLayout = helper.getView(R.id.sl_root);
        // A recycled row may have been left open, so it is snapped shut without animation before
        // rebinding.
        swipeLayout.close(false);

        LinearLayout fl_item = helper.getView(R.id.fl_item);
        TextView tv_device_name = helper.getView(R.id.tv_device_name);
        TextView tv_from = helper.getView(R.id.tv_from);
        TextView tv_device_state = helper.getView(R.id.tv_device_state);
        ImageView iv_charge = helper.getView(R.id.iv_charge);
        ImageView iv_power = helper.getView(R.id.iv_power);

        FrameLayout fl_share = helper.getView(R.id.fl_share);
        FrameLayout fl_delete = helper.getView(R.id.fl_delete);
        LinearLayout ll_right = helper.getView(R.id.ll_right);
        TextView tv_delete = helper.getView(R.id.tv_delete);

        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        fl_item.setBackgroundResource(R.color.common_color_bg);
        // Only devices the user owns show the share action, which also sets the wider action area
        // and the share colour below.
        boolean hasExtraOperation = item.isMaster();

        // The listener added on the previous bind is removed first, so a recycled SwipeLayout
        // holds only the listener for its current item.
        SwipeLayout.SwipeListener oldSwipeListener = (SwipeLayout.SwipeListener) swipeLayout.getTag(R.id.fl_item);
        if (oldSwipeListener != null) {
            swipeLayout.removeSwipeListener(oldSwipeListener);
        }
        // Holds the row's views and hasExtraOperation from this bind, which is why the previous
        // bind's listener must be removed before this one is added.
        SwipeLayout.SwipeListener swipeListener = new SwipeLayout.SwipeListener() {
            private float bottomWidth = 0;

            private int normalColor = getContext().getResources().getColor(R.color.common_color_bg);
            private int shareColor = getContext().getResources().getColor(R.color.home_item_share_bg);
            private int deleteColor = getContext().getResources().getColor(R.color.common_color_red_delete);

            @Override
            public void onStartOpen(SwipeLayout layout) {
                // The revealed width is captured at the start of each open gesture and used as the
                // full distance for the colour blend.
                bottomWidth = layout.getCurrentBottomView().getWidth();
            }

            @Override
            public void onStartClose(SwipeLayout layout) {

            }

            @Override
            public void onOpen(SwipeLayout layout) {

            }

            @Override
            public void onClose(SwipeLayout layout) {

            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
                int backgroundColor = hasExtraOperation ? shareColor : deleteColor;
                // The blend fraction is drag distance over revealed width; e.g. a leftOffset of
                // -63 with a 126 px bottom view gives 0.5, a colour halfway between normal and the
                // target.
                int color = (int) argbEvaluator.evaluate(Math.abs(leftOffset) / bottomWidth, normalColor, backgroundColor);
                fl_item.setBackgroundColor(color);
                fl_share.setBackgroundColor(color);
            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

            }
        };
        swipeLayout.addSwipeListener(swipeListener);
        // Stored under the fl_item id key so the next bind of this view can find and remove it.
        swipeLayout.setTag(R.id.fl_item, swipeListener);

        boolean isOnline = item.isOnline();
        // set disable status
        tv_device_name.setEnabled(isOnline);
        tv_from.setEnabled(isOnline);

        // Devices the user does not own are labelled as shared.
        if (!item.isMaster()) {
            tv_from.setVisibility(View.VISIBLE);
            tv_from.setText(getContext().getString(R.string.plugin_share_device));
        } else {
            tv_from.setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams rightLp;
        FrameLayout.LayoutParams tvLp;
        // With share shown, the action area is 126dp and the delete label is centred both ways;
        // with delete alone, it is 53dp and the label is only vertically centred.
        if (hasExtraOperation) {
            fl_share.setVisibility(View.VISIBLE);
            // The width is set again on every bind because recycled views keep the width from
            // their earlier item.
            rightLp = ll_right.getLayoutParams();
            rightLp.width = DensityUtils.dp2px(getContext(), 126);
            ll_right.setLayoutParams(rightLp);
            tvLp = (FrameLayout.LayoutParams) tv_delete.getLayoutParams();
            tvLp.gravity = Gravity.CENTER;
            tv_delete.setLayoutParams(tvLp);
        } else {
            fl_share.setVisibility(View.GONE);
            rightLp = ll_right.getLayoutParams();
            rightLp.width = DensityUtils.dp2px(getContext(), 53);
            ll_right.setLayoutParams(rightLp);
            tvLp = (FrameLayout.LayoutParams) tv_delete.getLayoutParams();
            tvLp.gravity = Gravity.CENTER_VERTICAL;
            tv_delete.setLayoutParams(tvLp);
        }
        if (isOnline) {
            tv_device_state.setTextColor(getContext().getResources().getColor(R.color.home_item_state_standby));
            // 1:cleaning, 2:standby, 3:pause, 4:pause, 5:go to charge, 6:charging, 7:mopping
            switch (item.getLatestStatus()) {
                case 1:
                    tv_device_state.setText(getContext().getResources().getString(R.string.cleaning));
                    iv_charge.setImageResource(R.drawable.icon_home_charge_online);
                    iv_power.setImageResource(R.drawable.icon_home_power_pause);
                    break;
                case 2:
                    tv_device_state.setText(getContext().getResources().getString(R.string.standby));
                    iv_charge.setImageResource(R.drawable.icon_home_charge_online);
                    iv_power.setImageResource(R.drawable.icon_home_power_online);
                    break;
                case 3:
                case 4:
                    tv_device_state.setText(getContext().getResources().getString(R.string.pause));
                    iv_charge.setImageResource(R.drawable.icon_home_charge_online);
                    iv_power.setImageResource(R.drawable.icon_home_power_online);
                    break;
                case 5:
                    tv_device_state.setText(getContext().getResources().getString(R.string.goto_charging));
                    iv_charge.setImageResource(R.drawable.icon_home_charge_pause);
                    iv_power.setImageResource(R.drawable.icon_home_power_online);
                    break;
                case 6:
                    tv_device_state.setText(getContext().getResources().getString(R.string.charging));
                    iv_charge.setImageResource(R.drawable.icon_home_charge_online);
                    iv_power.setImageResource(R.drawable.icon_home_power_online);
                    break;
                case 7:
                    tv_device_state.setText(getContext().getResources().getString(R.string.text_mopping));
                    iv_charge.setImageResource(R.drawable.icon_home_charge_online);
                    iv_power.setImageResource(R.drawable.icon_home_power_pause);

                    break;
                // Statuses 8 to 14 carry on the list with mop drying, mop cleaning, backwashing,
                // map creation, cleaning, charge complete and upgrade states.
                case 8:
                    tv_device_state.setText(getContext().getResources().getString(R.string.text_Mopdrying));
                    iv_charge.setImageResource(R.drawable.icon_home_charge_online);
                    iv_power.setImageResource(R.drawable.icon_home_power_online);
                    break;
                case 9:
                    tv_device_state.setText(getContext().getResources().getString(R.string.text_Mopcleaning));
                    iv_charge.setImageResource(R.drawable.icon_home_charge_online);
                    iv_power.setImageResource(R.drawable.icon_home_power_online);

                    break;
                case 10:
                    tv_device_state.setText(getContext().getResources().getString(R.string.text_Backwashing));
                    iv_charge.setImageResource(R.drawable.icon_home_charge_online);
                    iv_power.setImageResource(R.drawable.icon_home_power_pause);

                    break;
                case 11:
                    tv_device_state.setText(getContext().getResources().getString(R.string.text_Createmap));
                    iv_charge.setImageResource(R.drawable.icon_home_charge_online);
                    iv_power.setImageResource(R.drawable.icon_home_power_pause);

                    break;
                case 12:
                    tv_device_state.setText(getContext().getResources().getString(R.string.text_clean));
                    iv_charge.setImageResource(R.drawable.icon_home_charge_online);
                    iv_power.setImageResource(R.drawable.icon_home_power_pause);


                    break;
                case 13:
                    tv_device_state.setText(getContext().getResources().getString(R.string.text_Chargingcomplete));
                    iv_charge.setImageResource(R.drawable.icon_home_charge_online);
                    iv_power.setImageResource(R.drawable.icon_home_power_online);


                    break;
                case 14:
                    tv_device_state.setText(getContext().getResources().getString(R.string.text_upgrade));
                    iv_charge.setImageResource(R.drawable.icon_home_charge_online);
                    iv_power.setImageResource(R.drawable.icon_home_power_online);

                    break;
            }
        } else {
            // Offline devices get offline icons and a greyed state label whatever their last
            // status was.
            iv_charge.setImageResource(R.drawable.icon_home_charge_offline);
            iv_power.setImageResource(R.drawable.icon_home_power_offline);

            tv_device_state.setTextColor(getContext().getResources().getColor(R.color.common_color_black_25));
            tv_device_state.setText(getContext().getResources().getString(R.string.device_offline));
        }

        // Picture and video flag are set only when device info exists; the video icon shows only
        // for owned devices whose feature string contains "video".
        if (item.getDeviceInfo() != null) {
            ImageLoader.getInstance().loadRoundedImage(getContext(), item.getDeviceInfo().getPopup().getImageUrl(), R.drawable.icon_robot_placeholder, DensityUtils.dp2px(getContext(), 10), helper.getView(R.id.iv_pic));

            String ability = item.getDeviceInfo().getFeature();
            helper.setVisible(R.id.iv_video, ability != null && ability.contains("video") && item.isMaster());
        }

        // Positions are read from the holder at click time, so they match the row's place even
        // after items move.
        ViewClickUtils.setOnClickListener(helper.getView(R.id.fl_item), 800,
                v -> {
                    if (listener != null)
                        listener.onItemClick(item, helper.getLayoutPosition());
                });

        ViewClickUtils.setOnClickListener(helper.getView(R.id.iv_video), 800,
                v -> {
                    if (listener != null)
                        listener.onVideoClick(item, helper.getLayoutPosition());
                });

        ViewClickUtils.setOnClickListener(iv_charge, 800,
                v -> {
                    if (listener != null)
                        listener.onChargeClick(item, helper.getLayoutPosition());
                });
        ViewClickUtils.setOnClickListener(iv_power, 800,
                v -> {
                    if (listener != null)
                        listener.onPowerClick(item, helper.getLayoutPosition());
                });
        ViewClickUtils.setOnClickListener(fl_share, 800,
                v -> {
                    if (listener != null)
                        listener.onShareClick(item, helper.getLayoutPosition());
                    // Share and delete close the row after notifying the listener, whether or not
                    // a listener is set.
                    swipeLayout.close();
                });
        ViewClickUtils.setOnClickListener(fl_delete, 800,
                v -> {
                    if (listener != null)
                        listener.onDeleteClick(item, helper.getLayoutPosition());
                    swipeLayout.close();
                });

    }

    /**
     * The swipe interface methods below all pass straight through to swipeManager.
     */
    @Override
    public void openItem(int position) {
        swipeManager.openItem(position);
    }

    @Override
    public void closeItem(int position) {
        swipeManager.closeItem(position);
    }

    @Override
    public void closeAllExcept(SwipeLayout layout) {
        swipeManager.closeAllExcept(layout);
    }

    @Override
    public void closeAllItems() {
        swipeManager.closeAllItems();
    }

    @Override
    public List<Integer> getOpenItems() {
        return swipeManager.getOpenItems();
    }

    @Override
    public List<SwipeLayout> getOpenLayouts() {
        return swipeManager.getOpenLayouts();
    }

    @Override
    public void removeShownLayouts(SwipeLayout layout) {
        swipeManager.removeShownLayouts(layout);
    }

    @Override
    public boolean isOpen(int position) {
        return swipeManager.isOpen(position);
    }

    @Override
    public Attributes.Mode getMode() {
        return swipeManager.getMode();
    }

    @Override
    public void setMode(Attributes.Mode mode) {
        swipeManager.setMode(mode);
    }

    /**
     * Every row uses the same SwipeLayout id, which the swipe manager uses to find the layout
     * inside each item view.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.sl_root;
    }

    /**
     * Callbacks for each tap target in a row; each gets the device and its layout position when
     * tapped.
     */
    public interface DeviceClickListener {

        void onItemClick(DeviceListBean.Device item, int position);

        void onChargeClick(DeviceListBean.Device item, int position);

        void onPowerClick(DeviceListBean.Device item, int position);

        void onShareClick(DeviceListBean.Device item, int position);

        void onDeleteClick(DeviceListBean.Device item, int position);

        void onVideoClick(DeviceListBean.Device item, int position);
    }

    public void setOnClickListener(DeviceClickListener listener) {
        this.listener = listener;
    }
}
