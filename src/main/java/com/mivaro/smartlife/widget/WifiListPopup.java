/*
 * A drop-down popup that lists the Wi-Fi networks saved as JSON under "sp_wifi_list", plus a fixed
 * select-other entry. Saved entries appear in reverse of their stored order. A tap on one reports
 * its name-value pair with its position shifted up by one, while the select-other entry reports an
 * empty pair at position 0.
 */
package com.mivaro.smartlife.widget;

import android.app.Activity;
import android.dreame.module.util.GsonUtils;
import android.dreame.module.util.SpUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.mivaro.smartlife.R;
import com.mivaro.smartlife.databinding.PopupWifiListBinding;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Drops down under the Wi-Fi name field: the networks saved in "sp_wifi_list", newest first, as
 * positions 1.., and "select other network" as position 0.
 */
public class WifiListPopup extends PopupWindow {

    public interface WifiItemClickListener {
        void onItemClick(Pair<String, String> wifiData, int position);
    }

    private WifiItemClickListener listener;

    public WifiListPopup(Activity activity, View anchor) {
        // Matches the anchor's width once the anchor has been measured; an anchor not yet laid out
        // has width 0, and the popup then spans its parent.
        super(anchor.getWidth() > 0 ? anchor.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        PopupWifiListBinding binding = PopupWifiListBinding.inflate(activity.getLayoutInflater());
        setContentView(binding.getRoot());
        setOutsideTouchable(true);
        // Focusable and outside-touchable together make a touch outside the popup dismiss it.
        setFocusable(true);

        LinkedHashMap<String, String> saved = GsonUtils.fromJson((String) SpUtils.get(activity, "sp_wifi_list", ""),
                new TypeToken<LinkedHashMap<String, String>>() {
                }.getType());
        List<Pair<String, String>> rows = new ArrayList<>();
        // A null map from parsing leaves the list empty, so only the select-other entry shows.
        if (saved != null) {
            for (Map.Entry<String, String> entry : saved.entrySet()) {
                // Inserting each entry at index 0 reverses the map's order: saved A, B, C are
                // listed as C, B, A.
                rows.add(0, new Pair<>(entry.getKey(), entry.getValue()));
            }
        }
        BaseQuickAdapter<Pair<String, String>, BaseViewHolder> adapter =
                new BaseQuickAdapter<Pair<String, String>, BaseViewHolder>(R.layout.item_wifi, rows) {
                    @Override
                    protected void convert(@NonNull BaseViewHolder holder, Pair<String, String> item) {
                        holder.setText(R.id.tv_wifi_name, item.first);
                    }
                };
        adapter.setOnItemClickListener((a, view, position) -> {
            // Adding one to the adapter position keeps 0 free for the select-other entry; in the
            // list C, B, A, tapping B (adapter position 1) reports position 2.
            if (listener != null) listener.onItemClick(rows.get(position), position + 1);
        });
        binding.rvWifiList.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvWifiList.setAdapter(adapter);
        binding.tvSelectOther.setText(R.string.select_wifi);
        binding.tvSelectOther.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(new Pair<>("", ""), 0);
        });
    }

    public void setOnWifiItemClickListener(WifiItemClickListener listener) {
        this.listener = listener;
    }
}
