/*
 * Removes the account email after the user enters a password and confirms in a bottom dialog.
 * Typing only updates the button background. A tap hides the keyboard and rejects an empty
 * password; otherwise it shows the confirm dialog, whose confirm callback sends unbindEmail with
 * that password. The unbind-result observer maps server codes to messages and, on success, posts
 * an event and opens AccountSettingActivity.
 */
package com.mivaro.smartlife.ui.activity.setemail;

import android.content.Intent;
import android.dreame.module.base.mvvm.MVVMBaseActivity;
import android.dreame.module.bean.BaseHttpResult;
import android.dreame.module.dto.UnbindEmailDTO;
import android.dreame.module.event.MessageEvent;
import android.dreame.module.util.KeyboardUtils;
import android.dreame.module.click.ViewClickUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.mivaro.module.res.BottomConfirmDialog;
import com.mivaro.smartlife.R;
import com.mivaro.smartlife.faq.SimpleTextWatcher;
import com.mivaro.smartlife.ui.activity.AccountSettingActivity;
import com.mivaro.smartlife.viewmodel.MineViewModel;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.mivaro.smartlife.widget.PromptEditLayout;
import com.hjq.toast.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

public class UnbindEmailActivity extends MVVMBaseActivity<MineViewModel> {

    @BindView(R.id.titleView)
    CommonTitleView titleView;
    @BindView(R.id.prompt_password)
    PromptEditLayout promptPassword;
    @BindView(R.id.btn_unbind)
    TextView btnUnbind;
    @BindView(R.id.tv_current)
    TextView tv_current;


    /**
     * Filled from EmailManagementActivity's extras in initParams; initView formats it into the
     * current-email line.
     */
    private String email = "";
    private String phone = "";
    /**
     * At most one dialog is kept: showConfirmDialog dismisses a visible one before creating the
     * next.
     */
    private BottomConfirmDialog confirmDialog;

    /**
     * Background only; attemptUnbind still checks the password when the button is tapped.
     */
    private void updateUnbindButton() {
        boolean enabled = !TextUtils.isEmpty(promptPassword.getText().toString());
        btnUnbind.setBackgroundResource(enabled ? R.drawable.common_shape_btn_enable_r22 : R.drawable.common_shape_btn_disable_r22);
    }

    /**
     * The password is captured when the dialog is built, so edits made while it is open are not
     * sent.
     */
    private void showConfirmDialog(String password) {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
            confirmDialog = null;
        }

        // Uses the base class's context field as the dialog's context.
        confirmDialog = new BottomConfirmDialog(context);
        confirmDialog.show(getString(R.string.dialog_delete_current_email), getString(R.string.confirm_unbind)
                , getString(R.string.cancel), new Function1<BottomConfirmDialog, Unit>() {
                    @Override
                    public Unit invoke(BottomConfirmDialog bottomConfirmDialog) {
                        ((MineViewModel) viewModel).unbindEmail(new UnbindEmailDTO(password));
                        bottomConfirmDialog.dismiss();
                        return null;
                    }
                }, new Function1<BottomConfirmDialog, Unit>() {
                    @Override
                    public Unit invoke(BottomConfirmDialog bottomConfirmDialog) {
                        bottomConfirmDialog.dismiss();
                        return null;
                    }
                });
    }

    /**
     * An empty password marks the field and stops; otherwise the error is cleared before the
     * dialog shows.
     */
    private void attemptUnbind() {
        String password = promptPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            promptPassword.setError("");
            return;
        }
        promptPassword.clearError();
        showConfirmDialog(password);
    }

    @Override
    public void initView() {
        // Relies on initParams having already set email.
        tv_current.setText(getString(R.string.current_email, email));
        updateUnbindButton();
    }

    @Override
    public void initListener() {
        promptPassword.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                updateUnbindButton();
            }
        });

        titleView.setOnButtonClickListener(new CommonTitleView.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        ViewClickUtils.setOnClickListener(btnUnbind, 800, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unbind_email;
    }

    @Override
    public void initParams() {
        email = getIntent().getStringExtra(EmailManagementActivity.EXTRA_EMAIL);
        phone = getIntent().getStringExtra(EmailManagementActivity.EXTRA_PHONE);

    }

    @Override
    protected void initObserver() {
        ((MineViewModel) viewModel).getUnbindResult().observe(this, new Observer<BaseHttpResult<Boolean>>() {
            @Override
            public void onChanged(BaseHttpResult<Boolean> baseHttpResult) {
                // Codes 10007 and 30914 share the wrong-password message; unlisted codes show the
                // server's own message.
                switch (baseHttpResult.getCode()) {
                    case 0:
                        ToastUtils.show(getString(R.string.unbind_success));
                        // 277: event code for an unbound email
                        EventBus.getDefault().post(new MessageEvent(277));
                        startActivity(new Intent(UnbindEmailActivity.this, AccountSettingActivity.class));
                        break;
                    case 10007:
                    case 30914:
                        ToastUtils.show(getString(R.string.unbind_email_password_error));
                        break;
                    case 30915:
                        ToastUtils.show(getString(R.string.not_allow_unbind_email));
                        break;
                    case 30403:
                        ToastUtils.show(getString(R.string.unbind_email_not_exist));
                        break;
                    case 30410:
                        ToastUtils.show(getString(R.string.user_not_exist));
                        break;
                    default:
                        ToastUtils.show(baseHttpResult.getMsg());
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_unbind) {
            // Hides the keyboard before validating, so it is closed whether the tap ends in an
            // error or in the dialog.
            KeyboardUtils.hideSoftInput(this);
            attemptUnbind();
        }
    }

}
