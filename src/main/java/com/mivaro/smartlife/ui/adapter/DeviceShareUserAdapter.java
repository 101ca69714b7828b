/*
 * Lists the users a device is shared with. Each row is a swipe layout that reveals a cancel-share
 * area, whose background blends from the base color toward a delete red as the row opens. Swipe
 * state across rows is held by a SwipeItemRecyclerMangerImpl; the adapter forwards its
 * SwipeItemMangerInterface methods to it and names sl_container as each row's swipe layout. Every
 * bind closes the row, swaps the swipe listener kept in the view's tag, picks a rounded-corner
 * background by position, and routes taps to the OnItemClickListener.
 */
package com.mivaro.smartlife.ui.adapter;

import android.animation.ArgbEvaluator;
import android.dreame.module.bean.ShareUserBean;
import android.dreame.module.click.ViewClickUtils;
import android.dreame.module.image.ImageLoader;
import android.dreame.module.util.DensityUtils;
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

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DeviceShareUserAdapter extends BaseQuickAdapter<ShareUserBean, BaseViewHolder> implements SwipeItemMangerInterface, SwipeAdapterInterface {

    /**
     * Built around this adapter; convert registers each bound row with it so that open, close and
     * isOpen by position refer to the right views.
     */
    public SwipeItemRecyclerMangerImpl swipeItemManager = new SwipeItemRecyclerMangerImpl(this);

    private OnItemClickListener clickListener;
    public DeviceShareUserAdapter() {
        super(R.layout.item_share_user);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, ShareUserBean shareUselBean) {
        // Runs on every bind so the manager maps a recycled view to its current position.
        swipeItemManager.bindView(baseViewHolder.itemView, baseViewHolder.getLayoutPosition());

        View divider = baseViewHolder.getView(R.id.divider);
        SwipeLayout slContainer = baseViewHolder.getView(R.id.sl_container);
        RelativeLayout rlCancelShare = baseViewHolder.getView(R.id.rl_cancel_share);
        View bgView = baseViewHolder.getView(R.id.bg_view);
        // A new evaluator per bind, captured by this row's listener below.
        ArgbEvaluator evaluator = new ArgbEvaluator();
        // Restores the base color, since a recycled view may still carry the red from an earlier
        // swipe.
        bgView.setBackgroundResource(R.color.common_color_bg);

        // Closed without animation so a reused view never appears open for a different user.
        slContainer.close(false);
        // The listener from an earlier bind is removed before this row's listener is added, so only
        // the current row's views are recolored.
        SwipeLayout.SwipeListener oldSwipeListener = (SwipeLayout.SwipeListener) slContainer.getTag(R.id.rl_cancel_share);
        if (oldSwipeListener != null) {
            slContainer.removeSwipeListener(oldSwipeListener);
        }
        SwipeLayout.SwipeListener swipeListener = new SwipeLayout.SwipeListener() {
            // Width of the revealed cancel area, measured when opening starts; onUpdate divides
            // the offset by it.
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
                // Left swipes give negative offsets, hence abs: an offset of -60 over a width of
                // 120 gives 0.5, a color halfway between base and red.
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
        // Kept under the rl_cancel_share id as tag key so the next bind of this view can find and
        // remove it.
        slContainer.setTag(R.id.rl_cancel_share, swipeListener);
        // With several rows, the first is rounded on top, the last is rounded at the bottom with
        // no divider, and the rest are square; for 3 items, row 0 is top, 1 is plain and 2 is
        // bottom. A single row is rounded all round with no divider.
        if (getData().size() > 1) {
            if (baseViewHolder.getLayoutPosition() == 0) {
                baseViewHolder.setBackgroundResource(R.id.cl_container, R.drawable.common_shape_white_top_r20);
                divider.setVisibility(View.VISIBLE);
            } else if (baseViewHolder.getLayoutPosition() == getData().size() - 1) {
                baseViewHolder.setBackgroundResource(R.id.cl_container, R.drawable.common_shape_white_bottom_r20);
                divider.setVisibility(View.GONE);
            } else {
                baseViewHolder.setBackgroundResource(R.id.cl_container, R.drawable.common_shape_white);
                divider.setVisibility(View.VISIBLE);
            }
        } else {
            baseViewHolder.setBackgroundResource(R.id.cl_container, R.drawable.common_shape_white_r20);
            divider.setVisibility(View.GONE);
        }
        // Reports the item and its current position to the listener, then closes the row whether
        // or not a listener is set.
        ViewClickUtils.setOnClickListener(rlCancelShare, 800, (v) -> {
            if (clickListener != null) {
                clickListener.onCancelShare(shareUselBean, baseViewHolder.getLayoutPosition());
            }
            slContainer.close();
        });
        ViewClickUtils.setOnClickListener(baseViewHolder.getView(R.id.fl_item), 800, (v) -> {
            // Toggles the row between open and closed; any other swipe status leaves it as it is,
            // and the listener is told of the tap in every case.
            if (slContainer.getOpenStatus() == SwipeLayout.Status.Close) {
                //Expand
                slContainer.open(true);
            } else if (slContainer.getOpenStatus() == SwipeLayout.Status.Open) {
                //Collapse
                slContainer.close(true);
            }
            if (clickListener != null) {
                clickListener.onItemClick(shareUselBean, baseViewHolder.getLayoutPosition());
            }
        });

        ImageView iv = baseViewHolder.getView(R.id.iv_user_avatar);
        // The avatar is rounded by 8 dp; the default avatar shows until the image loads or if it
        // fails.
        ImageLoader.getInstance().loadRoundedImage(getContext(), shareUselBean.getAvatar(), R.drawable.icon_avatar_default,
                DensityUtils.dp2px(getContext(), 8), iv);
        baseViewHolder.setText(R.id.tv_user_nickname, shareUselBean.getName());
        // A shared status of 0 shows waiting, 1 shows accepted; other values set no text here.
        if (shareUselBean.getSharedStatus() == 0) {
            baseViewHolder.setText(R.id.tv_share_state, R.string.waiting_receive);
        } else if (shareUselBean.getSharedStatus() == 1) {
            baseViewHolder.setText(R.id.tv_share_state, R.string.already_accept);
        }
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Tells the swipe manager which view in each row is the SwipeLayout.
        return R.id.sl_container;
    }

    @Override
    public void openItem(int position) {
        // This and the methods below hand straight through to swipeItemManager, which keeps the
        // open or closed state for each row.
        swipeItemManager.openItem(position);
    }

    @Override
    public void closeItem(int position) {
        swipeItemManager.closeItem(position);
    }

    @Override
    public void closeAllExcept(SwipeLayout layout) {
        swipeItemManager.closeAllExcept(layout);
    }

    @Override
    public void closeAllItems() {
        swipeItemManager.closeAllItems();
    }

    @Override
    public List<Integer> getOpenItems() {
        return swipeItemManager.getOpenItems();
    }

    @Override
    public List<SwipeLayout> getOpenLayouts() {
        return swipeItemManager.getOpenLayouts();
    }

    @Override
    public void removeShownLayouts(SwipeLayout layout) {
        swipeItemManager.removeShownLayouts(layout);
    }

    @Override
    public boolean isOpen(int position) {
        return swipeItemManager.isOpen(position);
    }

    @Override
    public Attributes.Mode getMode() {
        return swipeItemManager.getMode();
    }

    @Override
    public void setMode(Attributes.Mode mode) {
        swipeItemManager.setMode(mode);
    }

    /**
     * Receives row taps and cancel-share taps, each with the user entry and its layout position at
     * the time of the tap.
     */
    public interface OnItemClickListener {
        void onItemClick(ShareUserBean item, int pos);

        void onCancelShare(ShareUserBean item, int pos);
    }

    public void setOnClickListener(OnItemClickListener clickListener) {
        // Replaces any earlier listener; null turns the callbacks off.
        this.clickListener = clickListener;
    }
}
