package com.mivaro.smartlife.ui.activity;

import android.content.Intent;
import android.dreame.module.base.mvvm.MVVMBaseActivity;
import android.dreame.module.click.ViewClickUtils;
import android.dreame.module.dto.ResetPasswordDTO;
import android.dreame.module.manager.AccountManager;
import android.dreame.module.manager.LogoutManager;
import android.dreame.module.util.ValidateUtils;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.mivaro.module.res.BottomConfirmDialog;
import com.mivaro.smartlife.R;
import com.mivaro.smartlife.faq.SimpleTextWatcher;
import com.mivaro.smartlife.service.push.PushManager;
import com.mivaro.smartlife.ui2.login.LoginActivity;
import com.mivaro.smartlife.viewmodel.MineViewModel;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.mivaro.smartlife.widget.PromptEditLayout;
import com.hjq.toast.ToastUtils;

/**
 * Screen for changing the password: the old password plus a new one entered twice. On success the
 * user is logged out and sent to the login screen.
 */
public class ResetPasswordActivity extends MVVMBaseActivity<MineViewModel> {

    @BindView(R.id.titleView)
    CommonTitleView titleView;
    @BindView(R.id.et_password)
    PromptEditLayout etPassword;
    @BindView(R.id.et_new_password)
    PromptEditLayout etNewPassword;
    @BindView(R.id.et_confirm_password)
    PromptEditLayout etConfirmPassword;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    /**
     * Bound to the main looper so the delayed re-login runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Clearing the task leaves the login screen as the only activity, so back cannot return to a
     * logged-in screen.
     */
    Runnable reLoginRunnable = () -> {
        Intent intent = new Intent(ResetPasswordActivity.this, LoginActivity.class);
        intent.putExtra("isReLogin", "reLogin");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initObserver() {
        //监听修改密码回调
        viewModel.getResetPasswordResult().observe(this, baseHttpResult -> {
            int code = baseHttpResult.getCode();
            // Any non-zero code is a failure. Known codes get a localized message and the rest
            // show the server's text.
            if (code != 0) {
                switch (code) {
                    case 30916://“原密码错误”
                        ToastUtils.show(getString(R.string.reset_original_password_error));
                        break;
                    case 30917://“操作过于频繁，请稍后再试”
                        ToastUtils.show(getString(R.string.reset_original_password_too_much));
                        break;
                    case 30918://“新密码与原密码一样”
                        ToastUtils.show(getString(R.string.reset_original_password_duplicate));
                        break;
                    default:
                        ToastUtils.show(baseHttpResult.getMsg());
                        break;
                }
            } else {//成功
                showPasswordChangedDialog();
            }
        });
    }

    /**
     * 显示修改密码成功后退出登录的弹窗
     */
    private void showPasswordChangedDialog() {
        BottomConfirmDialog dialog = new BottomConfirmDialog(this);
        // Back is disabled because the account is already logged out on the server side, and the
        // user must acknowledge before leaving.
        dialog.setBackPressEnable(false);
        dialog.showDialog(getString(R.string.pwd_modify_success),
                getString(R.string.confirm),
                null,
                basePopupWindow -> {
            basePopupWindow.dismiss();
            // The uid is read before clearLoginInfo below, because after clearing there is none
            // left to unbind push from.
            PushManager.INSTANCE.unbindAccount(AccountManager.isLoggedIn() ?  AccountManager.getUserInfo().getUid() : null);
            AccountManager.clearLoginInfo();//清除本地登录token等信息
            LogoutManager.INSTANCE.onLogout();
            // 跳转登录页
            handler.postDelayed(reLoginRunnable, 800);
                    return null;
                },
                null);
    }

    @Override
    public void initListener() {
        titleView.setOnButtonClickListener(new CommonTitleView.OnButtonClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Repeated taps within 800 ms are ignored, which avoids duplicate reset requests.
        ViewClickUtils.setOnClickListener(btnConfirm, 800, this);
        etPassword.setOnEditTextFocusChangeListener((v, hasFocus) -> {
            etPassword.clearPrompt();
            if (!hasFocus) {
                if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    // An empty error string marks the field as errored without showing any message
                    // text.
                    etPassword.setError("");
                }
            }
        });
        etNewPassword.setOnEditTextFocusChangeListener((v, hasFocus) -> {
            etNewPassword.clearPrompt();
            if (hasFocus) {
                etNewPassword.setPrompt(getString(R.string.pwd_valid));
            } else {
                // The result is ignored here. The call exists only for its side effect of marking
                // the field.
                validateNewPassword(etNewPassword, etNewPassword.getText().toString());
            }
        });
        etConfirmPassword.setOnEditTextFocusChangeListener((v, hasFocus) -> {
            etConfirmPassword.clearPrompt();
        });
        etPassword.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateConfirmButtonState();
            }
        });
        etNewPassword.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateConfirmButtonState();
            }
        });
        etConfirmPassword.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateConfirmButtonState();
            }
        });
        // Sets the button's initial look before any text has been typed.
        updateConfirmButtonState();
    }

    /**
     * Returns false and marks the field when it is empty or fails ValidateUtils.isValidPassword.
     */
    private boolean validateNewPassword(PromptEditLayout etNewPassword, String password) {
        if (TextUtils.isEmpty(password)) {
            etNewPassword.setError("");
            return false;
        } else if (!ValidateUtils.isValidPassword(password)) {
            etNewPassword.setError(getResources().getString(R.string.pwd_invalid));
            return false;
        }
        return true;
    }

    private void updateConfirmButtonState() {
        String originalPassword = etPassword.getText().toString();
        String newPassword = etNewPassword.getText().toString();
        String confirmPassword = etConfirmPassword.getText().toString();
        // Only the background changes. The button stays clickable, and onClick repeats every check
        // and reports the first failing field.
        boolean isant = !TextUtils.isEmpty(originalPassword) && ValidateUtils.isValidPassword(newPassword) && !TextUtils.isEmpty(confirmPassword);
        btnConfirm.setBackgroundResource(isant ? R.drawable.common_shape_btn_enable_r22 : R.drawable.common_shape_btn_disable_r22);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                String etPasswordStr = etPassword.getText().toString();
                String etNewPasswordStr = etNewPassword.getText().toString();
                String etConfirmPasswordStr = etConfirmPassword.getText().toString();
                etPassword.clearPrompt();
                etNewPassword.clearPrompt();
                etConfirmPassword.clearPrompt();
                // The checks run in field order and stop at the first failure, so only one field
                // shows an error at a time.
                if (TextUtils.isEmpty(etPasswordStr)) {
                    etPassword.setError("");
                    return;
                }
                if (TextUtils.isEmpty(etNewPasswordStr)) {
                    etNewPassword.setError("");
                    return;
                }
                if (!ValidateUtils.isValidPassword(etNewPasswordStr)) {
                    etNewPassword.setError(getResources().getString(R.string.pwd_invalid));
                    return;
                }
                if (TextUtils.isEmpty(etConfirmPasswordStr)) {
                    etConfirmPassword.setError("");
                    return;
                }
                // The confirmation is still sent to the server even though it has already been
                // matched locally.
                if (TextUtils.equals(etNewPasswordStr, etConfirmPasswordStr)) {
                    etNewPassword.clearPrompt();
                    etPassword.clearPrompt();
                    etConfirmPassword.clearPrompt();
                    viewModel.resetPassword(new ResetPasswordDTO(etPasswordStr, etNewPasswordStr, etConfirmPasswordStr));
                } else {
                    ToastUtils.show(getString(R.string.pwd_different));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels only when leaving for good, so a pending re-login still fires after a plain
        // stop, such as going to the background.
        if (isFinishing()) {
            handler.removeCallbacks(reLoginRunnable);
        }
    }
}
