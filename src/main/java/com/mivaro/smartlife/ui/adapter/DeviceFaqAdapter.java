/*
 * Expandable FAQ adapter over its own copy of the question list: groups are questions and children
 * are their body items. setData replaces the copy and setKeyword trims and stores the search text,
 * and both refresh the list. Every title and answer passes through highlight, which colours each
 * match of the keyword in the accent colour. Ids are positions and are declared unstable, so the
 * list rebinds by position.
 */
package com.mivaro.smartlife.ui.adapter;

import android.content.Context;
import android.dreame.module.bean.FaqBean;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mivaro.smartlife.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The FAQ list of a product: one group per question (its title), one child per part of the answer.
 * A keyword set with {@link #setKeyword} is coloured in the titles and answers.
 */
public class DeviceFaqAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * Filled by copying, so later changes to the caller's list do not reach the adapter until
     * setData.
     */
    private final List<FaqBean.FaqsDTO> data = new ArrayList<>();
    private CharSequence keyword;

    public DeviceFaqAdapter(Context context, List<FaqBean.FaqsDTO> data) {
        this.context = context;
        if (data != null) {
            this.data.addAll(data);
        }
    }

    public void setData(List<FaqBean.FaqsDTO> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself, so changes made through it bypass notifyDataSetChanged.
     */
    public List<FaqBean.FaqsDTO> getData() {
        return data;
    }

    public void setKeyword(CharSequence keyword) {
        // Trimmed so " fan " matches "fan". A keyword of only spaces becomes empty and turns
        // highlighting off.
        this.keyword = keyword == null ? null : keyword.toString().trim();
        notifyDataSetChanged();
    }

    private List<FaqBean.BodyItemsDTO> items(int groupPosition) {
        List<FaqBean.BodyItemsDTO> items = data.get(groupPosition).getBodyItems();
        // A question with null body items counts as zero children instead of failing.
        return items == null ? new ArrayList<>() : items;
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return items(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return items(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, which change when the data is replaced, so they are declared
        // unstable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_device_faq_title, parent, false);
        }
        TextView title = convertView.findViewById(R.id.tv_title);
        title.setText(highlight(data.get(groupPosition).getTitle()));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_device_faq_text, parent, false);
        }
        TextView item = convertView.findViewById(R.id.tv_item);
        item.setText(highlight(items(groupPosition).get(childPosition).getContent()));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are read-only text and cannot be selected.
        return false;
    }

    private CharSequence highlight(String text) {
        if (text == null || keyword == null || keyword.length() == 0) {
            return text;
        }
        SpannableString span = new SpannableString(text);
        String key = keyword.toString();
        int color = ContextCompat.getColor(context, R.color.colorAccent);
        // Matching is case-sensitive and does not overlap, because the next search starts at the
        // end of the previous match. For example, key "aa" in "aaaa" colours 0-2 and 2-4, not 1-3.
        for (int i = text.indexOf(key); i >= 0; i = text.indexOf(key, i + key.length())) {
            span.setSpan(new ForegroundColorSpan(color), i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
