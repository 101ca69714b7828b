/*
 * Shows the paged message list for one device, taken from the notification passed to start, and
 * lets the user mark, select and delete messages. initData reads the device id and loads the
 * device, and initView builds the adapter over the shared messages list and requests the first
 * page. The refresh layout's callbacks then request later pages with the current offset. The page
 * observer appends results, marks unread ones read and moves offset, while edit mode, driven by
 * the title buttons and the back key, keeps selectedMessages and each message's selected flag in
 * step. The solution button may open a plugin download dialog, whose outcome arrives through
 * PluginDownloadNotifier.
 */
package com.mivaro.smartlife.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.dreame.module.base.mvvm.MVVMBaseActivity;
import android.dreame.module.bean.DeviceListBean;
import com.mivaro.smartlife.common.model.push.DeviceMessageBean;
import android.dreame.module.bean.MsgListContent;
import android.dreame.module.click.ViewClickUtils;
import android.dreame.module.event.MessageEvent;
import android.dreame.module.manager.DeviceTokenProvider;
import android.dreame.module.rn.load.RnPluginLoader;
import android.dreame.module.upgrade.PluginLoadType;
import android.dreame.module.util.DensityUtils;
import android.dreame.module.util.StatusBarUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mivaro.module.res.BottomConfirmDialog;
import com.mivaro.smartlife.R;
import com.mivaro.smartlife.ui.adapter.DeviceDetailMessageAdapter;
import com.mivaro.smartlife.ui.dialog.DownloadPluginDialogFragment;
import com.mivaro.smartlife.viewmodel.MessageViewModel;
import com.mivaro.smartlife.viewmodel.PluginDownloadNotifier;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeviceMessageDetailListActivity extends MVVMBaseActivity<MessageViewModel> {

    @BindView(R.id.titleView)
    CommonTitleView titleView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.rv_activity_device_notification_detail)
    RecyclerView mNotificationMsgRV;

    @BindView(R.id.tv_activity_device_notification_detail_delete)
    TextView mDeleteTV;

    /**
     * True while the list is in selection mode. The left title button then toggles select-all
     * instead of closing, and the delete button is shown.
     */
    private boolean editMode;
    private DeviceDetailMessageAdapter messageAdapter;
    /**
     * Backing list handed to the adapter, and every change to it here is followed by
     * notifyDataSetChanged.
     */
    private List<MsgListContent> messages = new ArrayList<>();
    /**
     * Messages chosen for deletion, each of which also has its selected flag set, so the list and
     * the flags must be changed together.
     */
    private List<MsgListContent> selectedMessages = new ArrayList<>();
    private String deviceId = "";
    /**
     * Device fetched by loadDevice. It stays null until that request succeeds, and solution clicks
     * do nothing until then.
     */
    private DeviceListBean.Device selectedDevice;

    /**
     * Offset of the next page to request. It is reset to 0 on refresh, advanced only after a
     * full page arrives, and reduced when loaded messages are deleted.
     */
    private int offset = 0;
    /**
     * A page with at least this many items is taken as a sign that more may follow.
     */
    private final int pageSize = 10;

    /**
     * Asks for confirmation, then sends the ids of every selected message to the view model; the
     * list itself changes only when the delete result arrives. Both buttons dismiss the dialog and
     * return null to the callback.
     */
    private void showDeleteConfirmDialog() {
        BottomConfirmDialog dialog = new BottomConfirmDialog(context);
        dialog.show(getString(R.string.prompt_delete_select_msg), getString(R.string.confirm), getString(R.string.cancel), dialog1 -> {
            List<String> messageIds = new ArrayList<>();
            for (MsgListContent message : selectedMessages) {
                messageIds.add(message.getMessageId());
            }
            viewModel.deleteMessages(messageIds);
            dialog1.dismiss();
            return null;
        }, dialog12 -> {
            dialog12.dismiss();
            return null;
        });
    }

    /**
     * Outside edit mode taps do nothing. The list is updated from the flag before it is flipped,
     * so a selected message is removed and an unselected one is added.
     */
    private void toggleMessageSelection(MsgListContent message) {
        if (editMode) {
            if (message.isSelected()) {
                selectedMessages.remove(message);
            } else {
                selectedMessages.add(message);
            }
            message.setSelected(!message.isSelected());
            messageAdapter.notifyDataSetChanged();
            updateSelectAllIcon();
        }
    }

    private void clearSelection() {
        selectedMessages.clear();
        for (MsgListContent message : messages) {
            message.setSelected(false);
        }
        messageAdapter.notifyDataSetChanged();
    }

    private boolean isAllSelected() {
        // Compares sizes only and needs at least one selection, so an empty list never counts as
        // all selected.
        return selectedMessages.size() > 0 && selectedMessages.size() == messages.size();
    }

    /**
     * The extra key must match the one read in initData.
     */
    public static void start(Context context, DeviceMessageBean notification) {
        Intent intent = new Intent(context, DeviceMessageDetailListActivity.class);
        intent.putExtra("notification", notification);
        context.startActivity(intent);
    }

    private void selectAll() {
        selectedMessages.clear();
        selectedMessages.addAll(messages);
        for (MsgListContent message : messages) {
            message.setSelected(true);
        }
        messageAdapter.notifyDataSetChanged();
    }

    private void toggleSelectAll() {
        if (isAllSelected()) {
            clearSelection();
        } else {
            selectAll();
        }
        updateSelectAllIcon();
    }

    /**
     * Swaps the title icons and shows or hides the delete button for the mode. Leaving edit mode
     * empties selectedMessages but leaves the message flags alone, so callers also call
     * clearSelection.
     */
    private void updateEditMode() {
        mDeleteTV.setVisibility(editMode ? View.VISIBLE : View.GONE);
        titleView.setLeftIcon(editMode ? R.drawable.icon_msg_detail_select_normal : R.drawable.icon_back);
        titleView.setRightIcon(editMode ? R.drawable.icon_msg_detail_close : R.drawable.icon_msg_detail_edit);
        if (!editMode) {
            selectedMessages.clear();
        }
        messageAdapter.setSelectMode(editMode);
    }

    private void updateSelectAllIcon() {
        if (isAllSelected()) {
            titleView.setLeftIcon(R.drawable.icon_msg_detail_select_checked);
        } else {
            titleView.setLeftIcon(R.drawable.icon_msg_detail_select_normal);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_message_detail_list;
    }

    @Override
    protected void initObserver() {
        // A failed device load leaves selectedDevice unchanged.
        viewModel.getDevice().observe(this, deviceListBeanBaseHttpResult -> {
            if (deviceListBeanBaseHttpResult.isSuccess()) {
                selectedDevice = deviceListBeanBaseHttpResult.getData();
            }
        });
        viewModel.getMessagePage().observe(this, msgListHttpResult -> {
            // Offset is still 0 here only for a refresh or the first load, because it is advanced
            // later in this callback; this decides which spinner to stop.
            if (offset == 0) {
                mSmartRefreshLayout.finishRefresh();
            } else {
                mSmartRefreshLayout.finishLoadMore();
            }

            if (msgListHttpResult.isSuccess()) {
                if (msgListHttpResult.getData() != null) {
                    List<MsgListContent> content = msgListHttpResult.getData().getContent();
                    if (content != null && !content.isEmpty()) {
                        // A refresh replaces the list and a load-more appends to it. An empty page
                        // leaves the list as it is.
                        if (offset == 0) {
                            messages.clear();
                        }
                        messages.addAll(content);
                        messageAdapter.notifyDataSetChanged();
                        //收到监听消息时，将消息改为已读
                        List<String> messageIds = new ArrayList<>();
                        for (MsgListContent item : content) {
                            if (!item.isRead()) {
                                messageIds.add(item.getMessageId());
                            }
                        }
                        if (!messageIds.isEmpty()) {
                            viewModel.markMessagesRead(messageIds);
                        }
                    }
                    // Offset moves only on a full page. With pageSize 10, a first page of 10 sets
                    // offset to 10 and keeps load-more on; a following page of 4 adds its messages
                    // but leaves offset at 10 and turns load-more off.
                    if (content != null && content.size() >= pageSize) {
                        offset += content.size();
                        mSmartRefreshLayout.setEnableLoadMore(true);
                    } else {
                        mSmartRefreshLayout.setEnableLoadMore(false);
                    }

                    //编辑模式下，取消选中状态
                    if (editMode) {
                        clearSelection();
                        updateSelectAllIcon();
                    }
                }
            }
        });
        viewModel.getDeleteResult().observe(this, msgListHttpResult -> {
            if (msgListHttpResult.isSuccess()) {
                int sizeBeforeDelete = messages.size();
                messages.removeAll(selectedMessages);
                // Offset shrinks by the number of messages actually removed, so the next page
                // starts after the items that remain. With offset 20 and 3 deleted it becomes 17,
                // and the floor of 0 keeps it from going negative.
                offset = Math.max(0, offset - (sizeBeforeDelete - messages.size()));
                messageAdapter.notifyDataSetChanged();
                selectedMessages.clear();
                editMode = false;
                updateEditMode();

                // An emptied list posts the same event that onStop posts.
                if (messages.isEmpty()) {
                    EventBus.getDefault().post(new MessageEvent<>(279));
                }
                ToastUtils.show(getString(R.string.delete_success));
            } else {
                ToastUtils.show(getString(R.string.delete_failed));
            }
            // Runs after success and failure alike, so the selection and the edit icon are reset
            // after every delete attempt.
            clearSelection();
            titleView.setRightIcon(R.drawable.icon_msg_detail_edit);
        });
        viewModel.getReadResult().observe(this, baseHttpResultHttpResult -> {

        });
        PluginDownloadNotifier.loadResult.observe(this, event -> {
            // Acts only when this screen showed the download dialog under this tag, and the dialog
            // is dismissed before the plugin is opened or the error is reported.
            Fragment downloadPluginDialog = getSupportFragmentManager().findFragmentByTag("downloadPluginDialog");
            if (downloadPluginDialog != null) {
                ((DownloadPluginDialogFragment) downloadPluginDialog).dismiss();
                if (event.isSuccess()) {
                    RnPluginLoader.openPlugin(DeviceMessageDetailListActivity.this, event.getDevice(), event.getPluginPath(), true, event.getSourceValue());
                } else if (event.getType() == PluginLoadType.TYPE_QUERY_SDK_ERROR || event.getType() == PluginLoadType.TYPE_QUERY_PLUGIN_ERROR) {
                    RnPluginLoader.onLoadFailed(DeviceMessageDetailListActivity.this, event.getDevice(), PluginLoadType.TYPE_QUERY_PLUGIN_ERROR);
                } else if (event.getType() == PluginLoadType.TYPE_QUERY_SDK) {
                    RnPluginLoader.onLoadFailed(DeviceMessageDetailListActivity.this, event.getDevice(), PluginLoadType.TYPE_QUERY_SDK);
                } else if (event.getType() == PluginLoadType.TYPE_LOADING_PLUGIN) {
                    RnPluginLoader.onLoadFailed(DeviceMessageDetailListActivity.this, event.getDevice(), PluginLoadType.TYPE_LOADING_PLUGIN);
                } else {
                    RnPluginLoader.onLoadFailed(DeviceMessageDetailListActivity.this, event.getDevice(), PluginLoadType.TYPE_DOWNLOAD_PLUGIN);
                }
            }
        });
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.applyImmersive(getWindow().getDecorView());
        StatusBarUtils.setStatusBar(this, true, false, ContextCompat.getColor(this, R.color.common_color_white));
        // The window is immersive, so this placeholder is sized to the status bar height to keep
        // content below it; a layout without the placeholder is skipped.
        View statusBar = findViewById(R.id.view_status_bar);
        if (statusBar != null) {
            ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
            layoutParams.height = DensityUtils.getStatusBarHeight(this);
            statusBar.setLayoutParams(layoutParams);
        }
    }


    @Override
    public void initView() {
        messageAdapter = new DeviceDetailMessageAdapter(messages);
        messageAdapter.setOnMessageClickListener(new DeviceDetailMessageAdapter.MessageClickListener() {
            @Override
            public void onItemClick(MsgListContent message) {
                toggleMessageSelection(message);
            }

            @Override
            public void onSolutionClick(MsgListContent message) {
                if (selectedDevice != null) {
                    String source = message.getSource().getValue();
                    // The dialog is shown only when needDownload returns true. Its outcome is
                    // handled by the loadResult observer in initObserver, which finds it by the
                    // same tag.
                    boolean isUpdate1 = RnPluginLoader.needDownload(DeviceMessageDetailListActivity.this, selectedDevice, false, true, source);
                    if (isUpdate1) {
                        DownloadPluginDialogFragment.newInstanceWithWarn(selectedDevice, false, 1, source).show(getSupportFragmentManager(), "downloadPluginDialog");
                    }
                }
            }
        });
        mNotificationMsgRV.setLayoutManager(new LinearLayoutManager(this));
        mNotificationMsgRV.setAdapter(messageAdapter);
        // The request uses whatever deviceId holds at this moment, and initData is where that id
        // is read from the intent.
        viewModel.loadMessagePage(deviceId, DeviceTokenProvider.getLanguage(this), pageSize, offset);
    }


    @Override
    public void initListener() {
        titleView.setOnButtonClickListener(new CommonTitleView.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
                // In edit mode the left button acts as the select-all toggle.
                if (editMode) {
                    toggleSelectAll();
                } else {
                    finish();
                }
            }

            @Override
            public void onRightClick() {
                // Flipping the mode and then clearing the selection when leaving it resets both
                // the list and each message's flag.
                editMode = !editMode;
                updateEditMode();
                if (!editMode) {
                    clearSelection();
                }
            }
        });
        // Delete clicks are routed to this activity's onClick.
        ViewClickUtils.setOnClickListener(mDeleteTV, 800L, this);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                viewModel.loadMessagePage(deviceId, DeviceTokenProvider.getLanguage(DeviceMessageDetailListActivity.this), pageSize, offset);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting offset first makes the page observer treat the reply as a refresh and
                // replace the list.
                offset = 0;
                viewModel.loadMessagePage(deviceId, DeviceTokenProvider.getLanguage(DeviceMessageDetailListActivity.this), pageSize, offset);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_activity_device_notification_detail_delete) {
            // With nothing selected, only a prompt is shown.
            if (selectedMessages.size() > 0) {
                showDeleteConfirmDialog();
            } else {
                ToastUtils.show(getString(R.string.prompt_select_delete_msg));
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posted each time the screen stops, whether or not anything changed.
        EventBus.getDefault().post(new MessageEvent<>(279));
    }

    @Override
    public void initData() {
        // Without the extra, deviceId stays empty and the title is left unchanged, but the device
        // is still requested.
        DeviceMessageBean deviceMessageBean = getIntent().getParcelableExtra("notification");
        if (deviceMessageBean != null) {
            titleView.setTitle(deviceMessageBean.getDeviceName());
            deviceId = deviceMessageBean.getDeviceId();
        }
        viewModel.loadDevice(deviceId);
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode, and only a second back closes the screen.
        if (editMode) {
            editMode = false;
            updateEditMode();
            clearSelection();
        } else {
            super.onBackPressed();
        }
    }
}
