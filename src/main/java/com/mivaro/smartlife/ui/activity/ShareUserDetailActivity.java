/*
 * Shows one user, passed in as a ShareUserBean, and shares the device named by the did extra with
 * that user via ShareDeviceViewModel.shareDevice. initData reads both extras, and initView fills
 * in the avatar, nickname and uid. The share button sends the request, and initObserver turns the
 * result into a toast and closes the screen.
 */
package com.mivaro.smartlife.ui.activity;

import android.dreame.module.base.mvvm.MVVMBaseActivity;
import android.dreame.module.bean.ShareUserBean;
import android.dreame.module.click.ViewClickUtils;
import android.dreame.module.event.MessageEvent;
import android.dreame.module.image.ImageLoader;
import android.dreame.module.util.LogUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.viewmodel.ShareDeviceViewModel;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.hjq.toast.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class ShareUserDetailActivity extends MVVMBaseActivity<ShareDeviceViewModel> {

    private final String TAG = ShareUserDetailActivity.class.getSimpleName();

    @BindView(R.id.bbl)
    CommonTitleView bbl;

    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;

    @BindView(R.id.tv_nickname)
    TextView tvNickname;

    @BindView(R.id.tv_user_id)
    TextView tvUserId;

    @BindView(R.id.btn_share)
    TextView btnShare;

    /**
     * Both fields are set only in initData. user may be null, and then the views stay empty and
     * the share button sends nothing.
     */
    private ShareUserBean user;
    private String deviceId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_user_detail;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView() {
        // This guard matters when the shareUser extra is absent.
        if (user != null) {
            ImageLoader.getInstance().loadImage(context, user.getAvatar(), R.drawable.icon_avatar_default, civAvatar);
            tvNickname.setText(user.getName());
            tvUserId.setText(user.getUid());
        }
    }

    @Override
    public void initListener() {
        bbl.setOnButtonClickListener(new CommonTitleView.ButtonClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }

            @Override
            public void onTitleClick() {

            }
        });
        // Clicks go through ViewClickUtils with 800L, as on the other screens. No request is sent
        // when no user was passed in.
        ViewClickUtils.setOnClickListener(btnShare, 800L, view -> {
            if (user != null) {
                viewModel.shareDevice(deviceId, user.getUid());
            }
        });
    }

    @Override
    public void initData() {
        user = (ShareUserBean) getIntent().getParcelableExtra("shareUser");
        deviceId = getIntent().getStringExtra("did");
    }

    @Override
    protected void initObserver() {
        viewModel.getShareResult().observe(this, baseHttpResult -> {
            // Success needs both a successful result and a data value of true. A successful result
            // with false data takes the error branch.
            if (baseHttpResult.isSuccess() && baseHttpResult.getData()) {
                ToastUtils.show(getString(R.string.share_device_success));
                EventBus.getDefault().post(new MessageEvent<>(290));
            } else {
                // Codes with their own message skip the generic error below
                switch (baseHttpResult.getCode()) {
                    case 40010:
                        ToastUtils.show(getString(R.string.share_device_over_times));
                        finish();
                        return;
                    case 40030:
                        ToastUtils.show(getString(R.string.share_wait_deal));
                        finish();
                        return;
                    case 40031:
                        ToastUtils.show(getString(R.string.share_already_share));
                        finish();
                        return;
                    case 40033:
                        ToastUtils.show(getString(R.string.share_reject_with_yourself));
                        finish();
                        return;
                    case 40040:
                        ToastUtils.show(getString(R.string.share_device_not_exist));
                        finish();
                        return;
                    // 40070 breaks instead of returning, so its toast is followed by the log line
                    // and the generic error toast.
                    case 40070:
                        ToastUtils.show(getString(R.string.Toast_DeviceShare_UserOutOfService));
                        break;
                }
                // Codes not listed in the switch get here and show only the generic error toast,
                // after the code and message are logged.
                LogUtils.d(TAG,"getShareUserDeviceResult: code: "+baseHttpResult.getCode()+" msg: "+baseHttpResult.getMsg());
                ToastUtils.show(getString(R.string.share_device_to_user_error));
            }
            // Success and every error path that reaches this line close the screen. Success posts
            // MessageEvent 290 before closing.
            finish();
        });
    }
}
