/*
 * Lets a user delete their account. The button opens a confirmation dialog, and confirming calls
 * viewModel.loadMiscResult. The observer then acts on the result code: 0 removes the push alias,
 * clears the stored account and URL settings, and restarts at the login screen. 30410 is ignored
 * without a message, and any other code shows the server's message.
 */
package com.mivaro.smartlife.ui.activity;

import android.content.Intent;
import android.dreame.module.base.mvvm.MVVMBaseActivity;
import android.dreame.module.click.ViewClickUtils;
import android.dreame.module.manager.AccountManager;
import android.dreame.module.manager.UrlConfig;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.mivaro.module.res.BottomConfirmDialog;
import com.mivaro.smartlife.R;
import com.mivaro.smartlife.service.push.PushAliasManager;
import com.mivaro.smartlife.ui2.login.LoginActivity;
import com.mivaro.smartlife.viewmodel.MineViewModel;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.hjq.toast.ToastUtils;

public class LogoffAccountActivity extends MVVMBaseActivity<MineViewModel> {

    @BindView(R.id.titleView)
    CommonTitleView titleView;
    @BindView(R.id.btn_logoff)
    TextView btnLogoff;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logoff_account;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initObserver() {
        viewModel.getMiscResult().observe(this, result -> {
            switch (result.getCode()) {
                case 0:
                    ToastUtils.show(getString(R.string.logoff_success));
                    // The uid must be read before AccountManager.clear runs, because clearing the
                    // account discards it; null is passed when no user is logged in.
                    PushAliasManager.Companion.deleteAlias(AccountManager.isLogin() ? AccountManager.getUserInfo().getUid() : null);
                    AccountManager.clear();
                    UrlConfig.Companion.reset();
                    Intent intent = new Intent(this, LoginActivity.class);
                    // Clearing the task stops the back button from returning to any screen from
                    // the deleted account.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                    break;
                case 30410:
                    break;
                default:
                    ToastUtils.show(result.getMsg());
                    break;
            }
        });
    }

    @Override
    public void initView() {
        // The button gets an 800 ms click throttle and is routed to onClick.
        ViewClickUtils.setOnClickListener(btnLogoff, 800, this);
        titleView.setOnButtonClickListener(new CommonTitleView.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_logoff:
                // Deletion only starts once the dialog is confirmed, never on the button click
                // itself.
                showLogoffConfirm();
                break;
        }
    }

    private void showLogoffConfirm(){
        BottomConfirmDialog confirmDialog  = new BottomConfirmDialog(LogoffAccountActivity.this);
        confirmDialog.show(getString(R.string.logoff_warning), getString(R.string.logoff_confirm), getString(R.string.cancel), dialog -> {
            viewModel.loadMiscResult();
            dialog.dismiss();
            return null;
        }, dialog -> {
            dialog.dismiss();
            return null;
        });
    }
}
