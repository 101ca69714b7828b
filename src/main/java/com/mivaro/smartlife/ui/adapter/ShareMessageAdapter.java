/*
 * Binds share messages into swipeable list rows. Each row shows a localized device name and
 * content, a send time, and a status button whose style and text follow the acknowledgement
 * fields. Swipe state is kept in swipeManager, and every SwipeItemMangerInterface method here
 * delegates to it. convert registers each row with swipeManager by layout position and tints the
 * row red as it is swiped open. Clicks on the row, the status button and the delete area all reach
 * the single OnItemActionListener given to setOnClickListener; the status button reaches it by
 * clicking the row.
 */
package com.mivaro.smartlife.ui.adapter;

import android.animation.ArgbEvaluator;
import android.dreame.module.bean.ShareMessageContent;
import android.dreame.module.manager.DeviceTokenProvider;
import android.dreame.module.util.DateUtils;
import android.dreame.module.click.ViewClickUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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

import org.jetbrains.annotations.NotNull;

public class ShareMessageAdapter extends BaseQuickAdapter<ShareMessageContent, BaseViewHolder> implements SwipeItemMangerInterface, SwipeAdapterInterface {
    /**
     * One swipe manager shared by all rows, built around this adapter; the swipe interface methods
     * below only forward to it.
     */
    public SwipeItemRecyclerMangerImpl swipeManager = new SwipeItemRecyclerMangerImpl(this);
    /**
     * Stays null until setOnClickListener is called, and the click handlers do nothing while it is
     * null.
     */
    private OnItemActionListener listener;
    public ShareMessageAdapter() {
        super(R.layout.item_share_message);
    }

    /**
     * Expects "yyyy-MM-dd HH:mm:ss". It first reduces the value to its date part to test whether
     * it is today. A message sent today at 09:05 shows "09:05", and one from another day shows its
     * date with slashes. If a ParseException is thrown, the trace is printed and null is returned
     * as the row's time text.
     */
    private String formatSendTime(String sendTime) {
        String dateSplit = DateUtils.formatDate(sendTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        String dateTime = null;
        try {
            if (DateUtils.isToday(dateSplit)) {
                dateTime = DateUtils.formatDate(sendTime, "yyyy-MM-dd HH:mm:ss", "HH:mm").toLowerCase();
            } else {
                dateTime = DateUtils.formatDate(sendTime, "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateTime;
    }


    @Override
    protected void convert(@NotNull BaseViewHolder holder, ShareMessageContent item) {
        // Registers this row's swipe layout with the manager at its current layout position before
        // the row is otherwise set up.
        swipeManager.bindView(holder.itemView, holder.getLayoutPosition());
        View divider = holder.getView(R.id.divider);
        SwipeLayout swipeLayout = holder.getView(R.id.sl_container);
        // Closes without animation, so a recycled view does not keep the open state of the item it
        // showed before.
        swipeLayout.close(false);
        RelativeLayout viewDelete = holder.getView(R.id.rl_delete);
        View viewBg = holder.getView(R.id.bg_view);
        // Captured by the swipe listener below to blend between the base and delete colors.
        ArgbEvaluator evaluator = new ArgbEvaluator();
        // Resets the tint that onUpdate may have left on this recycled view.
        viewBg.setBackgroundResource(R.color.common_color_bg);
        Button btnStatus = holder.getView(R.id.btn_status);

        //设置Device
        if (item.getLocalizationDeviceNames() != null){
            // Looks up the name by the app language and falls back to "en" when that entry is
            // missing or empty; when the whole map is null the name view is left unchanged.
            String name = item.getLocalizationDeviceNames().get(DeviceTokenProvider.getLanguage(getContext()));
            if (TextUtils.isEmpty(name)) {
                name = item.getLocalizationDeviceNames().get("en");
            }
            holder.setText(R.id.tv_device_name, name);
        }

        // The listener added on the previous bind is removed first, so a recycled SwipeLayout
        // holds only the listener for its current item.
        SwipeLayout.SwipeListener oldSwipeListener = (SwipeLayout.SwipeListener) swipeLayout.getTag(R.id.rl_delete);
        if (oldSwipeListener != null) {
            swipeLayout.removeSwipeListener(oldSwipeListener);
        }
        SwipeLayout.SwipeListener swipeListener = new SwipeLayout.SwipeListener() {
            // Width of the revealed bottom view, taken when an open starts, used as the divisor in
            // onUpdate.
            private float bottomWidth = 0;
            private int backgroundColor = getContext().getResources().getColor(R.color.common_color_bg);
            private int deleteColor = getContext().getResources().getColor(R.color.common_color_red_delete);
            @Override
            public void onStartOpen(SwipeLayout layout) {
                bottomWidth = layout.getCurrentBottomView().getWidth();
            }

            @Override
            public void onOpen(SwipeLayout layout) {

            }

            @Override
            public void onStartClose(SwipeLayout layout) {

            }

            @Override
            public void onClose(SwipeLayout layout) {

            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
                // The fraction is the swipe distance over the bottom view's width. For example, a
                // 200 px bottom view at offset -100 gives 0.5, so the color is halfway from the
                // background to the delete red, and it reaches full red at -200.
                int evaluate = (int) evaluator.evaluate(Math.abs(leftOffset)/bottomWidth, backgroundColor, deleteColor);
                viewBg.setBackgroundColor(evaluate);
                viewDelete.setBackgroundColor(evaluate);
            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

            }
        };
        swipeLayout.addSwipeListener(swipeListener);
        // Stored under the rl_delete tag key so the next bind of this view can find and remove it.
        swipeLayout.setTag(R.id.rl_delete, swipeListener);

        // Rounds the group's corners by position. With three items, position 0 gets the
        // top-rounded shape, 1 the plain shape and 2 the bottom-rounded shape, and only the last
        // hides its divider. A single item is rounded on all sides with no divider.
        if (getData().size() > 1) {
            if (holder.getLayoutPosition() == 0) {
                holder.setBackgroundResource(R.id.cl_container, R.drawable.common_shape_white_top_r20);
                divider.setVisibility(View.VISIBLE);
            } else if (holder.getLayoutPosition() == getData().size() - 1) {
                holder.setBackgroundResource(R.id.cl_container, R.drawable.common_shape_white_bottom_r20);
                divider.setVisibility(View.GONE);
            } else {
                holder.setBackgroundResource(R.id.cl_container, R.drawable.common_shape_white);
                divider.setVisibility(View.VISIBLE);
            }
        } else {
            holder.setBackgroundResource(R.id.cl_container, R.drawable.common_shape_white_r20);
            divider.setVisibility(View.GONE);
        }



        if (item.getLocalizationContents() != null) {
            String content = item.getLocalizationContents().get(DeviceTokenProvider.getLanguage(getContext()));
            if (TextUtils.isEmpty(content)) {
                content = item.getLocalizationContents().get("en");
            }
            holder.setText(R.id.tv_content, content);
        }
        holder.setText(R.id.tv_time, formatSendTime(item.getSendTime()));

        // The status button has no handler of its own; it clicks rl_item, so both go through the
        // same item-click path.
        ViewClickUtils.setOnClickListener(holder.getView(R.id.btn_status), 800, humanity -> {
            holder.getView(R.id.rl_item).performClick();
        });
        ViewClickUtils.setOnClickListener(holder.getView(R.id.rl_item), 800, humanity -> {
            if (listener != null){
                // The position is read when the click happens, not when the row was bound.
                listener.onItemClick(item, holder.getLayoutPosition());
            }
        });

        ViewClickUtils.setOnClickListener(holder.getView(R.id.rl_delete), 800, humanity -> {
            if (listener != null){
                listener.onDelete(item, holder.getLayoutPosition());
            }
            // Closes the row after the listener has been told about the delete.
            swipeLayout.close();
        });

        // The highlighted style is used only when an acknowledgement is needed and none has been
        // given (result 0); every other case gets the muted style.
        if (item.isNeedAck() && item.getAckResult() == 0){
            btnStatus.setBackgroundResource(R.drawable.common_shape_btn_enable_r22);
            btnStatus.setTextColor(getContext().getResources().getColor(R.color.common_color_white));
        } else {
            btnStatus.setBackgroundResource(R.drawable.common_shape_btn_black_5_r22);
            btnStatus.setTextColor(getContext().getResources().getColor(R.color.common_color_black_50));
        }

        // The text depends only on ackResult: 0 look up, 1 accepted, 2 rejected, and any other
        // value invalid, whether or not an acknowledgement is needed.
        if (item.getAckResult() == 0){
            btnStatus.setText(R.string.look_up);
        } else if (item.getAckResult() == 1){
            btnStatus.setText(R.string.already_accept);
        } else if (item.getAckResult() == 2){
            btnStatus.setText(R.string.already_reject);
        } else {
            btnStatus.setText(R.string.already_invalid);
        }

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
    public void closeItem(int position) {
        swipeManager.closeItem(position);
    }

    @Override
    public Attributes.Mode getMode() {
        return swipeManager.getMode();
    }

    @Override
    public List<Integer> getOpenItems() {
        return swipeManager.getOpenItems();
    }

    @Override
    public List<SwipeLayout> getOpenLayouts() {
        return swipeManager.getOpenLayouts();
    }

    /**
     * Every position uses the same swipe layout id.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.sl_container;
    }

    @Override
    public boolean isOpen(int position) {
        return swipeManager.isOpen(position);
    }

    @Override
    public void openItem(int position) {
        swipeManager.openItem(position);
    }

    @Override
    public void removeShownLayouts(SwipeLayout layout) {
        swipeManager.removeShownLayouts(layout);
    }

    @Override
    public void setMode(Attributes.Mode mode) {
        swipeManager.setMode(mode);
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    public void setOnClickListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback receives the bound item and its layout position at the moment of the click.
     */
    public interface OnItemActionListener {
        void onItemClick(ShareMessageContent item, int position);
        void onDelete(ShareMessageContent item, int position);
    }
}
