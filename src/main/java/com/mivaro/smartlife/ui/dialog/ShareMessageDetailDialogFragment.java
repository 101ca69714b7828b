/*
 * Shows the detail of a device-share invitation and lets the user accept or reject it. newInstance
 * packs every value into the arguments, and initWindow reads them back. When formMessage is true,
 * initWindow sets the buttons from needAck and ackResult; otherwise it keeps did, model and ownUid
 * for a direct reply. onClick shows a LoadingDialog and sends the reply through
 * ShareMessageViewModel. The observers in initData then show a toast and schedule dismissRunnable,
 * which closes everything 800 ms later. initData uses the viewModel created in initViews, so
 * initViews has to run first.
 */
package com.mivaro.smartlife.ui.dialog;

import android.dreame.module.click.ViewClickUtils;
import android.dreame.module.event.MessageEvent;
import android.dreame.module.image.ImageLoader;
import android.dreame.module.view.dialog.LoadingDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.viewmodel.ShareMessageViewModel;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class ShareMessageDetailDialogFragment extends BaseBlurDialogFragment {

    /**
     * These view fields are filled by ShareMessageDetailDialogFragment_ViewBinding from the
     * layout, and its unbind sets them back to null.
     */
    @BindView(R.id.btn_reject)
    Button btnReject;
    @BindView(R.id.btn_accept)
    Button btnAccept;
    @BindView(R.id.space)
    View viewSpace;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_device_pic)
    ImageView ivDevicePic;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;

    private String title;
    private String deviceName;
    private String deviceDescription;
    private String devicePic;
    private boolean needAck;

    /**
     * Selects the reply path: true replies by messageId, false replies by deviceId, model and
     * ownUid.
     */
    private boolean formMessage;
    /**
     * Set only when formMessage is true; otherwise it stays null.
     */
    private String messageId;
    /**
     * This field, model and ownUid are set only when formMessage is false.
     */
    private String deviceId;
    private String model;
    private String ownUid;

    /**
     * A new LoadingDialog is assigned here on every accept or reject click, and dismissRunnable
     * closes it.
     */
    private LoadingDialog progressDialog;
    private ShareMessageViewModel viewModel;

    /**
     * Each parameter is stored under its own argument key for initWindow. messageId and ackResult
     * are read only when formMessage is true, and did, model and ownUid only when it is false, so
     * values passed for the other path are ignored.
     */
    public static ShareMessageDetailDialogFragment newInstance(boolean formMessage, String title,
                                                               String deviceName, String deviceDes, String devicePic, String messageId,
                                                               boolean needAck, int ackResult, String did, String model, String ownUid) {
        ShareMessageDetailDialogFragment fragment = new ShareMessageDetailDialogFragment();
        Bundle b = new Bundle();
        b.putBoolean("formMessage", formMessage);
        b.putString("title", title);
        b.putString("deviceName", deviceName);
        b.putString("deviceDes", deviceDes);
        b.putString("devicePic", devicePic);
        b.putString("messageId", messageId);
        b.putBoolean("needAck", needAck);
        b.putInt("ackResult", ackResult);
        b.putString("did", did);
        b.putString("model", model);
        b.putString("ownUid", ownUid);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void initListeners() {

    }

    /**
     * Grays the title and device name to mark the invitation as settled. It returns early when
     * there is no Context, because getColor needs one.
     */
    private void dimTexts() {
        if (getContext() == null) return;
        tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_black_25));
        tvDeviceName.setTextColor(ContextCompat.getColor(getContext(), R.color.common_color_black_25));
    }

    @Override
    public void initObservers() {
        // Registers this fragment as the click handler for all three views, passing 800 to
        // ViewClickUtils for each.
        ViewClickUtils.setOnClickListener(btnAccept, 800, this);
        ViewClickUtils.setOnClickListener(btnReject, 800, this);
        ViewClickUtils.setOnClickListener(ivBack, 800, this);
    }

    @Override
    protected void initViews() {
        // ViewModelProviders.of(this) scopes the view model to this fragment, so the LiveData
        // observed in initData belongs to this dialog alone.
        viewModel = ViewModelProviders.of(this).get(ShareMessageViewModel.class);
    }

    @Override
    protected void initData() {
        // A successful mark-as-read posts event 279, and DeviceMessageFragment reloads its list
        // when it receives that code.
        viewModel.getMarkResult().observe(this, result -> {
            if (result.isSuccess()) {
                EventBus.getDefault().post(new MessageEvent<>(279));
            }
        });
        // Every reply result, success or failure, ends by scheduling dismissRunnable, so the
        // dialog stays open 800 ms after the toast.
        viewModel.getReplyResult().observe(this, result -> {
            if (result.isSuccess()) {
                ToastUtils.show(getString(R.string.operate_success));
                // On success the texts are dimmed, but the buttons are left as they were until the
                // dialog closes.
                dimTexts();
            } else {
                // Codes 60000, 60400, 60900 and 60901 all show share_msg_already_invalid. Any
                // other failure code, such as 50000, falls to toast_server_error.
                switch (result.getCode()) {
                    case 60000:
                    case 60400:
                    case 60900:
                    case 60901:
                        ToastUtils.show(getString(R.string.share_msg_already_invalid));
                        break;
                    default:
                        ToastUtils.show(getString(R.string.toast_server_error));
                        break;
                }
            }
            mainHandler.postDelayed(dismissRunnable, 800);
        });
    }

    @Override
    public void initWindow() {
        // getArguments() is dereferenced with no null check, which holds only when the fragment
        // was built through newInstance.
        formMessage = getArguments().getBoolean("formMessage", false);
        title = getArguments().getString("title");
        deviceName = getArguments().getString("deviceName");
        deviceDescription = getArguments().getString("deviceDes");
        devicePic = getArguments().getString("devicePic");
        needAck = getArguments().getBoolean("needAck", false);
        tvTitle.setText(title);
        tvDeviceName.setText(deviceName);
        ImageLoader.getInstance().loadImage(activity, devicePic, R.drawable.icon_robot_placeholder, ivDevicePic);
        if (formMessage) {
            messageId = getArguments().getString("messageId");
            // A missing ackResult defaults to 0, which with needAck true shows both Accept and
            // Reject.
            int ackResult = getArguments().getInt("ackResult", 0);
            //need accept
            if (needAck) {
                // ackResult 0 leaves the invitation open. Values 1, 2 and 3 each show one disabled
                // button with a settled label. Any other value changes no button here.
                if (ackResult == 0) {
                    btnAccept.setVisibility(View.VISIBLE);
                    btnReject.setVisibility(View.VISIBLE);
                    viewSpace.setVisibility(View.VISIBLE);
                    btnAccept.setText(R.string.accept);
                    btnReject.setText(R.string.reject);
                } else if (ackResult == 1) {
                    btnAccept.setVisibility(View.VISIBLE);
                    btnAccept.setEnabled(false);
                    btnAccept.setText(R.string.already_accept);
                    dimTexts();
                } else if (ackResult == 2) {
                    btnReject.setVisibility(View.VISIBLE);
                    btnReject.setEnabled(false);
                    btnReject.setText(R.string.already_reject);
                    dimTexts();
                } else if (ackResult == 3) {
                    btnAccept.setVisibility(View.VISIBLE);
                    btnAccept.setEnabled(false);
                    btnAccept.setText(R.string.already_invalid);
                    dimTexts();
                }
            } else {
                // Without needAck, only a disabled Reject button is shown, labelled for ackResult
                // 1 or 2. For any other value its text is not changed here, and the texts are
                // dimmed in every case.
                btnReject.setVisibility(View.VISIBLE);
                btnReject.setEnabled(false);
                if (ackResult == 1) {
                    btnReject.setText(getString(R.string.already_accept));
                } else if (ackResult == 2) {
                    btnReject.setText(getString(R.string.already_reject));
                }
                dimTexts();
            }
        } else {
            // On the direct-request path both buttons are shown with no ackResult check, and
            // onClick sends the reply with these three values.
            deviceId = getArguments().getString("did");
            model = getArguments().getString("model");
            ownUid = getArguments().getString("ownUid");
            btnAccept.setVisibility(View.VISIBLE);
            btnReject.setVisibility(View.VISIBLE);
            viewSpace.setVisibility(View.VISIBLE);
            btnAccept.setText(R.string.accept);
            btnReject.setText(R.string.reject);
        }
    }

    @Override
    public boolean isBlurBackground() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_accept:
                // Each click replaces the field with a new LoadingDialog, and dismissRunnable
                // closes only the one held when it runs.
                progressDialog = new LoadingDialog(getContext());
                progressDialog.show();
                if (formMessage) {
                    viewModel.markMessagesRead(messageId);
                    viewModel.replyShareRequestById(messageId, true);
                } else {
                    viewModel.replyShareRequest(deviceId, true, model, ownUid);
                }
                break;
            case R.id.btn_reject:
                progressDialog = new LoadingDialog(getContext());
                progressDialog.show();
                if (formMessage) {
                    viewModel.markMessagesRead(messageId);
                    viewModel.replyShareRequestById(messageId, false);
                } else {
                    viewModel.replyShareRequest(deviceId, false, model, ownUid);
                }
                break;
            case R.id.iv_back:
                // Back closes the dialog at once, without sending a reply or posting event 288.
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Removes any pending dismissRunnable so that it cannot call dismiss after the view is
        // destroyed.
        super.onDestroyView();
        if (mainHandler != null) {
            mainHandler.removeCallbacks(dismissRunnable);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_message_detail;
    }

    /**
     * Runs 800 ms after a reply result. It closes the loading dialog if it is still showing, posts
     * event 288, then dismisses this dialog.
     */
    Runnable dismissRunnable = () -> {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        EventBus.getDefault().post(new MessageEvent<>(288));
        dismiss();
    };
}
