/*
 * Shows past feedback entries with their creation date, their content and a status label. Taps and
 * long presses on a row go to one listener, which is given that row's item.
 */
package com.mivaro.smartlife.ui.adapter;

import android.dreame.module.bean.FeedbackResultBean;
import android.dreame.module.util.DateUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivaro.smartlife.R;

import org.jetbrains.annotations.NotNull;

public class FeedbackHistoryAdapter extends BaseQuickAdapter<FeedbackResultBean, BaseViewHolder> {
    /** Told of a tap (open) and of a long press (delete) on a row. */
    private OnItemClickListener clickListener;

    public FeedbackHistoryAdapter() {
        super(R.layout.item_feedback_history);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, FeedbackResultBean item) {
        // The creation time is rendered with the pattern yyyy/MM/dd.
        baseViewHolder.setText(R.id.tv_time, DateUtils.formatTime(item.getCreateTime(), "yyyy/MM/dd"));
        baseViewHolder.setText(R.id.tv_content, item.getContent());
        // The status text and its red color are the same for every item; no field of the item is
        // consulted.
        baseViewHolder.setText(R.id.tv_state, "未回复");
        baseViewHolder.setTextColor(R.id.tv_state, ContextCompat.getColor(getContext(), R.color.red));
    }

    public interface OnItemClickListener {
        void onItemClick(FeedbackResultBean data);

        void onItemLongClick(FeedbackResultBean data);
    }

    public void setOnClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
        // Until this method is called, rows do nothing on tap. The lambdas read the field when
        // they run, so a later call redirects them.
        setOnItemClickListener((adapter, view, position) -> this.clickListener.onItemClick(getItem(position)));
        setOnItemLongClickListener((adapter, view, position) -> {
            this.clickListener.onItemLongClick(getItem(position));
            // Returning true marks the long press as handled.
            return true;
        });
    }
}
