/*
 * Shows the signed-in user's account details and routes each row to the screen that edits it. Data
 * arrives by two paths. initData and pull-to-refresh ask MineViewModel for user info, and the
 * observer passes the result to bindUserInfo. EventBus events either supply a UserInfoBean
 * directly or trigger a new load. bindUserInfo caches the bean in userInfo and fills the rows.
 * onClick reads that cached bean to choose between managing an existing phone, email or password
 * and binding or setting a new one.
 */
package com.mivaro.smartlife.ui.activity;

import android.content.Intent;
import android.dreame.module.base.mvvm.MVVMBaseActivity;
import android.dreame.module.bean.UserInfoBean;
import android.dreame.module.click.ViewClickUtils;
import android.dreame.module.event.AccountChangedEvent;
import android.dreame.module.event.MessageEvent;
import android.dreame.module.manager.AccountManager;
import android.text.TextUtils;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.ui.activity.setemail.BindOrChangeEmailActivity;
import com.mivaro.smartlife.ui.activity.setemail.EmailManagementActivity;
import com.mivaro.smartlife.ui.activity.setphone.BindOrChagePhoneActivity;
import com.mivaro.smartlife.ui.activity.setphone.ManagePhoneActivity;
import com.mivaro.smartlife.ui2.login.thirdparty.ManageThirdPartyActivity;
import com.mivaro.smartlife.viewmodel.MineViewModel;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.mivaro.smartlife.widget.MineItemView;
import com.mivaro.smartlife.widget.MineItemView2;
import com.hjq.toast.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountSettingActivity extends MVVMBaseActivity<MineViewModel> {
    @BindView(R.id.titleView)
    CommonTitleView titleView;
    @BindView(R.id.ll_phone)
    MineItemView llPhone;
    @BindView(R.id.ll_email)
    MineItemView llEmail;
    @BindView(R.id.ll_password)
    MineItemView llPassword;
    @BindView(R.id.ll_third_account)
    MineItemView2 llThirdAccount;
    @BindView(R.id.ll_account)
    MineItemView tvAccount;
    @BindView(R.id.ll_logoff)
    MineItemView llLogoff;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Null until the first successful bind; the click branches guard for this.
     */
    private UserInfoBean userInfo;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account_setting;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        refreshSession();
    }

    @Override
    protected void initObservers() {
        // Every result, success or failure, first stops the refresh spinner, so a failed
        // pull-to-refresh does not leave it spinning.
        viewModel.getUserInfoResult().observe(this, result -> {
            if(refreshLayout.isRefreshing()){
                refreshLayout.setRefreshing(false);
            }
            // Code 0 binds the data, 30401 shows the user-not-exist message, and any other code
            // shows a generic failure toast. On failure the rows keep their previous values.
            if(result.getCode() == 0){
                bindUserInfo(result.getData());
            }else if(result.getCode() == 30401){
                ToastUtils.show(getString(R.string.user_not_exist));
            }else{
                ToastUtils.show(getString(R.string.operate_failed));
            }
        });
    }

    @Override
    public void initListeners() {
        // Clicks on these five rows all reach onClick, where they are told apart by view id.
        ViewClickUtils.setOnClickListener(llPhone, 800, this);
        ViewClickUtils.setOnClickListener(llEmail, 800, this);
        ViewClickUtils.setOnClickListener(llPassword, 800, this);
        ViewClickUtils.setOnClickListener(llThirdAccount, 800, this);
        ViewClickUtils.setOnClickListener(llLogoff, 800, this);

        titleView.setOnButtonClickListener(new CommonTitleView.OnButtonClickListener() {
            @Override
            public void onButtonClick() {
                finish();
            }
        });
        // The spinner this gesture starts is stopped by the user-info observer when the result
        // arrives.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.refreshUserInfo();
            }
        });
    }

    private void refreshSession() {
        // Nothing is requested while logged out, so userInfo stays null and the rows keep their
        // layout text.
        if(AccountManager.isLoggedIn()){
            viewModel.loadUserInfo();
        }
    }

    @Override
    public void onClick(View v) {
        // One Intent is filled per branch. Its target class depends on whether the cached userInfo
        // already holds the value that the row edits.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_phone:
                // A non-empty phone opens the manage screen and anything else opens the bind
                // screen. While userInfo is still null, the bind screen is chosen.
                if(userInfo != null && !TextUtils.isEmpty(userInfo.getPhone())){
                    intent.setClass(getBaseContext(), ManagePhoneActivity.class);
                }else{
                    intent.setClass(getBaseContext(), BindOrChagePhoneActivity.class);
                }
                // Every extra falls back to an empty string, so the next screen never gets null
                // for a missing field. For example, a user with only an email gets param_phone ""
                // and param_email set.
                intent.putExtra("param_phone", (userInfo != null && !TextUtils.isEmpty(userInfo.getPhone())) ? userInfo.getPhone() : "")
                        .putExtra("param_phone_code", (userInfo != null && !TextUtils.isEmpty(userInfo.getPhoneCode())) ? userInfo.getPhoneCode() : "")
                        .putExtra("param_type", "type_phone")
                        .putExtra("param_email", (userInfo != null && !TextUtils.isEmpty(userInfo.getEmail())) ? userInfo.getEmail() : "");
                startActivity(intent);
                break;
            case R.id.ll_email:
                // Same choice as the phone row, keyed on the email instead.
                if(userInfo != null && !TextUtils.isEmpty(userInfo.getEmail())){
                    intent.setClass(context, EmailManagementActivity.class);
                }else{
                    intent.setClass(context, BindOrChangeEmailActivity.class);
                }

                intent.putExtra(EmailManagementActivity.EXTRA_EMAIL, (userInfo != null && !TextUtils.isEmpty(userInfo.getEmail())) ? userInfo.getEmail() : "");
                intent.putExtra(EmailManagementActivity.EXTRA_PHONE, (userInfo != null && !TextUtils.isEmpty(userInfo.getPhone())) ? userInfo.getPhone() : "");
                startActivity(intent);
                break;
            case R.id.ll_password:
                // A tap before the first bind does nothing, since whether a password exists is
                // not known yet.
                if(userInfo == null){
                    break;
                }
                if(userInfo.isHasPass()){
                    startActivity(new Intent(context, ResetPasswordActivity.class));
                }else{
                    startActivity(new Intent(context, SetPasswordActivity.class));
                }
                break;
            case R.id.ll_third_account:
                // These two rows open their screens without passing any user data.
                startActivity(new Intent(this, ManageThirdPartyActivity.class));
                break;
            case R.id.ll_logoff:
                startActivity(new Intent(context, LogoffAccountActivity.class));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        switch (event.getCode()) {
            // Event 274 carries a UserInfoBean that is bound directly, without a network call.
            // Data of another type would throw ClassCastException here, and null is ignored by
            // bindUserInfo.
            case 274:
                bindUserInfo((UserInfoBean) event.getData());
                break;
            // Event 277 reloads through refreshSession, so it does nothing while logged out.
            case 277:
                refreshSession();
                break;
        }
    }

    /**
     * 账号发生改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountChangedEvent event) {
        // Unlike refreshSession, this refresh is not gated on the login state.
        viewModel.refreshUserInfo();
    }

    private void bindUserInfo(UserInfoBean bean) {
        // A null bean leaves both the cached userInfo and the displayed rows unchanged.
        if(bean == null){
            return;
        }
        userInfo = bean;

        // The uid is inserted into the account row's title through the string resource's format
        // argument.
        tvAccount.setTitle(getString(R.string.account, bean.getUid()));
        llPhone.setContent(TextUtils.isEmpty(bean.getPhone()) ? getString(R.string.not_bind) : bean.getPhone());
        llEmail.setContent(TextUtils.isEmpty(bean.getEmail()) ? getString(R.string.not_bind) : bean.getEmail());

        List<String> sources = bean.getSources();
        // With no linked sources, the row reads not bound and all four provider marks are hidden.
        if(sources == null || sources.size() == 0){
            llThirdAccount.setContent(getString(R.string.not_bind));
            llThirdAccount.updateVisibility(false, false, false, false);
        }else{
            // List.contains compares exactly, so source names must be upper case; these
            // toUpperCase calls leave their literals unchanged. For example, sources ["APPLE",
            // "WECHAT_OPEN"] give the flags true, false, false, true.
            llThirdAccount.updateVisibility(sources.contains("WECHAT_OPEN".toUpperCase()),
                    sources.contains("FACEBOOK_APP".toUpperCase()),
                    sources.contains("GOOGLE_APP".toUpperCase()),
                    sources.contains("APPLE"));
        }
    }
}
