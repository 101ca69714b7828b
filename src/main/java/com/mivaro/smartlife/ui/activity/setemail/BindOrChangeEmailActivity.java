/*
 * Lets the user bind an email to the account or replace it, in two server steps: first request a
 * code for the typed address, then verify that code and apply the change. requestEmailCode asks
 * the view model to send a code. The send-result observer stores the returned codeKey, starts a
 * resend countdown and puts the code field in its sent state. submitBind checks the form and asks
 * for verification. A successful verification triggers changeEmail with the same codeKey and the
 * email captured at submit time. The user-info observer then reports success, posts an event and
 * opens the account settings screen.
 */
package com.mivaro.smartlife.ui.activity.setemail;

import android.content.Intent;
import android.dreame.module.base.mvvm.MVVMBaseActivity;
import android.dreame.module.bean.BaseHttpResult;
import android.dreame.module.bean.SMSCodeBean;
import android.dreame.module.bean.UserInfoBean;
import android.dreame.module.manager.DeviceTokenProvider;
import android.dreame.module.dto.ChangeEmailDTO;
import android.dreame.module.dto.EmailCodeDTO;
import android.dreame.module.dto.VerifyEmailCodeDTO;
import android.dreame.module.event.MessageEvent;
import android.dreame.module.util.ValidateUtils;
import android.dreame.module.click.ViewClickUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.faq.SimpleTextWatcher;
import com.mivaro.smartlife.ui.activity.AccountSettingActivity;
import com.mivaro.smartlife.viewmodel.MineViewModel;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.mivaro.smartlife.widget.PromptEditLayout;
import com.hjq.toast.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Both flows use the same screen: the isChange extra only picks the title, and every submit goes
 * through verifyEmailCode and then changeEmail.
 */
public class BindOrChangeEmailActivity extends MVVMBaseActivity<MineViewModel> {

    @BindView(R.id.titleView)
    CommonTitleView titleView;
    @BindView(R.id.prompt_email)
    PromptEditLayout promptEmail;
    @BindView(R.id.prompt_code)
    PromptEditLayout promptCode;
    @BindView(R.id.btn_bind)
    TextView btnBind;


    /**
     * Set by startCountdown and disposed through cancelCountdown from onDestroy.
     */
    private Disposable countdownSubscription;
    private boolean isChange = false;
    /**
     * Address captured by submitBind; the verification observer sends this value to changeEmail,
     * not the field's current text, so edits made after submitting do not change what gets bound.
     */
    private String email = "";
    /**
     * Server key for the last sent code, empty until a send succeeds. While it is empty,
     * submitBind stops with a toast and updateBindButton shows the disabled look. Verification and
     * changeEmail both carry it.
     */
    private String codeKey = "";
    /**
     * True from the countdown's subscription until its completion; while set, the email watcher
     * leaves the send button disabled even when the address becomes valid.
     */
    private boolean countingDown;

    /**
     * The checks run in order and stop at the first failure: valid email, then a non-empty code,
     * then that a code was requested. Example: a valid email and a code typed without ever
     * pressing send leave codeKey empty, so only a toast appears and nothing reaches the server.
     */
    private void submitBind() {
        promptEmail.clearError();
        promptCode.clearError();
        email = promptEmail.getText().toString();
        String code = promptCode.getText().toString();

        if (!validateEmail(email)) {
            return;
        }

        if (TextUtils.isEmpty(code)) {
            promptCode.setError("");
            return;
        }

        if (TextUtils.isEmpty(codeKey)) {
            ToastUtils.show(getString(R.string.get_sms_code));
            return;
        }

        promptCode.clearError();
        viewModel.verifyEmailCode(new VerifyEmailCodeDTO(codeKey, code, email));
    }

    /**
     * Sets the email error and returns false at the first failing rule: empty, longer than 45
     * characters, or rejected by ValidateUtils.isEmail. The error is cleared only when all rules
     * pass. Example: a 46-character address fails on length before the format check runs.
     */
    private boolean validateEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            promptEmail.setError("");
            return false;
        }

        if (email.length() > 45) {
            promptEmail.setError(getString(R.string.email_too_long));
            return false;
        }

        if (!ValidateUtils.isEmail(email)) {
            promptEmail.setError(getString(R.string.mail_error));
            return false;
        }

        promptEmail.clearError();
        return true;
    }

    /**
     * The null and disposed checks make this a no-op when no countdown was started or it is
     * already disposed.
     */
    private void cancelCountdown() {
        if (countdownSubscription != null && !countdownSubscription.isDisposed()) {
            countdownSubscription.dispose();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_email;
    }

    @Override
    public void initParams() {
        // The key must match the literal extra set by EmailManagementActivity; when the extra is
        // absent, the screen runs in bind mode.
        isChange = getIntent().getBooleanExtra("isChange", false);
    }

    @Override
    public void initView() {
        if (isChange) {
            titleView.setTitle(getString(R.string.change_email));
        } else {
            titleView.setTitle(getString(R.string.mine_email));
        }

        // Sets the initial background before anything is typed; with empty fields and no codeKey,
        // this is the disabled look.
        updateBindButton();
        setupListeners();
    }

    private void setupListeners() {
        // The send button starts disabled. Only the email watcher and the countdown completion
        // turn it back on, and each does so only for a valid email.
        promptCode.getRightButton().setEnabled(false);

        // Focusing the code field validates the email at once, so an email error shows before the
        // user asks for a code.
        promptCode.setOnEditTextFocusChangeListener((View v, boolean hasFocus) -> {
            if (hasFocus) {
                String emailStr = promptEmail.getText().toString();
                validateEmail(emailStr);
            }
        });

        promptEmail.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Skipped during the countdown so that typing cannot re-enable sending before the
                // wait ends.
                if (!countingDown) {
                    promptCode.getRightButton().setEnabled(ValidateUtils.isEmail(s.toString()));
                }
                // Any email edit clears a stale code error.
                promptCode.clearError();
                updateBindButton();
            }
        });

        promptCode.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateBindButton();
            }
        });
    }

    /**
     * Only changes the background. A click still reaches submitBind, which repeats the checks and
     * marks the field that failed.
     */
    private void updateBindButton() {
        String emailStr = promptEmail.getText().toString();
        String codeStr = promptCode.getText().toString();
        // All three must hold: a valid email, a typed code and a codeKey from a successful send.
        boolean enabled = ValidateUtils.isEmail(emailStr)
                && !TextUtils.isEmpty(codeStr)
                && !TextUtils.isEmpty(codeKey);

        btnBind.setBackgroundResource(enabled ? R.drawable.common_shape_btn_enable_r22 : R.drawable.common_shape_btn_disable_r22);
    }

    /**
     * An invalid address stops here, before onCodeSending, so the field enters its sending state
     * only for a valid email. The device language from DeviceTokenProvider is sent with the
     * request.
     */
    private void requestEmailCode() {
        String emailStr = promptEmail.getText().toString();
        if (!validateEmail(emailStr)) {
            return;
        }
        promptCode.onCodeSending();
        viewModel.sendEmailCode(new EmailCodeDTO(emailStr, DeviceTokenProvider.getLanguage(this)));
    }

    // Counts down 60 seconds on the send button before another code can be requested.
    private void startCountdown(SMSCodeBean bean) {
        // The observer also stores this key before calling here; both values come from the same
        // bean.
        codeKey = bean.getCodeKey();
        // interval emits 0 to 60 (take 61), and map turns these into 60 down to 0. The label shows
        // countdown - 1, so the first tick, at subscription, shows 59. Ticks are produced on the
        // io scheduler and handled on the main thread, where the views are touched.
        countdownSubscription = Flowable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(i -> 60 - i)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(s -> {
                    // Runs at subscription, before the first tick, so the button is already
                    // disabled when the label starts changing.
                    countingDown = true;
                    promptCode.getRightButton().setEnabled(false);
                })
                .subscribe(
                        countdown -> promptCode.getRightButton().setText(getString(R.string.already_send, countdown - 1)),
                        t -> {
                        },
                        () -> {
                            // After the last tick the flag clears, the button is re-enabled only
                            // if the current email text is valid, and the label returns to its
                            // send text.
                            countingDown = false;
                            promptCode.getRightButton().setEnabled(ValidateUtils.isEmail(promptEmail.getText().toString()));
                            promptCode.getRightButton().setText(getString(R.string.send_sms_code));
                            promptCode.clearError();
                        }
                );
    }

    @Override
    public void initListener() {
        titleView.setOnButtonClickListener(new CommonTitleView.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }
        });
        // Tapping the code field's right button requests a code; btnBind clicks are routed to
        // onClick.
        promptCode.setRightOnClickListener(view -> requestEmailCode());
        ViewClickUtils.setOnClickListener(btnBind, 800, this);
    }

    @Override
    protected void initObserver() {
        ((MineViewModel) viewModel).getSmsCodeResult().observe(this, new Observer<BaseHttpResult<SMSCodeBean>>() {
            @Override
            public void onChanged(BaseHttpResult<SMSCodeBean> baseHttpResult) {
                // Code 0 stores the key, starts the countdown and switches the field to its sent
                // state. Each other listed code shows its own message, and any unlisted code shows
                // a generic send error. No failure branch touches codeKey or the countdown.
                switch (baseHttpResult.getCode()) {
                    case 0:
                        ToastUtils.show(getString(R.string.send_success));
                        codeKey = baseHttpResult.getData().getCodeKey();
                        startCountdown(baseHttpResult.getData());
                        promptCode.onCodeSent();
                        break;

                    case 10007:
                        ToastUtils.show(getString(R.string.mail_error));
                        break;

                    case 11002:
                        ToastUtils.show(getString(R.string.send_email_code_error));
                        break;

                    case 11003:
                        ToastUtils.show(getString(R.string.send_sms_too_frequent));
                        break;

                    case 30911:
                        ToastUtils.show(getString(R.string.change_email_has_registered));
                        break;

                    case 30913:
                        ToastUtils.show(getString(R.string.can_not_change_original_email));
                        break;

                    case 11004:
                        ToastUtils.show(getString(R.string.reset_original_password_too_much));
                        break;

                    default:
                        ToastUtils.show(getString(R.string.send_sms_code_error));
                        break;
                }
            }
        });

        ((MineViewModel) viewModel).getVerifyResult().observe(this, new Observer<BaseHttpResult>() {
            @Override
            public void onChanged(BaseHttpResult baseHttpResult) {
                // Only code 0 goes on to changeEmail, reusing codeKey and the email captured in
                // submitBind. The two code errors have fixed messages; any other code shows the
                // server's message.
                switch (baseHttpResult.getCode()) {
                    case 0:
                        ((MineViewModel) viewModel).changeEmail(new ChangeEmailDTO(codeKey, email));
                        break;
                    case 11000:
                        ToastUtils.show(getString(R.string.email_code_expired));
                        break;
                    case 11001:
                        ToastUtils.show(getString(R.string.email_code_invalid));
                        break;
                    default:
                        ToastUtils.show(baseHttpResult.getMsg());
                        break;
                }
            }
        });

        ((MineViewModel) viewModel).getUserInfoResult().observe(this, new Observer<BaseHttpResult<UserInfoBean>>() {
            @Override
            public void onChanged(BaseHttpResult<UserInfoBean> baseHttpResult) {
                // Code 0 shows success, posts the returned user data with the event, and opens
                // AccountSettingActivity.
                switch (baseHttpResult.getCode()) {
                    case 0:
                        ToastUtils.show(getString(R.string.bind_success));
                        // 274: event code for an updated email
                        EventBus.getDefault().post(new MessageEvent(274, baseHttpResult.getData()));
                        startActivity(new Intent(BindOrChangeEmailActivity.this, AccountSettingActivity.class));
                        break;

                    case 10015:
                        ToastUtils.show(getString(R.string.email_code_not_verify));
                        break;
                    case 30911:
                        ToastUtils.show(getString(R.string.change_email_has_registered));
                        break;

                    default:
                        ToastUtils.show(getString(R.string.bind_failure));
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // btnBind is the only view routed here.
        if (view.getId() == R.id.btn_bind) {
            submitBind();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its main-thread callbacks no longer update views of a destroyed
        // activity.
        cancelCountdown();
    }

}
