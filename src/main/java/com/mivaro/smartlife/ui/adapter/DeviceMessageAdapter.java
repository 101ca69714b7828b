/*
 * Binds one row per device in a list of device notifications, showing name, icon, unread badge,
 * latest message time and localized text. Each row is a SwipeLayout that slides open to a delete
 * action; while it is dragged, a fresh listener fades the background from the normal colour toward
 * the delete colour. Background shapes give the list rounded top and bottom ends based on the
 * row's place and the item count. Taps on the content and on delete are forwarded to
 * MessageClickListener, and the swipe interface methods pass through to one
 * SwipeItemRecyclerMangerImpl.
 */
package com.mivaro.smartlife.ui.adapter;

import android.animation.ArgbEvaluator;
import com.mivaro.smartlife.common.model.push.DeviceMessageBean;
import android.dreame.module.click.ViewClickUtils;
import android.dreame.module.image.ImageLoader;
import android.dreame.module.manager.DeviceTokenProvider;
import android.dreame.module.util.DateUtils;
import android.dreame.module.util.DensityUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.implments.SwipeItemRecyclerMangerImpl;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.util.Attributes;
import com.mivaro.smartlife.R;

import java.text.ParseException;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class DeviceMessageAdapter extends BaseQuickAdapter<DeviceMessageBean, BaseViewHolder>
        implements SwipeItemMangerInterface, SwipeAdapterInterface {

    private MessageClickListener listener;

    public DeviceMessageAdapter() {
        super(R.layout.item_device_message);
    }

    public SwipeItemRecyclerMangerImpl swipeManager = new SwipeItemRecyclerMangerImpl(this);

    /**
     * A time from today shows only "HH:mm" and an older one shows "yyyy/MM/dd"; on a
     * ParseException the trace is printed and null is returned.
     */
    private String formatTime(String time) {
        String today = DateUtils.formatDate(time, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        String date = null;
        try {
            if (DateUtils.isToday(today)) {
                date = DateUtils.formatDateWithLocale(time, "yyyy-MM-dd HH:mm:ss", "HH:mm", Locale.ENGLISH).toLowerCase();
            } else {
                date = DateUtils.formatDate(time, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, DeviceMessageBean item) {
        SwipeLayout swipeLayout = helper.getView(R.id.swl_fragment_device_notification);
        // Closing without animation before registering with the swipe manager means a recycled row
        // never appears already open.
        swipeLayout.close(false);
        swipeManager.bindView(helper.itemView, helper.getLayoutPosition());

        helper.setText(R.id.tv_item_device_notification_name, item.getDeviceName());

        View bg_view = helper.getView(R.id.bg_view);
        RelativeLayout rl_delete = helper.getView(R.id.rl_delete);
        View divider = helper.getView(R.id.divider);

        // Example with three items: row 0 gets rounded top corners, row 1 a plain shape, row 2
        // rounded bottom corners and no divider; a single item is rounded all round with no
        // divider.
        if (getData().size() > 1) {
            if (helper.getLayoutPosition() == 0) {
                helper.setBackgroundResource(R.id.ll_item_device_notification_content, R.drawable.common_shape_white_top_r20);
                divider.setVisibility(View.VISIBLE);

            } else if (helper.getLayoutPosition() == getData().size() - 1) {
                helper.setBackgroundResource(R.id.ll_item_device_notification_content, R.drawable.common_shape_white_bottom_r20);
                divider.setVisibility(View.GONE);
            } else {
                helper.setBackgroundResource(R.id.ll_item_device_notification_content, R.drawable.common_shape_white);
                divider.setVisibility(View.VISIBLE);
            }
        } else {
            helper.setBackgroundResource(R.id.ll_item_device_notification_content, R.drawable.common_shape_white_r20);
            divider.setVisibility(View.GONE);
        }


        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        bg_view.setBackgroundResource(R.color.common_color_bg);
        // The listener added on the previous bind is removed first, so a recycled row holds only
        // its current one.
        SwipeLayout.SwipeListener oldSwipeListener = (SwipeLayout.SwipeListener) swipeLayout.getTag(R.id.rl_delete);
        if (oldSwipeListener != null) {
            swipeLayout.removeSwipeListener(oldSwipeListener);
        }
        SwipeLayout.SwipeListener swipeListener = new SwipeLayout.SwipeListener() {
            private float bottomWidth = 0;
            private int normalColor = getContext().getResources().getColor(R.color.common_color_bg);
            private int deleteColor = getContext().getResources().getColor(R.color.common_color_red_delete);

            @Override
            public void onStartOpen(SwipeLayout layout) {
                // Width of the revealed delete area, taken when the open gesture starts and used
                // as the full blend distance.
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
                // Fraction is drag distance over that width; e.g. 40 px of a 160 px delete area
                // gives 0.25, a quarter of the way to the delete colour.
                int color = (int) argbEvaluator.evaluate(Math.abs(leftOffset) / bottomWidth, normalColor, deleteColor);
                bg_view.setBackgroundColor(color);
                rl_delete.setBackgroundColor(color);
            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

            }
        };
        swipeLayout.addSwipeListener(swipeListener);
        swipeLayout.setTag(R.id.rl_delete, swipeListener);

        // Time and description are set when a message exists and cleared otherwise.
        if (item.getMessage() != null) {
            helper.setText(R.id.tv_device_time, formatTime(item.getMessage().getSendTime()));
            // Text for the device language is used, or the "en" entry when that is empty.
            String des = item.getMessage().getLocalizationContents().get(DeviceTokenProvider.getLanguage(getContext()));
            helper.setText(R.id.tv_device_des, TextUtils.isEmpty(des) ? item.getMessage().getLocalizationContents().get("en") : des);
        } else {
            helper.setText(R.id.tv_device_time, "");
            helper.setText(R.id.tv_device_des, "");
        }
        // Delete notifies the listener and then closes the row.
        ViewClickUtils.setOnClickListener(helper.getView(R.id.rl_delete), 800,
                v -> {
                    if (listener != null) {
                        listener.onDeleteClick(item, helper.getLayoutPosition());
                    }
                    swipeLayout.close();
                });

        // The unread badge shows for any non-zero unread value, including negative ones.
        helper.setVisible(R.id.tv_item_device_notification_unread, item.getUnread() != 0);

        ImageLoader.getInstance().loadRoundedImage(getContext(), item.getIcon(), R.drawable.icon_robot_placeholder, DensityUtils.dp2px(getContext(), 8), helper.getView(R.id.iv_user_avatar));

        ViewClickUtils.setOnClickListener(helper.getView(R.id.ll_item_device_notification_content), 800,
                v -> {
                    if (listener != null) {
                        listener.onItemClick(item, helper.getLayoutPosition());
                    }
                });
    }

    /**
     * All rows share one SwipeLayout id, which the swipe manager uses to find the layout in each
     * item.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swl_fragment_device_notification;
    }

    /**
     * These overrides pass straight through to swipeManager.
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
     * Callbacks for a tap on the content area and on delete, each with the item and its layout
     * position at tap time.
     */
    public interface MessageClickListener {

        void onItemClick(DeviceMessageBean item, int position);

        void onDeleteClick(DeviceMessageBean item, int position);
    }

    public void setOnClickListener(MessageClickListener listener) {
        this.listener = listener;
    }
}
