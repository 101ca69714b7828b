/*
 * A horizontal bar that inflates item_main_tab once per TabItem, with equal widths. items and
 * tabViews are parallel lists indexed by tab position. A tap first selects the tab and then calls
 * the listener, even when that tab was already selected. setSelectItem updates each tab's title
 * selection and Lottie icon, playing the selected tab's animation when it has one.
 */
package android.dreame.module.view;

import android.content.Context;
import android.dreame.module.R;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.ArrayList;
import java.util.List;

/**
 * The bottom tab bar: one view per {@link TabItem} (icon or animation, title, unread badge). A tap
 * selects the tab and tells the listener; {@link #setSelectItem} selects without telling it.
 */
public class TabContainer extends LinearLayout {
    public interface OnTabItemClickListener {
        void onTabItemClick(View itemView, int position);
    }

    private final List<TabItem> items = new ArrayList<>();
    private final List<View> tabViews = new ArrayList<>();
    private OnTabItemClickListener listener;
    /**
     * -1 means no tab is selected.
     */
    private int selected = -1;

    public TabContainer(Context context) {
        this(context, null);
    }

    public TabContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabItemList(List<TabItem> list) {
        removeAllViews();
        items.clear();
        tabViews.clear();
        // The list must not be null, because ArrayList.addAll throws on null.
        items.addAll(list);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < items.size(); i++) {
            View tab = inflater.inflate(R.layout.item_main_tab, this, false);
            ((TextView) tab.findViewById(R.id.tv_item_tab_title)).setText(items.get(i).getTitle());
            // Each click lambda captures its own copy of the index.
            final int position = i;
            tab.setOnClickListener(v -> {
                setSelectItem(position);
                if (listener != null) {
                    listener.onTabItemClick(v, position);
                }
            });
            // A width of 0 with weight 1 gives each tab an equal share of the bar.
            LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            addView(tab, lp);
            tabViews.add(tab);
        }
        // The selection is reset so that setSelectItem(0) is not skipped as a repeat of an index
        // from the old list.
        selected = -1;
        if (!items.isEmpty()) {
            setSelectItem(0);
        }
    }

    public void setOnTabItemClickListener(OnTabItemClickListener listener) {
        this.listener = listener;
    }

    public View getTabView(int position) {
        // Throws for a position outside the current tabs.
        return tabViews.get(position);
    }

    public void setSelectItem(int position) {
        // Out-of-range positions and the current tab are ignored, so a repeated tap does not
        // restart the animation.
        if (position < 0 || position >= tabViews.size() || position == selected) {
            return;
        }
        selected = position;
        for (int i = 0; i < tabViews.size(); i++) {
            View tab = tabViews.get(i);
            TabItem item = items.get(i);
            boolean on = i == position;
            tab.findViewById(R.id.tv_item_tab_title).setSelected(on);
            LottieAnimationView icon = tab.findViewById(R.id.lav_item_tab_icon);
            // Any running animation is stopped before the static icon replaces it.
            icon.cancelAnimation();
            icon.setImageResource(on ? item.getSelectIconRes() : item.getNormalIconRes());
            // Only the selected tab with a non-empty animation file plays it, and the file's
            // images are loaded from its assets folder.
            if (on && !TextUtils.isEmpty(item.getAnimationFile())) {
                icon.setImageAssetsFolder(item.getImageAssetsFolder());
                icon.setAnimation(item.getAnimationFile());
                icon.playAnimation();
            }
        }
    }
}
