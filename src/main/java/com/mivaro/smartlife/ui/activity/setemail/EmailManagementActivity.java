/*
 * Shows the account's current email and sends the user on to change it or to unbind it. The email
 * and phone arrive as extras. The change path opens BindOrChangeEmailActivity in change mode. The
 * unbind path first needs a phone and a password. Whether a password exists comes from the user
 * info that is refreshed in every onResume, so the flag is false until the first result arrives.
 * It is updated again after the user returns from the set-password screen.
 */
package com.mivaro.smartlife.ui.activity.setemail;

import android.content.Intent;
import android.dreame.module.base.mvvm.MVVMBaseActivity;
import android.dreame.module.bean.BaseHttpResult;
import android.dreame.module.bean.UserInfoBean;
import android.dreame.module.click.ViewClickUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.mivaro.module.res.BottomConfirmDialog;
import com.mivaro.smartlife.R;
import com.mivaro.smartlife.ui.activity.SetPasswordActivity;
import com.mivaro.smartlife.viewmodel.MineViewModel;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.mivaro.smartlife.widget.MineItemView;
import com.hjq.toast.ToastUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class EmailManagementActivity extends MVVMBaseActivity<MineViewModel> {

    @BindView(R.id.titleView)
    CommonTitleView titleView;
    @BindView(R.id.ll_change_email)
    MineItemView llChangeEmail;
    @BindView(R.id.btn_unbind)
    TextView btnUnbind;
    @BindView(R.id.tv_current)
    TextView tvCurrent;


    /**
     * Extra keys shared with UnbindEmailActivity, which reads both through these fields.
     */
    public static String EXTRA_EMAIL = "email";
    public static String EXTRA_PHONE = "phone";


    /**
     * Can become null in initParams when an extra is absent, because getStringExtra returns null
     * in that case.
     */
    private String email = "";
    private String phone = "";
    /**
     * Defaults to false, so before the first user-info result, an unbind tap on an account with a
     * phone always shows the set-password dialog.
     */
    private boolean hasPassword;

    /**
     * Confirm opens SetPasswordActivity; both buttons dismiss the dialog instance captured by the
     * callbacks.
     */
    private void showUnbindDialog() {
        BottomConfirmDialog dialog = new BottomConfirmDialog(this);
        dialog.show(getString(R.string.Popup_Me_Account_AddEmail_Unbundle), getString(R.string.set_password), getString(R.string.cancel), new Function1<BottomConfirmDialog, Unit>() {
            @Override
            public Unit invoke(BottomConfirmDialog bottomConfirmDialog) {
                startActivity(new Intent(EmailManagementActivity.this, SetPasswordActivity.class));
                dialog.dismiss();
                return null;
            }
        }, new Function1<BottomConfirmDialog, Unit>() {
            @Override
            public Unit invoke(BottomConfirmDialog bottomConfirmDialog) {
                dialog.dismiss();
                return null;
            }
        });
    }


    @Override
    public void initView() {
        // Relies on initParams having already filled in email.
        tvCurrent.setText(getString(R.string.current_email, this.email));
    }

    @Override
    public void initListener() {
        titleView.setOnButtonClickListener(new CommonTitleView.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        ViewClickUtils.setOnClickListener(llChangeEmail, 800, this);
        ViewClickUtils.setOnClickListener(btnUnbind, 800, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_email_management;
    }

    @Override
    public void initParams() {
        email = getIntent().getStringExtra(EXTRA_EMAIL);
        phone = getIntent().getStringExtra(EXTRA_PHONE);
    }

    @Override
    public void onClick(View view) {
        // Unbind checks run in order. No phone shows a message; no password offers the dialog.
        // Only with both does UnbindEmailActivity open, with the same two extras.
        switch (view.getId()) {
            case R.id.ll_change_email:
                Intent intent = new Intent(this, BindOrChangeEmailActivity.class);
                intent.putExtra(EXTRA_EMAIL, email);
                intent.putExtra(EXTRA_PHONE, phone);
                // Literal key read by BindOrChangeEmailActivity.initParams to choose the change
                // title.
                intent.putExtra("isChange", true);
                startActivity(intent);
                break;

            case R.id.btn_unbind:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(getString(R.string.not_allow_unbind_phone));
                    return;
                }
                // Without a password the email cannot be unbound, so offer to set one first.
                if (!hasPassword) {
                    showUnbindDialog();
                    return;
                }
                Intent unbindIntent = new Intent(this, UnbindEmailActivity.class);
                unbindIntent.putExtra(EXTRA_EMAIL, email);
                unbindIntent.putExtra(EXTRA_PHONE, phone);
                startActivity(unbindIntent);
                break;
        }
    }

    @Override
    protected void initObserver() {
        ((MineViewModel) viewModel).getUserInfoResult().observe(this, new Observer<BaseHttpResult<UserInfoBean>>() {
            @Override
            public void onChanged(BaseHttpResult<UserInfoBean> baseHttpResult) {
                // A failed, null or empty result leaves hasPassword unchanged.
                if (baseHttpResult != null && baseHttpResult.isSuccess() && baseHttpResult.getData() != null) {
                    hasPassword = baseHttpResult.getData().isHasPass();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so hasPassword reflects a password set in the
        // meantime.
        viewModel.refreshUserInfo();
    }

}
