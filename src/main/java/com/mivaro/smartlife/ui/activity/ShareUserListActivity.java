/*
 * Shows the users a device is shared with, for the device id passed in the "did" extra, in a
 * pull-to-refresh list backed by ShareUserViewModel. initView builds the adapter and requests the
 * first load. The view model's LiveData results come back through initObserver, which either fills
 * the adapter or, after a delete attempt, shows a toast and reloads. A row's cancel action opens a
 * confirm dialog that hands the device id and the row's uid to the view model. The share button
 * and the empty-state button both open ShareDeviceActivity, and an EventBus message with code 290
 * triggers another reload.
 */
package com.mivaro.smartlife.ui.activity;

import android.content.Intent;
import android.dreame.module.base.mvvm.MVVMBaseActivity;
import android.dreame.module.bean.ShareUserBean;
import android.dreame.module.event.MessageEvent;
import android.dreame.module.click.ViewClickUtils;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.daimajia.swipe.util.Attributes;
import com.mivaro.module.res.BottomConfirmDialog;
import com.mivaro.smartlife.R;
import com.mivaro.smartlife.ui.adapter.DeviceShareUserAdapter;
import com.mivaro.smartlife.viewmodel.ShareUserViewModel;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareUserListActivity extends MVVMBaseActivity<ShareUserViewModel> implements View.OnClickListener {
    @BindView(R.id.titleView)
    CommonTitleView titleView;
    @BindView(R.id.btn_share)
    Button btnShare;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_share_user)
    RecyclerView rvShareUser;

    /**
     * Created in initView and null until then, which is why onPause checks it before use.
     */
    private DeviceShareUserAdapter adapter;
    /**
     * Read from the "did" extra in initData; every load and the share intent pass it on, so it is
     * null if the extra is absent.
     */
    private String deviceId;

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_user_list;
    }

    @Override
    protected void initObserver() {
        viewModel.getShareUserList().observe(this, listBaseHttpResult -> {
            // Stops the refresh indicator on every result, so a failed load does not leave the
            // spinner running; only a successful result with non-null data replaces the rows,
            // otherwise the previous list stays.
            refreshLayout.finishRefresh();
            if (listBaseHttpResult.isSuccess() && listBaseHttpResult.getData() != null) {
                adapter.setList(listBaseHttpResult.getData());
            }
        });
        viewModel.getRemoveResult().observe(this, booleanBaseHttpResult -> {
            // The && short-circuits, so getData is read only after a successful call; the toast
            // says success only when the call succeeded and its payload is true.
            boolean b = booleanBaseHttpResult.isSuccess() && booleanBaseHttpResult.getData();
            if (b) {
                ToastUtils.show(getString(R.string.delete_success));
                // Code 290 is the same code onEvent reloads on, so other subscribers hear of the
                // change too.
                EventBus.getDefault().post(new MessageEvent<>(290));
                viewModel.loadShareUsers(deviceId);
            } else {
                ToastUtils.show(getString(R.string.delete_failed));
            }
        });
    }

    @Override
    public void initView() {
        titleView.setOnButtonClickListener(new CommonTitleView.OnButtonClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
        adapter = new DeviceShareUserAdapter();
        // Single mode lets only one row be swiped open at a time.
        adapter.setMode(Attributes.Mode.Single);
        // Inflated without a parent; the adapter shows it in place of rows while the list is
        // empty.
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_share_user, null);
        ViewClickUtils.setOnClickListener(emptyView.findViewById(R.id.btn_empty_share), 800L, v -> openShareDevice());
        adapter.setEmptyView(emptyView);
        adapter.setOnClickListener(new DeviceShareUserAdapter.OnItemClickListener() {
            @Override
            public void onCancelShare(ShareUserBean bean, int position) {
                //取消分享
                showCancelShareDialog(bean, position);
            }

            @Override
            public void onItemClick(ShareUserBean bean, int position) {

            }
        });
        // The refresh listener and the first load both pass deviceId, so initData must have set it
        // before they run.
        rvShareUser.setLayoutManager(new LinearLayoutManager(context));
        rvShareUser.setAdapter(adapter);
        // Load-more is off, so a pull only reloads the whole list for deviceId.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> viewModel.loadShareUsers(deviceId));
        viewModel.loadShareUsers(deviceId);
    }

    private void showCancelShareDialog(ShareUserBean bean, int position) {
        BottomConfirmDialog confirmDialog = new BottomConfirmDialog(this);
        // Each dialog callback must return a value, and both return null; the confirm callback
        // passes the device id and the row's uid before dismissing.
        confirmDialog.show(getString(R.string.share_cancel_confirm), getString(R.string.confirm),
                getString(R.string.cancel), dialog -> {
                    viewModel.addShareUser(deviceId, bean.getUid());
                    dialog.dismiss();
                    return null;
                }, dialog -> {
                    dialog.dismiss();
                    return null;
                });
    }

    @Override
    public void initListener() {
        ViewClickUtils.setOnClickListener(btnShare, 800L, this);
    }

    @Override
    public void initData() {
        deviceId = getIntent().getStringExtra("did");
        String deviceName = getIntent().getStringExtra("deviceName");
        // For a deviceName of "Robot" the title is "Robot", a line break, then the share_list
        // string; a missing extra concatenates as "null".
        titleView.setTitle(deviceName + "\n" + getString(R.string.share_list));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_share:
                openShareDevice();
                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }

    public void openShareDevice() {
        Intent intent = new Intent(this, ShareDeviceActivity.class);
        intent.putExtra("did", deviceId);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent message) {
        // Codes other than 290 are ignored here.
        if (message.getCode() == 290) {
            viewModel.loadShareUsers(deviceId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null check covers a pause that comes before initView has built the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
