/*
 * One page of the shared-device screen, chosen by the "type" argument. Both kinds load through
 * DeviceViewModel.loadDeviceList with the type as list kind. Only one adapter is created, so the
 * view setup and the list observer branch on type in the same way. A successful cancel in
 * ShareDeviceViewModel, a pull to refresh, or an EventBus event with code 288 or 290 reloads the
 * list. Looking up a shared-with-me device opens the share detail dialog.
 */
package com.mivaro.smartlife.ui.fragment;

import android.content.Intent;
import android.dreame.module.base.mvvm.MVVMBaseFragment;
import android.dreame.module.bean.DeviceListBean;
import android.dreame.module.dto.DeviceListDTO;
import android.dreame.module.event.MessageEvent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.ui.activity.ShareUserListActivity;
import com.mivaro.smartlife.ui.adapter.FromOtherDeviceAdapter;
import com.mivaro.smartlife.ui.adapter.SelfDeviceAdapter;
import com.mivaro.smartlife.ui.dialog.ShareMessageDetailDialogFragment;
import com.mivaro.smartlife.viewmodel.DeviceViewModel;
import com.mivaro.smartlife.viewmodel.ShareDeviceViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * One tab of the device list: type 1 lists the user's own devices (a tap opens who they are shared
 * with), type 2 the devices others share with the user (look up to answer, swipe to cancel). The
 * type is also the device list call's list kind.
 */
public class ShareDeviceListFragment extends MVVMBaseFragment<DeviceViewModel> {

    public static final int TYPE_SELF = 1;
    public static final int TYPE_FROM_OTHER = 2;
    /**
     * Only page 0 is requested, holding up to 100 devices. Load-more is off, so devices beyond
     * that page are not fetched.
     */
    private static final int PAGE_SIZE = 100;

    @BindView(R.id.rv_device)
    RecyclerView rvDevice;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * initView and loadDevices both read it, so it has to be set before they run. A missing
     * argument falls back to TYPE_SELF.
     */
    private int type;
    private SelfDeviceAdapter selfAdapter;
    private FromOtherDeviceAdapter fromOtherAdapter;
    private ShareDeviceViewModel shareViewModel;

    public static ShareDeviceListFragment newInstance(int type) {
        ShareDeviceListFragment fragment = new ShareDeviceListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_device_list;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onViewModelReady() {
        // Any value other than 2 gets the own-devices adapter, but it is still passed unchanged as
        // the list kind.
        type = getArguments() != null ? getArguments().getInt("type", TYPE_SELF) : TYPE_SELF;
        viewModel.getDeviceList().observe(getViewLifecycleOwner(), result -> {
            // The refresh animation ends on every response, failed ones included. The list changes
            // only on success with a page present.
            refreshLayout.finishRefresh();
            if (result.isSuccess() && result.getData() != null && result.getData().getPage() != null) {
                List<DeviceListBean.Device> records = result.getData().getPage().getRecords();
                if (type == TYPE_FROM_OTHER) {
                    fromOtherAdapter.setList(records);
                } else {
                    selfAdapter.setList(records);
                }
            }
        });
        // ViewModelProviders.of(this) scopes the share view model to this fragment, so each tab
        // has its own.
        shareViewModel = ViewModelProviders.of(this).get(ShareDeviceViewModel.class);
        shareViewModel.getOperationResult().observe(getViewLifecycleOwner(), result -> {
            // Only a successful cancel reloads the list; a failure leaves it as it is.
            if (result.isSuccess()) {
                loadDevices();
            }
        });
    }

    @Override
    public void initView() {
        rvDevice.setLayoutManager(new LinearLayoutManager(getContext()));
        // One empty view per fragment, given to whichever adapter this type uses.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_share_device, null);
        ((TextView) emptyView.findViewById(R.id.tv_empty)).setText(R.string.share_device_empty);
        if (type == TYPE_FROM_OTHER) {
            fromOtherAdapter = new FromOtherDeviceAdapter();
            fromOtherAdapter.setEmptyView(emptyView);
            fromOtherAdapter.setOnClickListener(new FromOtherDeviceAdapter.OnDeviceClickListener() {
                @Override
                public void onItemClick(DeviceListBean.Device data, int pos) {
                }

                @Override
                public void onCancelShare(DeviceListBean.Device data, int pos) {
                    // Only the device id is sent, and the list refreshes once the operation result
                    // arrives.
                    shareViewModel.cancelShare(data.getDid());
                }

                @Override
                public void onLookUp(DeviceListBean.Device data, int pos) {
                    showShareDetail(data);
                }
            });
            rvDevice.setAdapter(fromOtherAdapter);
        } else {
            selfAdapter = new SelfDeviceAdapter();
            selfAdapter.setEmptyView(emptyView);
            selfAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Opens who this device is shared with, passing its id and the same display name
                // the share detail uses.
                DeviceListBean.Device device = selfAdapter.getItem(position);
                Intent intent = new Intent(getContext(), ShareUserListActivity.class);
                intent.putExtra("did", device.getDid());
                intent.putExtra("deviceName", deviceName(device));
                startActivity(intent);
            });
            rvDevice.setAdapter(selfAdapter);
        }
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> loadDevices());
    }

    @Override
    public void initData() {
        loadDevices();
    }

    private void loadDevices() {
        // Page 0, PAGE_SIZE rows, null for the third field, and the tab's type as list kind.
        viewModel.loadDeviceList(new DeviceListDTO(0, PAGE_SIZE, null, type));
    }

    private void showShareDetail(DeviceListBean.Device device) {
        // The picture comes from the device info's popup, and is null when either of them is
        // missing.
        String pic = device.getDeviceInfo() != null && device.getDeviceInfo().getPopup() != null
                ? device.getDeviceInfo().getPopup().getImageUrl() : null;
        // Shows the owner's name, or the owner's uid when the name is empty.
        String owner = !TextUtils.isEmpty(device.getMasterName()) ? device.getMasterName() : device.getMasterUid();
        ShareMessageDetailDialogFragment.newInstance(false, String.format(getString(R.string.share_from), owner),
                deviceName(device), null, pic, null, true, 0, device.getDid(), device.getModel(), device.getMasterUid())
                .show(getChildFragmentManager(), "share_detail");
    }

    private static String deviceName(DeviceListBean.Device device) {
        // Same name order as the home cards: a non-empty custom name, then the product display
        // name, then the model.
        if (!TextUtils.isEmpty(device.getCustomName())) {
            return device.getCustomName();
        }
        if (device.getDeviceInfo() != null && !TextUtils.isEmpty(device.getDeviceInfo().getDisplayName())) {
            return device.getDeviceInfo().getDisplayName();
        }
        return device.getModel();
    }

    /** A reply from the share detail (288) or a cancelled share (290) changes the list. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent<?> event) {
        // Any other code leaves the list as it is.
        if (event.getCode() == 288 || event.getCode() == 290) {
            loadDevices();
        }
    }
}
