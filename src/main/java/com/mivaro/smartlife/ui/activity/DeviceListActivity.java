/*
 * Shows two tabs of shared devices, each page a ShareDeviceListFragment created with 1 or 2,
 * inside a ViewPager2 whose swiping is turned off so only tab taps switch pages. initData builds
 * the pages and the tabs, and initView wires the back button. Selecting or unselecting a tab
 * toggles the enabled state of the title text in that tab's custom view, so its look can follow
 * the selection.
 */
package com.mivaro.smartlife.ui.activity;

import android.dreame.module.base.BaseActivity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.ui.adapter.FragmentPageAdapter;
import com.mivaro.smartlife.ui.fragment.ShareDeviceListFragment;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

public class DeviceListActivity extends BaseActivity {

    @BindView(R.id.titleView)
    CommonTitleView titleView;
    @BindView(R.id.tl_device)
    TabLayout tlDevice;
    @BindView(R.id.vp_device)
    ViewPager2 vpDevice;

    private void setupTabs() {
        // Titles are read once here and handed to the tab strategy when the mediator is attached.
        String[] stringArray = getResources().getStringArray(R.array.device_share_tab);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ShareDeviceListFragment.newInstance(1));
        fragments.add(ShareDeviceListFragment.newInstance(2));
        vpDevice.setAdapter(new FragmentPageAdapter(this, fragments));
        vpDevice.setUserInputEnabled(false);
        // The mediator is attached after the tab layout has been laid out
        tlDevice.post(() -> {
            TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tlDevice, vpDevice, new DeviceListTabStrategy(this, stringArray));
            tabLayoutMediator.attach();
        });
        // Select and unselect set the title's enabled flag, and reselecting changes nothing.
        tlDevice.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTabTitleEnabled(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setTabTitleEnabled(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Tabs without a custom view, or whose view lacks the title id, are skipped without error.
     */
    private void setTabTitleEnabled(TabLayout.Tab tab, boolean enable) {
        if (tab == null) {
            return;
        }
        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }
        TextView tvTitle = customView.findViewById(R.id.tv_item_msg_tab_title);
        if (tvTitle != null) {
            tvTitle.setEnabled(enable);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_list;
    }

    @Override
    protected void initObserver() {
    }


    @Override
    public void initView() {
        // The left title button only closes the screen.
        titleView.setOnButtonClickListener(new CommonTitleView.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

        });
    }

    @Override
    public void initData() {
        setupTabs();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
    }

}
