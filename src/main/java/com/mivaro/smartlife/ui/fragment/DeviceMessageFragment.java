/*
 * Lists device messages in a pull-to-refresh list and lets the user open a device's messages or
 * delete them. initView builds the adapter and starts the first load. Pull-to-refresh, event 279
 * and a successful delete each call loadMessages again. Results arrive through the view model's
 * LiveData, observed in onViewModelReady. While attached to an activity with known devices, that
 * observer keeps only messages whose device id matches a device in MainDataHolder. It sums their
 * unread counts into hasUnread and MainDataHolder and hands the list to the adapter.
 */
package com.mivaro.smartlife.ui.fragment;

import android.dreame.module.base.mvvm.MVVMBaseFragment;
import android.dreame.module.bean.DeviceListBean;
import com.mivaro.smartlife.common.model.push.DeviceMessageBean;
import android.dreame.module.event.MessageEvent;
import android.dreame.module.loader.LoaderSettings;
import android.dreame.module.manager.DeviceTokenProvider;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.daimajia.swipe.util.Attributes;
import com.mivaro.module.res.BottomConfirmDialog;
import com.mivaro.smartlife.R;
import com.mivaro.smartlife.ui.activity.DeviceMessageDetailListActivity;
import com.mivaro.smartlife.ui.activity.main.MainDataHolder;
import com.mivaro.smartlife.ui.adapter.DeviceMessageAdapter;
import com.mivaro.smartlife.viewmodel.MessageViewModel;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceMessageFragment extends MVVMBaseFragment<MessageViewModel> {

    /**
     * These fields are filled by DeviceMessageFragment_ViewBinding and set back to null on unbind.
     */
    @BindView(R.id.rv_fragment_device_notification)
    RecyclerView mNotificationRV;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private DeviceMessageAdapter adapter;
    /**
     * Updated only when a load succeeds while an activity is attached; hasUnreadMessages returns
     * it.
     */
    private boolean hasUnread;

    /**
     * Asks for confirmation in a bottom dialog. Confirm clears all messages for the item's device
     * id, and the result comes back through getDeleteResult. Both callbacks dismiss the dialog
     * themselves.
     */
    private void confirmDelete(final DeviceMessageBean deviceMessageBean){

        new BottomConfirmDialog(context).show(getString(R.string.message_delete_device_message_confirm),
                getString(R.string.confirm),
                getString(R.string.cancel),
                dg -> {

                    viewModel.clearDeviceMessages(deviceMessageBean.getDeviceId());
                    dg.dismiss();
                    return null;
                },dg -> {
                    dg.dismiss();
                    return null;
                });



    }

    public static DeviceMessageFragment newInstance() {
        return new DeviceMessageFragment();
    }

    private void initAdapter() {

        // The adapter and layout manager are set up once; later calls only redraw the existing
        // adapter. The single-open mode and the empty view are applied again on every call.
        if (adapter == null) {

            new LoaderSettings().setEnabled(true);
            adapter = new DeviceMessageAdapter();

            adapter.setOnClickListener(new DeviceMessageAdapter.MessageClickListener() {
                @Override
                public void onItemClick(DeviceMessageBean item, int pos) {


                    // Tapping an item opens the detail list for that message's device.
                    DeviceMessageDetailListActivity.start(context,item);

                }

                @Override
                public void onDeleteClick(DeviceMessageBean item, int pos) {

                    confirmDelete(item);

                }
            });
            mNotificationRV.setLayoutManager(new LinearLayoutManager(context));
            mNotificationRV.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.setMode(Attributes.Mode.Single);
        adapter.setEmptyView(R.layout.layout_message_empty);

    }

    /**
     * Does nothing until initAdapter has created the adapter.
     */
    public void refreshAdapter(){
        if (adapter != null){

            adapter.notifyDataSetChanged();

        }
    }

    public boolean hasUnreadMessages(){

        return hasUnread;
    }

    public void loadMessages(){

        // Requests messages in the language from DeviceTokenProvider; the response arrives through
        // getDeviceMessages.
        viewModel.loadDeviceMessages(DeviceTokenProvider.getLanguage(context));

    }

    /**
     * Loads only when the adapter exists and holds no items, so a filled list is not fetched
     * again.
     */
    public void loadIfEmpty(){

        if (adapter != null && adapter.getData().isEmpty()){
            loadMessages();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_message;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    public void initParams() {

    }

    @Override
    public void initView() {
        // Only pull-down refresh is used; the list has no load-more paging.
        refreshLayout.setEnableLoadMore(false);
        initAdapter();

        loadMessages();
    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadMessages();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // ShareMessageDetailDialogFragment posts event 279 after a message is marked read, so the
        // list and unread counts reload.
        if (messageEvent.getCode() == 279) {

            loadMessages();

        }
    }


    @Override
    public void onPause() {
        super.onPause();
        refreshAdapter();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onViewModelReady() {


        viewModel.getDeviceMessages().observe(this, listBaseHttpResult -> {
            // Ends the refresh spinner for every result, success or failure, before any filtering.
            refreshLayout.finishRefresh();


            // On failure or null data, the adapter keeps its current list.
            if (listBaseHttpResult.isSuccess() && listBaseHttpResult.getData() != null) {

                List<DeviceMessageBean> listToSet = new ArrayList<>();

                // When no activity is attached, the full list is shown and the unread counts are
                // left unchanged.
                if (getActivity() != null){

                    List<DeviceListBean.Device> activeDevices = MainDataHolder.INSTANCE.getDeviceList();

                    for (DeviceMessageBean deviceMessageBean:listBaseHttpResult.getData()){

                        // For example, with devices A and B known and messages for A, C and B, the
                        // list becomes A, B. With no known devices it is A, C, B, in the server's
                        // order.
                        if (activeDevices.isEmpty()){

                            // without known devices every message is shown once
                            listToSet.addAll(listBaseHttpResult.getData());
                            break;

                        }else{

                            for (DeviceListBean.Device device:activeDevices){

                                if (TextUtils.equals(device.getDid(),deviceMessageBean.getDeviceId())){
                                    listToSet.add(deviceMessageBean);
                                }

                            }
                        }

                    }


                    // Unread counts are summed only over the kept messages. For example, 2 on A
                    // and 3 on B give 5, which MainDataHolder stores and which sets hasUnread to
                    // true.
                    int totalUnread = 0;

                    for (DeviceMessageBean deviceMessageBean:listToSet){
                        totalUnread += deviceMessageBean.getUnread();
                    }

                    hasUnread = totalUnread > 0;

                    MainDataHolder.INSTANCE.setDeviceMessageUnread(totalUnread);

                }else{
                    listToSet.addAll(listBaseHttpResult.getData());
                }

                adapter.setList(listToSet);
            }
        });

        // A successful delete reloads the whole list from the server instead of removing rows
        // locally.
        viewModel.getDeleteResult().observe(this, result -> {
            if (result.isSuccess()) {
                ToastUtils.show(getString(R.string.delete_success));
                loadMessages();
            } else {
                ToastUtils.show(getString(R.string.delete_failed));
            }
        });

    }
}
