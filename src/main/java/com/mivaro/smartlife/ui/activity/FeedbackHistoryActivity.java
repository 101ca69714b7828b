/*
 * Shows the user's past feedback entries as a paged list with pull-to-refresh and load-more, opens
 * a detail screen on tap and offers deletion on long press. initViews sets up the list and
 * requests the first page, setListeners sends refresh and load-more to the same view model call,
 * and observeViewModel applies each page result and each delete result. pageIndex is shared by the
 * request side and the result side. It picks the page to ask for, and it also tells the observer
 * which spinner to stop and whether to replace or append rows.
 */
package com.mivaro.smartlife.ui.activity;

import android.content.Intent;
import android.dreame.module.base.mvvm.MVVMBaseActivity;
import android.dreame.module.bean.FeedbackResultBean;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mivaro.module.res.BottomConfirmDialog;
import com.mivaro.smartlife.R;
import com.mivaro.smartlife.ui.adapter.FeedbackHistoryAdapter;
import com.mivaro.smartlife.viewmodel.FeedbackViewModel;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class FeedbackHistoryActivity extends MVVMBaseActivity<FeedbackViewModel> {

    @BindView(R.id.bbl)
    CommonTitleView titleView;
    @BindView(R.id.rv_feedback)
    RecyclerView rvFeedback;
    @BindView(R.id.srl)
    SmartRefreshLayout refreshLayout;

    private FeedbackHistoryAdapter adapter;
    /**
     * Zero-based index of the next page to request. It is reset to 0 on refresh and advanced only
     * after a full page arrives.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    /**
     * Row picked by the last long press. The delete-result observer removes this object from the
     * adapter, so it is set before the dialog opens.
     */
    private FeedbackResultBean pendingDeleteBean;

    /**
     * Only the confirm button calls deleteFeedback, and both buttons dismiss the dialog. Each
     * lambda returns null because the dialog's callbacks return a value.
     */
    private void showDeleteConfirm(String feedbackId) {
        new BottomConfirmDialog(this)
                .showConfirm(getString(R.string.delete_feedback_confirm),
                getString(R.string.confirm),
                getString(R.string.cancel),
                dialog -> {
                    viewModel.deleteFeedback(feedbackId);
                    dialog.dismiss();
                    return null;
                },
                dialog -> {
                    dialog.dismiss();
                    return null;
                });
    }

    @Override
    protected void observeViewModel() {
        viewModel.getFeedbackHistory().observe(this, result -> {
            // pageIndex is still 0 only for the first page or right after a refresh, so it picks
            // which spinner to stop.
            if (pageIndex == 0) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            if (result.isSuccess()) {
                if (result.getData() != null) {
                    List<FeedbackResultBean> records = result.getData().getRecords();
                    if (records != null) {
                        // The first page replaces the list, so a refresh drops old rows, while
                        // later pages append.
                        if (pageIndex == 0) {
                            adapter.setList(records);
                        } else {
                            adapter.addData(records);
                        }
                        // a full page means there may be more to load
                        if (records.size() == pageSize) {
                            pageIndex++;
                        }
                    }
                    // With pageSize 10, a page of 10 records moves pageIndex from 0 to 1 and keeps
                    // load-more on. A page of 4 leaves pageIndex alone and turns load-more off,
                    // and so does a null record list. If getData() is null, the load-more state
                    // stays as it was.
                    refreshLayout.setEnableLoadMore(!(records == null || records.size() < pageSize));
                }
            }
        });
        // A null result is ignored, and a failed one shows the server message instead of removing
        // the row.
        viewModel.getDeleteResult().observe(this, result -> {
            if (result != null && result.isSuccess()) {
                adapter.remove(pendingDeleteBean);
                ToastUtils.show(getString(R.string.delete_success));
            } else if (result != null) {
                ToastUtils.show(result.getMsg());
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback_history;
    }

    @Override
    public void initViews() {
        titleView.setOnButtonClickListener(new CommonTitleView.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }

            @Override
            public void onTitleClick() {
            }
        });
        adapter = new FeedbackHistoryAdapter();
        rvFeedback.setLayoutManager(new LinearLayoutManager(this));
        rvFeedback.setAdapter(adapter);
        // Inflated without a parent. The adapter shows it while the list has no rows.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_feedback_empty_history, null);
        adapter.setEmptyView(emptyView);
        adapter.setOnClickListener(new FeedbackHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(FeedbackResultBean bean) {
                // The detail screen gets the entry's id, model and type as extras under these
                // keys.
                Intent intent = new Intent(FeedbackHistoryActivity.this,FeedbackDetailActivity.class);
                intent.putExtra("feedback_id", bean.getId());
                intent.putExtra("model", bean.getModel());
                intent.putExtra("feedback_type", bean.getType());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(FeedbackResultBean bean) {
                pendingDeleteBean = bean;
                showDeleteConfirm(bean.getId());
            }
        });
        // Load-more stays off until the first full page arrives.
        refreshLayout.setEnableLoadMore(false);
        viewModel.loadFeedbackHistory(pageIndex,pageSize);
    }

    @Override
    public void setListeners() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                viewModel.loadFeedbackHistory(pageIndex,pageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts from page 0, so the observer replaces the list instead of
                // appending to it.
                pageIndex = 0;
                viewModel.loadFeedbackHistory(pageIndex,pageSize);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initData() {

    }

}
