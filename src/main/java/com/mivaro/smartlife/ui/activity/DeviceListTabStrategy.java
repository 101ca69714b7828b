package com.mivaro.smartlife.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.mivaro.smartlife.R;

/** The device list's tabs: each a message-tab view titled from {@code titles}; the first starts selected. */
public class DeviceListTabStrategy implements TabLayoutMediator.TabConfigurationStrategy {

    private final Context context;
    private final String[] titles;

    public DeviceListTabStrategy(Context context, String[] titles) {
        this.context = context;
        this.titles = titles;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // With no parent given, the layout's root layout_* attributes are dropped, and the tab
        // sizes the custom view itself.
        View tabView = LayoutInflater.from(context).inflate(R.layout.item_message_tab, null);
        TextView title = tabView.findViewById(R.id.tv_item_msg_tab_title);
        // titles needs an entry for every position the mediator asks for.
        title.setText(titles[position]);
        // Only the first tab starts enabled, which is the selected look.
        title.setEnabled(position == 0);
        tab.setCustomView(tabView);
    }
}
