/*
 * Binds MsgListContent messages into rows that show a reformatted send time, a select icon and
 * localized text. The text comes from the entry for the device language, with the English entry
 * used when that one is missing or empty. A type 1 message adds a clickable phrase that reports
 * onSolutionClick, and a tap on the row reports onItemClick; both go through the one listener
 * given to setOnMessageClickListener. setSelectMode changes a shared flag and rebinds every row,
 * so all select icons appear or hide together.
 */
package com.mivaro.smartlife.ui.adapter;

import android.content.Context;
import android.dreame.module.bean.MsgListContent;
import android.dreame.module.click.ViewClickUtils;
import android.dreame.module.manager.DeviceTokenProvider;
import android.dreame.module.util.DateUtils;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mivaro.smartlife.R;
import com.mivaro.smartlife.helper.LinkMovementHelper;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DeviceDetailMessageAdapter extends BaseQuickAdapter<MsgListContent, BaseViewHolder> {

    /**
     * Read by convert to hide the select icon while false; it changes only through setSelectMode,
     * which refreshes every row.
     */
    private boolean selectMode = false;

    private MessageClickListener listener;

    public DeviceDetailMessageAdapter(@Nullable List<MsgListContent> data) {
        super(R.layout.item_device_message_detail, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, MsgListContent message) {
        // The send time is parsed as "yyyy-MM-dd HH:mm:ss" and shown as "yyyy/MM/dd HH:mm", so
        // seconds are dropped.
        String time = DateUtils.formatDate(message.getSendTime(), "yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm");
        TextView tv_time = helper.getView(R.id.tv_item_notification_msg_time);
        helper.setText(R.id.tv_item_notification_msg_time, time);
        helper.setGone(R.id.iv_notification_msg_select, !selectMode);
        helper.setImageResource(R.id.iv_notification_msg_select, message.isSelected() ? R.drawable.selected : R.drawable.select_normal);
        TextView tv_content = helper.getView(R.id.tv_item_notification_msg_content);
        // Cleared first because the view may be recycled, and the earlier row's text would
        // otherwise stay when localization contents are null or the type is unmatched.
        tv_content.setText("");
        if (message.getLocalizationContents() != null) {
            String lang = DeviceTokenProvider.getLanguage(getContext());
            String msg = message.getLocalizationContents().get(lang);
            // msg can still be null here when neither the language entry nor the "en" entry
            // exists.
            if (TextUtils.isEmpty(msg)) msg = message.getLocalizationContents().get("en");
            // Type 0 is plain text and type 1 appends a clickable solution link; any other type
            // leaves the content view empty.
            switch (message.getType()) {
                case 0:
                    tv_content.setText(msg);
                    break;
                case 1:
                    // A Chinese language code selects a full-width comma, and any other language
                    // selects an ASCII comma; both are one character long, which the span offset
                    // below depends on.
                    String dot = lang.contains("zh") ? "，" : ",";
                    // With a null message, a type 1 row sets no text at all, so the content view
                    // stays empty.
                    if (msg != null) {
                        // Example: msg "Brush stuck" (11 chars) gives a span from 12 to the end,
                        // covering only the appended solution phrase and not the message or the
                        // comma.
                        SpannableString spannableString = new SpannableString(msg + dot + getContext().getString(R.string.click_see_solution));
                        spannableString.setSpan(new ClickSpan(getContext(), v -> {
                            if (listener != null) listener.onSolutionClick(message);
                        }), msg.length() + 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The movement method lets the ClickableSpan receive taps, and the
                        // transparent highlight hides the default pressed-span colour.
                        tv_content.setMovementMethod(LinkMovementHelper.getInstance());
                        tv_content.setHighlightColor(ContextCompat.getColor(getContext(), R.color.colorTransparent));
                        tv_content.setText(spannableString);
                    }
                    break;
                default:
                    break;
            }
        }
        // The lambda reads the listener field at click time, so a listener set after binding is
        // still used; the value 800 is handed to ViewClickUtils with the click handler.
        ViewClickUtils.setOnClickListener(helper.getView(R.id.ll_item_notification_msg), 800,
                v -> {
                    if (listener != null) {
                        listener.onItemClick(message);
                    }
                });

    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    /**
     * Span that draws its text in the blue colour resource without an underline and forwards
     * clicks to the wrapped listener when it is not null.
     */
    private static class ClickSpan extends ClickableSpan {

        private Context context;
        private View.OnClickListener listener;

        public ClickSpan(Context context, View.OnClickListener listener) {
            this.context = context;
            this.listener = listener;
        }

        @Override
        public void onClick(@NonNull View view) {
            if (listener != null)
                listener.onClick(view);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(ContextCompat.getColor(context, R.color.blue));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Callbacks for a tap on the whole row and a tap on the solution phrase of a type 1 message.
     */
    public interface MessageClickListener {
        void onItemClick(MsgListContent message);

        void onSolutionClick(MsgListContent message);
    }

    public void setOnMessageClickListener(MessageClickListener listener) {
        this.listener = listener;
    }

}
