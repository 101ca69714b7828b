/*
 * Shows the home's devices in a paged, pull-to-refresh list and turns each row button into a
 * view-model request, then observes the LiveData results to finish the spinner, update rows and
 * start the next step. Some flows take several steps: a video tap may run a secondary action, then
 * load the video config, then ask for privacy consent and finally open the plug-in; a power tap
 * starts monitoring and then runs indexed action 1. The field selectedPosition carries the tapped
 * row between these steps, and pendingDeleteDevice holds the row waiting to be unbound. EventBus
 * events patch or reload the list, and every list result and every resume pushes the adapter's
 * rows into MqttDeviceCache, which is released when the view is destroyed.
 */
package com.mivaro.smartlife.ui.fragment;

import android.content.Intent;
import android.dreame.module.base.mvvm.MVVMBaseFragment;
import android.dreame.module.bean.DeviceListBean;
import android.dreame.module.manager.DeviceTokenProvider;
import android.dreame.module.dto.DeviceListDTO;
import android.dreame.module.event.DeviceStatusEvent;
import android.dreame.module.event.MessageEvent;
import android.dreame.module.rn.load.RnPluginLoader;
import android.dreame.module.util.mqtt.MqttDeviceCache;
import android.dreame.module.click.ViewClickUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.daimajia.swipe.util.Attributes;
import com.mivaro.module.res.BottomConfirmDialog;
import com.mivaro.smartlife.R;
import com.mivaro.smartlife.ui.activity.ProductSelectListActivity;
import com.mivaro.smartlife.ui.activity.ShareDeviceActivity;
import com.mivaro.smartlife.ui.activity.main.MainDataHolder;
import com.mivaro.smartlife.ui.adapter.DeviceListAdapter;
import com.mivaro.smartlife.ui.dialog.DownloadPluginDialogFragment;
import com.mivaro.smartlife.viewmodel.HomeViewModel;
import com.mivaro.smartlife.viewmodel.PluginDownloadNotifier;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class HomeFragment extends MVVMBaseFragment<HomeViewModel> {

    private final static String TAG = HomeFragment.class.getSimpleName();
    @BindView(R.id.tv_my_home)
    TextView tvMyHome;
    @BindView(R.id.tv_home_id)
    TextView tvHomeId;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_device_flag)
    ImageView ivHaveDeviceFlag;
    @BindView(R.id.srl_device)
    SmartRefreshLayout srlDevice;
    @BindView(R.id.rv_device)
    RecyclerView rvDevice;

    /**
     * Holds the only copy of the shown rows; every observer, event handler and getDeviceList reads
     * deviceAdapter.getData().
     */
    private DeviceListAdapter deviceAdapter;
    /**
     * Set by the delete tap and read by the unbind observer, which sets it back to null after
     * success and after failure.
     */
    private DeviceListBean.Device pendingDeleteDevice;
    private String homeId;
    private LottieAnimationView emptyAnimation;
    /**
     * Sent in every DeviceListDTO, while the list observer compares record counts with a literal
     * 10, so the two values must stay equal.
     */
    private final int pageSize = 10;
    /**
     * Page to ask for on load-more; refresh and the reload events reset it to 0, and the observer
     * also uses it to pick replace (0) or append (anything else).
     */
    private int pageIndex = 0;
    /**
     * Row whose multi-step action is running; it stays -1 until a power tap, a video tap or a
     * confirmed video dialog sets it, and the monitor, secondary-action, video-config and privacy
     * observers and the policy dialog all read it.
     */
    private int selectedPosition = -1;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView() {

        deviceAdapter = new DeviceListAdapter();
        // Single mode makes the swipe library keep at most one row open at a time.
        deviceAdapter.setMode(Attributes.Mode.Single);
        rvDevice.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDevice.setAdapter(deviceAdapter);

        // Inflated without a parent and handed to the adapter as its empty view; the animation
        // starts at once because the adapter has no rows yet.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_device, null);
        emptyAnimation = emptyView.findViewById(R.id.lav1);
        showEmptyAnimation();
        
        deviceAdapter.setEmptyView(emptyView);
        deviceAdapter.setOnClickListener(new DeviceListAdapter.DeviceClickListener() {
            @Override
            public void onItemClick(DeviceListBean.Device device, int position) {
                // A plain row tap opens the plug-in in non-private mode straight away and skips
                // the status and privacy checks of the video button.
                openVideo(false, position);
            }

            @Override
            public void onChargeClick(DeviceListBean.Device device, int position) {
                // The bind domain becomes a suffix of "-" plus the text before its first dot, so
                // "abc.example.com" gives "-abc"; with no domain the suffix stays empty.
                String bindDomain = "";
                if (!TextUtils.isEmpty(device.getBindDomain())) {
                    bindDomain = "-" + device.getBindDomain().split("\\.")[0];
                }
                int status = device.getLatestStatus();
                // Status 5 or 6 runs indexed action 2; any other status calls startAction, and the
                // action observer only reports failures.
                if (status == 5 || status == 6) {
                    viewModel.runIndexedAction(bindDomain, device.getDid(), 2);
                } else {
                    viewModel.startAction(bindDomain, device.getDid());
                }
            }

            @Override
            public void onPowerClick(DeviceListBean.Device device, int position) {
                String bindDomain = "";
                if (!TextUtils.isEmpty(device.getBindDomain())) {
                    bindDomain = "-" + device.getBindDomain().split("\\.")[0];
                }
                // Stored so that the monitor observer can run indexed action 1 on the same row
                // after monitoring succeeds.
                selectedPosition = position;
                viewModel.startMonitor(bindDomain, device.getDid());
            }

            @Override
            public void onShareClick(DeviceListBean.Device device, int position) {
                // Only the device's master may share it; other users get a toast and no activity
                // opens.
                if (device.isMaster()) {
                    Intent intent = new Intent(getActivity(), ShareDeviceActivity.class);
                    intent.putExtra("did", device.getDid());
                    startActivity(intent);
                } else {
                    ToastUtils.show(getString(R.string.share_device_invalid));
                }
            }

            @Override
            public void onDeleteClick(DeviceListBean.Device device, int position) {
                // Kept so the unbind observer knows which row to remove once the server answers.
                pendingDeleteDevice = device;
                confirmDeleteDevice(device.getDid());
            }

            @Override
            public void onVideoClick(DeviceListBean.Device device, int position) {
                String bindDomain = "";
                if (!TextUtils.isEmpty(device.getBindDomain())) {
                    bindDomain = "-" + device.getBindDomain().split("\\.")[0];
                }
                int status = device.getLatestStatus();
                // Status 9 blocks video with a toast before any other check.
                if (status == 9) {
                    ToastUtils.show(getString(R.string.video_washmop_tip));
                    return;
                }
                // For these statuses the user must confirm first; confirming runs the secondary
                // action, and its success observer then loads the video config, so
                // selectedPosition is set only on confirm.
                if (status == 1 || status == 5 || status == 7 || status == 10
                        || status == 11 || status == 12 || status == 14) {
                    // The lambda needs an effectively final copy because bindDomain is reassigned
                    // above.
                    String finalBindDomain = bindDomain;
                    new BottomConfirmDialog(context).show(getString(R.string.video_intercept_work_tip), getString(R.string.dialog_determine), getString(R.string.cancel), dialog -> {
                        dialog.dismiss();
                        selectedPosition = position;
                        viewModel.runSecondaryAction(finalBindDomain, device.getDid());
                        return null;
                    }, dialog -> {
                        dialog.dismiss();
                        return null;
                    });
                    return;
                }
                // Any other status goes straight to the video config request, whose observer
                // decides between opening the video and asking for consent.
                selectedPosition = position;
                viewModel.loadVideoConfig(device.getDid());
            }
        });

        // Load-more stays off until a result comes back holding a full page.
        srlDevice.setEnableLoadMore(false);
        homeId = DeviceTokenProvider.getHomeId(context);
        // The home id is read once here and reused by refresh, load-more and reload events.
        viewModel.loadDeviceList(new DeviceListDTO(0, pageSize, homeId, 1));
    }

    @Override
    public void initListener() {
        // Routes iv_add taps to onClick, with 800 ms passed as the click interval.
        ViewClickUtils.setOnClickListener(ivAdd, 800L, this);
        srlDevice.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for pageIndex, which the observer moved forward after the previous full
                // page.
                viewModel.loadDeviceList(new DeviceListDTO(pageIndex, pageSize, homeId, 1));

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 0 makes the observer stop the refresh spinner and replace the list
                // instead of appending.
                pageIndex = 0;
                viewModel.loadDeviceList(new DeviceListDTO(0, pageSize, homeId, 1));
            }
        });
    }



    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                openProductSelect();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        Log.d(TAG, "onDestroyView: ");
        MqttDeviceCache.getInstance(requireContext()).release();
        super.onDestroyView();
    }

    @Override
    protected void onViewModelReady() {
        // Stops the spinner that matches pageIndex, replaces or appends the records, then updates
        // the flag icon and animation, shows a failure message and refreshes the MQTT cache.
        viewModel.getDeviceList().observe(this, result -> {

            if (pageIndex == 0) {
                srlDevice.finishRefresh();
            } else {
                srlDevice.finishLoadMore();
            }
            // The list changes only when the whole chain down to the records is non-null;
            // otherwise the old rows stay.
            if (result.isSuccess() && result.getData() != null && result.getData().getPage() != null && result.getData().getPage().getRecords() != null) {
                if (pageIndex == 0) {
                    deviceAdapter.setList(result.getData().getPage().getRecords());
                } else {
                    deviceAdapter.addData(result.getData().getPage().getRecords());
                }
                // A full page moves to the next page: 10 records on page 0 set pageIndex to 1 and
                // turn load-more on, while 7 records leave pageIndex alone and turn it off.
                if (result.getData().getPage().getRecords().size() == 10) {
                    pageIndex++;
                }
                if (result.getData().getPage().getRecords().size() < 10) {
                    srlDevice.setEnableLoadMore(false);
                    // A short page, even an empty one, means the list is complete, so only then is
                    // the full adapter list handed to MainDataHolder.
                    MainDataHolder.onDeviceListLoaded(requireActivity(), deviceAdapter.getData());
                } else {
                    srlDevice.setEnableLoadMore(true);
                }

            }

            // The flag icon is hidden while the list is empty; once rows exist the empty animation
            // is stopped as well.
            if (deviceAdapter.getData().size() == 0) {
                ivHaveDeviceFlag.setVisibility(View.INVISIBLE);
            } else {
                ivHaveDeviceFlag.setVisibility(View.VISIBLE);
                hideEmptyAnimation();
            }
            if (!result.isSuccess()) {
                ToastUtils.show(result.getMsg());
            }
            // Runs after failed loads too, so the cache always matches what the adapter shows.
            cacheDevices();

        });

        // Removes the stored row on success, posts event 279 (MessageFragment reloads its stats on
        // it) and drops the device from the MQTT cache; if the list is now empty, the empty state
        // comes back.
        viewModel.getUnbindResult().observe(this, result -> {
            if (result.isSuccess()) {
                if (pendingDeleteDevice != null) {
                    deviceAdapter.remove(pendingDeleteDevice);
                }
                ToastUtils.show(getString(R.string.delete_success));
                EventBus.getDefault().post(new MessageEvent<>(279));
                MqttDeviceCache.getInstance(requireContext()).removeDevice(pendingDeleteDevice);

            } else {
                ToastUtils.show(getString(R.string.delete_failed));
            }
            pendingDeleteDevice = null;
            if (deviceAdapter.getData().size() == 0) {
                ivHaveDeviceFlag.setVisibility(View.INVISIBLE);
                showEmptyAnimation();
            }
        });

        // Success is ignored here; only a failed or empty result shows a toast.
        viewModel.getActionResult().observe(this, result -> {
            if (result.isSuccess() && result.getData() != null && result.getData().getResult() != null) {
            } else {
                ToastUtils.show(getString(R.string.operate_failed));
            }
        });

        viewModel.getSecondaryActionResult().observe(this, result -> {
            if (result.isSuccess() && result.getData() != null && result.getData().getResult() != null) {
                // After the secondary action succeeds, the video flow goes on with the row at
                // selectedPosition; a null item stops it without a message.
                DeviceListBean.Device device = deviceAdapter.getItem(selectedPosition);
                if (device != null) {
                    viewModel.loadVideoConfig(device.getDid());
                }
            } else {
                ToastUtils.show(getString(R.string.operate_failed));
            }
        });

        viewModel.getMonitorResult().observe(this, result -> {
            if (result.isSuccess() && result.getData() != null && result.getData().getResult() != null) {
                DeviceListBean.Device device = deviceAdapter.getItem(selectedPosition);
                if (device != null) {
                    String bindDomain = "";
                    if (!TextUtils.isEmpty(device.getBindDomain())) {
                        bindDomain = "-" + device.getBindDomain().split("\\.")[0];
                    }
                    // Monitoring success runs indexed action 1 on the same device, rebuilding the
                    // bind-domain suffix with the same rule as the tap handlers.
                    viewModel.runIndexedAction(bindDomain, device.getDid(), 1);
                }
            } else {
                ToastUtils.show(getString(R.string.operate_failed));
            }
        });

        viewModel.getVideoConfig().observe(this, result -> {
            if (result.isSuccess() && result.getData() != null) {
                // The property holds a JSON string that is parsed again to read privacyAuthed; if
                // the property is missing, the device counts as not authorized.
                JsonElement element = result.getData().get("prop.s_video_config");
                boolean privacyAuthed = false;
                if (element != null) {
                    JsonObject obj = new JsonParser().parse(element.getAsString()).getAsJsonObject();
                    privacyAuthed = obj.get("privacyAuthed").getAsBoolean();
                }
                // If authorized, the private video opens; if not, the policy dialog asks, and its
                // agree button leads through setPrivacyAuth to the privacy observer, which opens
                // the video.
                if (privacyAuthed) {
                    openVideo(true, selectedPosition);
                } else {
                    showVideoPolicyDialog();
                }
            } else {
                ToastUtils.show(getString(R.string.operate_failed));
            }
        });

        viewModel.getPrivacyResult().observe(this, result -> {
            if (result.isSuccess()) {
                openVideo(true, selectedPosition);
            } else {
                ToastUtils.show(getString(R.string.operate_failed));
            }
        });

        PluginDownloadNotifier.loadResult.observe(this, event -> {
            // Only the download this tab's dialog ran: the dialog goes, then the plug-in opens or the failure shows.
            Fragment dialog = getChildFragmentManager().findFragmentByTag("downloadPluginDialog");
            if (dialog != null) {
                ((DownloadPluginDialogFragment) dialog).dismiss();
                if (event.isSuccess()) {
                    RnPluginLoader.openPlugin(requireActivity(), event.getDevice(), event.getPluginPath(), event.isVideo(), false, null);
                } else {
                    RnPluginLoader.onLoadFailed(requireActivity(), event.getDevice(), event.getType());
                }
            }
        });
    }

    /**
     * The download dialog is shown under the tag "downloadPluginDialog" only when needDownload
     * returns true; the loadResult observer looks up that tag, and when needDownload returns false
     * this method does nothing more.
     */
    private void openVideo(boolean isPrivate, int pos) {
        DeviceListBean.Device device = deviceAdapter.getItem(pos);
        if (RnPluginLoader.needDownload(requireActivity(), device, isPrivate, false, null)) {
            DownloadPluginDialogFragment.newInstance(device, isPrivate, 0).show(getChildFragmentManager(), "downloadPluginDialog");
        }
    }

    private void confirmDeleteDevice(String did) {
        new BottomConfirmDialog(context).show(getString(R.string.delete_device_confirm),
                getString(R.string.confirm),
                getString(R.string.cancel),
                dialog -> {
                    // Only the confirm button starts the unbind; the result comes back through
                    // getUnbindResult.
                    viewModel.unbindDevice(did);
                    dialog.dismiss();
                    return null;
                },
                dialog -> {
                    dialog.dismiss();
                    return null;
                });
    }

    private void openProductSelect() {
        startActivity(new Intent(getActivity(), ProductSelectListActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Code 275 swaps in the updated device; 276, 280 and 288 reload from page 0; the user-info
        // code writes the home name into tvHomeId.
        switch (messageEvent.getCode()) {
            case 275:
                DeviceListBean.Device device = (DeviceListBean.Device) messageEvent.getData();
                // A new list is built in the same order, with each row whose did matches replaced
                // by the event's device, and then set on the adapter.
                List<DeviceListBean.Device> list = new ArrayList<>();
                for (DeviceListBean.Device _device : deviceAdapter.getData()) {
                    if (_device.getDid().equals(device.getDid())) {
                        list.add(device);
                    } else {
                        list.add(_device);
                    }
                }
                deviceAdapter.setList(list);
                break;
            case 276:
            case 280:
            case 288:
                pageIndex = 0;
                viewModel.loadDeviceList(new DeviceListDTO(0, pageSize, homeId, 1));
                break;
            case MineFragment.USER_INFO_EVENT_CODE:
                String homeName = (String) messageEvent.getData();
                tvHomeId.setText(homeName);
                break;
        }
    }

    /**
     * Only the first row with the event's did gets the new status and is marked online, and only
     * that row is redrawn; an unknown did changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceStatusEvent deviceStatusEvent) {
        String did = deviceStatusEvent.getDid();
        for (int i = 0; i < deviceAdapter.getData().size(); i++) {
            DeviceListBean.Device item = deviceAdapter.getItem(i);
            if (TextUtils.equals(did, item.getDid())) {
                item.setLatestStatus(deviceStatusEvent.getStatus());
                item.setOnline(true);
                deviceAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Redraws every row and stops the empty animation while the tab is hidden; onResume starts
        // it again only if the list is still empty.
        if (deviceAdapter != null) {
            deviceAdapter.notifyDataSetChanged();
        }
        hideEmptyAnimation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pushes the current rows into the MQTT cache again each time the fragment comes back.
        cacheDevices();
        showEmptyAnimation();
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    private void showEmptyAnimation() {
        // Plays only when there is no adapter yet or it has no rows, looping the asset
        // "home/data.json" forever.
        if (deviceAdapter == null || deviceAdapter.getData().isEmpty()) {
            if (emptyAnimation != null) {
                emptyAnimation.setAnimation("home/data.json");
                emptyAnimation.setRepeatCount(LottieDrawable.INFINITE);
                emptyAnimation.playAnimation();
            }
        }
    }

    private void hideEmptyAnimation() {
        if (emptyAnimation != null) {
            emptyAnimation.cancelAnimation();
            emptyAnimation.clearAnimation();
        }
    }

    /**
     * The agree button stores privacy consent for the device at selectedPosition; the privacy
     * observer opens the video once that succeeds.
     */
    private void showVideoPolicyDialog() {
        new BottomConfirmDialog(context).show(getString(R.string.video_policy_title),
                "同意",
                "不同意",
                dialog -> {
                    DeviceListBean.Device device = deviceAdapter.getItem(selectedPosition);
                    String did = device.getDid();
                    viewModel.setPrivacyAuth(did);
                    dialog.dismiss();
                    return null;
                },
                dialog -> {
                    dialog.dismiss();
                    return null;
                });
    }

    private void cacheDevices() {
        // Passes the adapter's own list to the cache.
        List<DeviceListBean.Device> devices = deviceAdapter.getData();
        MqttDeviceCache.getInstance(requireContext()).updateDevices(devices);
    }

    public List<DeviceListBean.Device> getDeviceList() {
        // Returns null before initView has created the adapter.
        return deviceAdapter != null ? deviceAdapter.getData() : null;
    }
}
