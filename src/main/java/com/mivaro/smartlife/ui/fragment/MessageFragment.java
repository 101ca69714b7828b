/*
 * Hosts two message pages, device messages and share messages, in a ViewPager2 with swiping turned
 * off and custom tab views, plus an all-read button that works only for the device page. The tabs
 * are built in a post() callback so the title width can use the tab layout's measured width, and
 * that same callback then loads the message stats that drive the share tab's unread badge. Event
 * code 279, which HomeFragment posts after unbinding a device, reloads the stats, and a successful
 * mark-read reloads the device messages.
 */
package com.mivaro.smartlife.ui.fragment;

import android.content.Intent;
import android.dreame.module.base.mvvm.MVVMBaseFragment;
import android.dreame.module.event.MessageEvent;
import android.dreame.module.click.ViewClickUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.ui.activity.DeviceMessageSettingActivity;
import com.mivaro.smartlife.ui.adapter.FragmentPageAdapter;
import com.mivaro.smartlife.viewmodel.MessageViewModel;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends MVVMBaseFragment<MessageViewModel> {

    @BindView(R.id.titleView)
    CommonTitleView titleView;
    @BindView(R.id.tal_fragment_msg)
    TabLayout mMsgTAL;
    @BindView(R.id.vp_fragment_msg)
    ViewPager2 mMsgVP;
    @BindView(R.id.iv_all_read)
    ImageView ivAllRead;

    /**
     * The two pages are kept so the all-read button, the lifecycle methods and the observers can
     * call into them.
     */
    private DeviceMessageFragment deviceMessageFragment;
    private ShareMessageFragment shareMessageFragment;
    /**
     * Taken from the tab views when the mediator builds them, so they stay null until the post
     * callback runs; the stats observer checks for that.
     */
    private View shareUnreadBadge;
    private View deviceUnreadBadge;


    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public void initView() {
        initTabs();
    }

    @Override
    public void initListener() {
        titleView.setOnButtonClickListener(new CommonTitleView.ButtonClickListener() {
            @Override
            public void onLeftClick() {
                // The left title button acts as a back press on the host activity.
                requireActivity().onBackPressed();
            }

            @Override
            public void onCenterClick() {
            }

            @Override
            public void onRightClick() {
                startActivity(new Intent(context, DeviceMessageSettingActivity.class));
            }
        });
        ViewClickUtils.setOnClickListener(ivAllRead, 800L, this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_all_read) {
            if (deviceMessageFragment != null) {
                // Sends a mark-read request with an empty list only when the device page reports
                // unread messages; otherwise it shows the all-read toast.
                if (deviceMessageFragment.hasUnreadMessages()) {
                    viewModel.markMessagesRead(new ArrayList<>());
                } else {
                    ToastUtils.show(getString(R.string.message_all_read));
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        switch (messageEvent.getCode()) {
            case 279:
                viewModel.loadMessageStat();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both child lists are refreshed whenever the tab is left.
        if (deviceMessageFragment != null) {
            deviceMessageFragment.refreshAdapter();
        }
        if (shareMessageFragment != null) {
            shareMessageFragment.refreshList();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The device page loads only if it is the current page and has nothing loaded yet.
        if (mMsgVP.getCurrentItem() == 0 && deviceMessageFragment != null) {
            deviceMessageFragment.loadIfEmpty();
        }
    }

    @Override
    protected void onViewModelReady() {
        // A successful mark-read reloads the device messages so the read state shows.
        viewModel.getReadResult().observe(this, result -> {
            if (result.isSuccess() && deviceMessageFragment != null) {
                deviceMessageFragment.loadMessages();
            }
        });
        viewModel.getMessageStat().observe(this, result -> {
            if (result.isSuccess() && shareUnreadBadge != null) {
                // The share badge shows only for a positive unread count and is gone otherwise.
                if (result.getData().getShareUnread() > 0) {
                    shareUnreadBadge.setVisibility(View.VISIBLE);
                } else {
                    shareUnreadBadge.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initTabs() {
        String[] tabs = getResources().getStringArray(R.array.msg_tab);
        List<Fragment> fragments = new ArrayList<>();
        deviceMessageFragment = DeviceMessageFragment.newInstance();
        shareMessageFragment = ShareMessageFragment.newInstance();
        fragments.add(deviceMessageFragment);
        fragments.add(shareMessageFragment);
        mMsgVP.setAdapter(new FragmentPageAdapter(getActivity(), fragments));
        // Swiping is off, so pages change only through the tabs or setCurrentPage.
        mMsgVP.setUserInputEnabled(false);

        // Posting waits until the tab layout is measured; each title may then use at most half its
        // width, so 1080 px gives 540 px.
        mMsgTAL.post(() -> {
            new TabLayoutMediator(mMsgTAL, mMsgVP, (tab, position) -> {
                View tabView = inflater.inflate(R.layout.item_message_tab, null);
                TextView title = tabView.findViewById(R.id.tv_item_msg_tab_title);
                title.setMaxWidth(mMsgTAL.getMeasuredWidth() / 2);
                View unreadBadge = tabView.findViewById(R.id.tv_item_msg_tab_unread);
                // Position 0 is the device page; any other position is the share page.
                if (position == 0) {
                    deviceUnreadBadge = unreadBadge;
                } else {
                    shareUnreadBadge = unreadBadge;
                }
                // Only the first title starts enabled, matching page 0; the tab listener switches
                // titles on and off after that.
                title.setEnabled(position == 0);
                title.setText(tabs[position]);
                tab.setCustomView(tabView);
            }).attach();
            // Stats load only after the badges exist, so the observer finds the share badge ready.
            viewModel.loadMessageStat();
        });

        mMsgTAL.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The all-read button is shown and enabled only on the device tab; INVISIBLE keeps
                // its space in the layout.
                if (tab.getPosition() == 0) {
                    ivAllRead.setVisibility(View.VISIBLE);
                    ivAllRead.setEnabled(true);
                } else {
                    ivAllRead.setVisibility(View.INVISIBLE);
                    ivAllRead.setEnabled(false);
                }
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
     * Does nothing for a null tab, a tab without a custom view or a view without the title id.
     */
    private void setTabTitleEnabled(TabLayout.Tab tab, boolean enabled) {
        if (tab != null) {
            View customView = tab.getCustomView();
            if (customView != null) {
                TextView title = customView.findViewById(R.id.tv_item_msg_tab_title);
                if (title != null) {
                    title.setEnabled(enabled);
                }
            }
        }
    }

    /**
     * Does nothing until the view pager has been bound.
     */
    public void setCurrentPage(int page) {
        if (mMsgVP != null) {
            mMsgVP.setCurrentItem(page);
        }
    }

    public void onPageChanged(int position) {
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }
}
