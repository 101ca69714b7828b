/*
 * Shows a paged list of share messages in a pull-to-refresh RecyclerView, loading pages from
 * ShareMessageViewModel by pageSize and offset. Refresh, event codes 288 and 289, and the initial
 * load all request from offset zero, and a result at offset zero replaces the list. Load-more
 * requests from the running offset, which grows by each full page and drops by one on each
 * successful delete. A delete is confirmed in a dialog and sent through readMessage, and the
 * read-result observer then removes the stored row. A first page triggers markAllRead, and a
 * successful mark posts event 279.
 */
package com.mivaro.smartlife.ui.fragment;

import android.dreame.module.base.mvvm.MVVMBaseFragment;
import android.dreame.module.bean.ShareMessageContent;
import android.dreame.module.event.MessageEvent;
import android.dreame.module.manager.DeviceTokenProvider;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.daimajia.swipe.util.Attributes;
import com.mivaro.module.res.BottomConfirmDialog;
import com.mivaro.smartlife.R;
import com.mivaro.smartlife.ui.adapter.ShareMessageAdapter;
import com.mivaro.smartlife.ui.dialog.ShareMessageDetailDialogFragment;
import com.mivaro.smartlife.viewmodel.ShareMessageViewModel;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareMessageFragment extends MVVMBaseFragment<ShareMessageViewModel> {

    @BindView(R.id.rv_share_message)
    RecyclerView rvShareMessage;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    private ShareMessageAdapter messageAdapter;
    /**
     * The number of server items already loaded, used as the start of the next page; zero means
     * the next result replaces the list.
     */
    private int offset = 0;
    private  int pageSize = 10;
    /**
     * A value of -1 means no delete is pending; the confirm handler sets it and the read-result
     * observer resets it.
     */
    private int pendingDeletePosition = -1;

    public static ShareMessageFragment newInstance() {
        ShareMessageFragment fragment = new ShareMessageFragment();
        return fragment;
    }

    /**
     * Only redraws the rows already held and fetches nothing; before initView creates the adapter
     * it does nothing.
     */
    public void refreshList(){

        if (messageAdapter != null){
            messageAdapter.notifyDataSetChanged();

        }

    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_message;
    }

    public void loadData() {
       // offset is still 0 when initData calls this, so the first page is requested.
       viewModel.loadMessagePage(pageSize, offset);
    }

    @Override
    public void initView() {
        // Load-more stays off until a full page arrives in onViewModelReady.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                viewModel.loadMessagePage(pageSize, offset);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting offset before the request makes the observer treat the result as a
                // first page: it finishes the refresh, replaces the list and marks everything
                // read.
                offset = 0;
                viewModel.loadMessagePage(pageSize, offset);
            }
        });
        messageAdapter = new ShareMessageAdapter();
        messageAdapter.setOnClickListener(new ShareMessageAdapter.OnItemActionListener() {
            @Override
            public void onDelete(ShareMessageContent item, int position) {
                confirmDelete(item, position);
            }

            @Override
            public void onItemClick(ShareMessageContent item, int position) {
                // Content and device name are each looked up by the language DeviceTokenProvider
                // returns for this context.
                ShareMessageDetailDialogFragment.newInstance(true ,item.getLocalizationContents().get(DeviceTokenProvider.getLanguage(context)), item.getLocalizationDeviceNames().get(DeviceTokenProvider.getLanguage(context)),null, item.getImg(), item.getMessageId(), item.isNeedAck(), item.getAckResult(), null,null,null).show(getFragmentManager(), "shareMessage");
            }
        });
        // Single mode in the swipe library keeps at most one row's swipe layout open at a time.
        messageAdapter.setMode(Attributes.Mode.Single);

        rvShareMessage.setLayoutManager(new LinearLayoutManager(context));
        rvShareMessage.setAdapter(messageAdapter);
        messageAdapter.setEmptyView(R.layout.layout_message_empty);
    }

    private void confirmDelete(ShareMessageContent item, int position) {
        new BottomConfirmDialog(context).show(getString(R.string.message_delete_device_message_confirm),
                getString(R.string.confirm), getString(R.string.cancel),
                dialog -> {
                    // The position is only stored here; the row is removed later, when the read
                    // result comes back successful.
                    pendingDeletePosition = position;
                    viewModel.readMessage(item.getMessageId());
                    dialog.dismiss();
                    return null;
                }, dialog -> {
                    dialog.dismiss();
                    return null;
                });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        switch (event.getCode()) {
            // Both codes restart from the first page, replacing the current list.
            case 288:
            case 289:
                offset = 0;
                viewModel.loadMessagePage(pageSize, offset);
                break;
        }
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void onClick(View v) {

    }


    @Override
    public void onPause() {
        super.onPause();
        refreshList();
    }

    @Override
    protected void onViewModelReady() {
        viewModel.getMessagePage().observe(this, result -> {

            // offset has not yet advanced for this response, so zero still marks a refresh or
            // first load.
            if (offset == 0) {
                mSmartRefreshLayout.finishRefresh();
            } else {
                mSmartRefreshLayout.finishLoadMore();
            }
            if (result.isSuccess()) {
                if (result.getData() != null && result.getData().getContent() != null) {
                    if (offset == 0) {
                        messageAdapter.setList(result.getData().getContent());
                        viewModel.markAllRead();
                    } else {
                        messageAdapter.addData(result.getData().getContent());
                    }
                    // With pageSize 10, a 10-item page enables load-more and moves offset from 0
                    // to 10, while a 7-item page disables load-more and leaves offset unchanged.
                    if (result.getData().getContent().size() >= pageSize) {
                        mSmartRefreshLayout.setEnableLoadMore(true);
                        offset += result.getData().getContent().size();
                    } else {
                        mSmartRefreshLayout.setEnableLoadMore(false);
                    }
                }
            }
        });
        viewModel.getReadResult().observe(this, result -> {
            if (result.isSuccess() && pendingDeletePosition != -1) {
                ToastUtils.show(getString(R.string.delete_success));
                //当前数据总数
                int currentSize = messageAdapter.getData().size();
                // Short lists and the first or last row are removed from the backing list with a
                // full redraw; other rows use removeAt, e.g. position 2 of 5.
                if (currentSize < 3 || pendingDeletePosition == 0 || pendingDeletePosition == currentSize - 1){
                    // Deleting shortens the list, so offset is lowered below to keep the next load
                    // more aligned with the server list.
                    messageAdapter.getData().remove(pendingDeletePosition);
                    messageAdapter.notifyDataSetChanged();
                }else {
                    messageAdapter.removeAt(pendingDeletePosition);
                }
                // offset can be 0 while rows exist, for example after a first page shorter than
                // pageSize, so it is never lowered below zero.
                if (offset > 0) {
                    offset--;
                }

            } else {
                ToastUtils.show(getString(R.string.delete_failed));
            }
            // Cleared after every result, whether or not the delete succeeded.
            pendingDeletePosition = -1;
        });
        viewModel.getMarkResult().observe(this, result -> {
            if (result.isSuccess()) {
                // Other EventBus subscribers receive code 279 only after the mark-all-read call
                // succeeds.
                EventBus.getDefault().post(new MessageEvent<>(279));
            }
        });
    }
}
