/*
 * Hosts the app's three-page home screen: a ViewPager2 holding the home, message and mine
 * fragments, with the bottom TabContainer as the only way to switch pages because swiping is off.
 * initView builds the pages and tabs, then acts on any message extras in the launch intent.
 * onNewIntent reruns that routing for intents delivered to an existing instance. initData starts
 * an update check and a one-time phone-state permission prompt. The activity also gives other code
 * the home fragment's device list and the message-tab badge, and restarts itself in a fresh task
 * when an event with code 273 arrives.
 */
package com.mivaro.smartlife.ui.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.dreame.module.base.mvvm.MVVMBaseActivity;
import android.dreame.module.bean.DeviceListBean;
import android.dreame.module.event.MessageEvent;
import android.dreame.module.upgrade.UpgradeManager;
import android.dreame.module.util.LogUtils;
import android.dreame.module.util.permission.PermissionKeys;
import android.dreame.module.util.permission.PermissionTipDialog;
import android.dreame.module.util.SpUtils;
import android.dreame.module.view.TabContainer;
import android.dreame.module.view.TabItem;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.mivaro.android.netlibrary.NetStateManager;
import com.mivaro.smartlife.R;
import com.mivaro.smartlife.ui.adapter.FragmentPageAdapter;
import com.mivaro.smartlife.ui.fragment.HomeFragment;
import com.mivaro.smartlife.ui.fragment.MessageFragment;
import com.mivaro.smartlife.ui.fragment.MineFragment;
import com.mivaro.smartlife.viewmodel.MainViewModel;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends MVVMBaseActivity<MainViewModel> {

    private static final String TAG = MainActivity.class.getSimpleName();

    @BindView(R.id.viewpager)
    ViewPager2 viewPager;
    @BindView(R.id.tab_container)
    TabContainer tabContainer;

    /**
     * Unread dot on the tab at index 1, the message tab. It is looked up in initTabs, so it is
     * null until initTabs has run.
     */
    private TextView unreadBadge;

    /**
     * Kept as fields so handleMessageIntent, updateUnreadBadge and getDeviceList can reach the
     * pages after the adapter has taken them.
     */
    HomeFragment homeFragment;
    MessageFragment messageFragment;
    MineFragment mineFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // Swiping is turned off, so the page changes only through tab clicks and
        // handleMessageIntent.
        viewPager.setUserInputEnabled(false);
        // With three pages and a limit of 3, every fragment stays alive once created, so switching
        // tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(3);//根据当前页面左右保留的页面数量
        List<Fragment> pagerData = new ArrayList<>();
        homeFragment = HomeFragment.newInstance();
        messageFragment = MessageFragment.newInstance();
        mineFragment = MineFragment.newInstance();
        // This order fixes the page indexes: 0 is home, 1 is messages and 2 is mine. The tab
        // positions and the hard-coded 1 in initTabs and handleMessageIntent depend on it.
        pagerData.add(homeFragment);
        pagerData.add(messageFragment);
        pagerData.add(mineFragment);
        viewPager.setAdapter(new FragmentPageAdapter(this, pagerData));
        // The tabs must exist before handleMessageIntent runs, because it selects a tab and a
        // message sub-page.
        initTabs();
        handleMessageIntent();
    }

    @Override
    public void initData() {
        // 检查版本更新
        UpgradeManager.getInstance(this).checkUpdate(this, "mivaro_app_android.json");

        // 申请读取手机信息权限
        requestPhonePermission();
    }

    // 底部tab初始化
    private void initTabs() {
        // The four arrays are read at the same index i, so their entries must be in the same order
        // and at least as long as titles. A missing resource id falls back to 0.
        String[] titles = getResources().getStringArray(R.array.main_tab_title);
        TypedArray iconNormal = getResources().obtainTypedArray(R.array.main_tab_icon_normal);
        TypedArray iconSelect = getResources().obtainTypedArray(R.array.main_tab_icon_select);
        TypedArray iconAnim = getResources().obtainTypedArray(R.array.main_tab_anim);
        List<TabItem> tabs = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            TabItem item = new TabItem();
            item.setTitle(titles[i]);
            item.setNormalIconRes(iconNormal.getResourceId(i, 0));
            item.setSelectIconRes(iconSelect.getResourceId(i, 0));
            item.setImageAssetsFolder("images");
            item.setAnimationFile(iconAnim.getString(i));
            tabs.add(item);
        }
        tabContainer.setTabItemList(tabs);
        // Passing false jumps straight to the page without the scroll animation.
        tabContainer.setOnTabItemClickListener((itemView, position) -> viewPager.setCurrentItem(position, false));
        //未读消息数
        unreadBadge = (TextView) tabContainer.getTabView(1).findViewById(R.id.tv_item_tab_unread);
    }

    /**
     * Shows the badge for any positive count and hides it otherwise. INVISIBLE keeps the badge's
     * layout space, so the tab does not shift. The count is also passed on to the message
     * fragment. initTabs must have run first, or unreadBadge is null.
     */
    public void updateUnreadBadge(int count) {
        unreadBadge.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
        messageFragment.onPageChanged(count);
    }

    /**
     * Routing values read from the intent; they are rewritten on every handleMessageIntent call.
     */
    private boolean fromMessage;
    private String messageType;

    /**
     * Reads the current intent, so onNewIntent must call setIntent first. Only fromMessage=true
     * together with messageType DEVICE or DEVICE_SHARE does anything. Both select tab and page 1;
     * DEVICE then picks message sub-page 0 and DEVICE_SHARE picks sub-page 1. DEVICE also opens
     * the device message detail with the device_message parcelable. A null or other type leaves
     * the screen unchanged.
     */
    private void handleMessageIntent() {
        Intent intent = getIntent();
        fromMessage = intent.getBooleanExtra("fromMessage", false);
        messageType = intent.getStringExtra("messageType");
        if (fromMessage) {
            if (TextUtils.equals("DEVICE", messageType)) {
                tabContainer.setSelectItem(1);
                viewPager.setCurrentItem(1);
                messageFragment.setCurrentPage(0);
                DeviceMessageDetailListActivity.start(this, intent.getParcelableExtra("device_message"));

            } else if (TextUtils.equals("DEVICE_SHARE", messageType)) {
                tabContainer.setSelectItem(1);
                viewPager.setCurrentItem(1);
                messageFragment.setCurrentPage(1);
            }
        }
    }

    private long lastBackPressTime; // 记录上一次按下back的时间
    private static final int backPressInterval = 2 * 1000; // 表示两次按下back间隔时间
    /**
     * Worked example: a first press at t=10000 ms shows the toast and stores 10000. A second press
     * at 11500 gives 12000 > 11500, so the app exits; a press at 12500 only shows the toast again.
     * lastBackPressTime starts at 0, so the first press never exits.
     */
    @Override
    public void onBackPressed() {
        // 间隔时间内再次按下back则退出
        if ((lastBackPressTime + backPressInterval) > System.currentTimeMillis()) {
            super.onBackPressed();
        } else {
            // Pending logs are flushed on the first press, before the app may close on the second.
            LogUtils.flush();
            Toast.makeText(this, getString(R.string.logout_back_again), Toast.LENGTH_SHORT).show();// 轻提示
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    @Override
    protected void initObserver() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * 获取首页的设备列表
     */
    public List<DeviceListBean.Device> getDeviceList() {
        // homeFragment is null until initView has created it, so callers may get null.
        if (homeFragment != null) {
            return homeFragment.getDeviceList();
        }
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getIntent().getExtras();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // 不调用super，不保存页面状态
    }

    /**
     * 申请读取手机信息权限
     */
    private void requestPhonePermission() {
        String[] permissions = new String[]{Permission.READ_PHONE_STATE};
        // The stored flag defaults to true. The prompt is offered only while the permission is not
        // granted and the flag is still true.
        boolean isFirst = SpUtils.getBoolean(this, PermissionKeys.KEY_PHONE_STATE_FIRST, true);
        if (XXPermissions.isGranted(this, permissions) || !isFirst)
            return;
        // The flag is cleared before the dialog shows, so a declined or dismissed prompt is not
        // repeated on later launches.
        SpUtils.put(this, PermissionKeys.KEY_PHONE_STATE_FIRST, false);
        // The system request starts only from the dialog's confirm action, and its result goes to
        // PhoneStatePermissionCallback.
        PermissionTipDialog.show(getBaseContext(), R.string.Toast_SystemServicePermission_IMEI, null, () -> {
            XXPermissions.with(this)
                    .permission(permissions)
                    .request(new PhoneStatePermissionCallback(this));
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration pairs with the unregister call in onDestroy.
        NetStateManager.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetStateManager.getInstance().unregister(this);
    }

    /**
     * Runs on the main thread. Code 273 starts a new MainActivity with NEW_TASK | CLEAR_TASK,
     * which finishes this instance and every activity in its task.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent messageEvent) {
        if (messageEvent.getCode() == 273) {
            // 重新打开主页并清空任务栈
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that handleMessageIntent reads the new extras instead of
        // the launch ones.
        setIntent(intent);
        handleMessageIntent();
    }
}
