/*
 * Lets the user enter or edit a nickname and submits it through MineViewModel. initData reads the
 * first-time flag, and initView fills the field from the intent's nickname extra and keeps the
 * confirm button's background in step with the text. onClick checks the text and calls
 * updateUserInfo. initObserver reacts to the result with a toast, and on success it posts a
 * MessageEvent with code 274 and closes the screen.
 */
package com.mivaro.smartlife.ui.activity;

import android.dreame.module.base.mvvm.MVVMBaseActivity;
import android.dreame.module.click.ViewClickUtils;
import android.dreame.module.dto.UpdateUserInfoDTO;
import android.dreame.module.event.MessageEvent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.faq.SimpleTextWatcher;
import com.mivaro.smartlife.viewmodel.MineViewModel;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.mivaro.smartlife.widget.PromptEditLayout;
import com.hjq.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class SetNickNameActivity extends MVVMBaseActivity<MineViewModel> {


    /**
     * Chooses between the set and change title strings. It stays true unless the is_first extra
     * says otherwise, and initView uses whatever value it holds when it runs.
     */
    private boolean isFirstTime = true;

    @BindView(R.id.titleView)
    CommonTitleView titleView;

    @BindView(R.id.et_nick_name)
    PromptEditLayout etNickName;

    @BindView(R.id.btn_confirm)
    TextView btnConfirm;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_nick_name;
    }

    @Override
    protected void initObserver() {
        viewModel.getUserInfoResult().observe(this, result -> {
            // Code 0 posts the returned data on the EventBus and closes the screen. Code 30000 and
            // every other code keep the screen open and only show a matching toast.
            if (result.getCode() == 0) {
                ToastUtils.show(getString(R.string.setting_success));
                EventBus.getDefault().post(new MessageEvent<>(274, result.getData()));
                finish();
            } else if (result.getCode() == 30000) {
                ToastUtils.show(getString(R.string.nick_name_has_sensitive_words));
            } else {
                ToastUtils.show(getString(R.string.setting_failure));
            }
        });
    }

    @Override
    public void initView() {
        titleView.setTitle(getString(isFirstTime ? R.string.set_nick : R.string.change_nick));
        etNickName.getEditText().setText(getIntent().getStringExtra("nickname"));
        etNickName.getEditText().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                updateConfirmButton();
            }
        });
        // Called once directly so the background already matches the prefilled nickname before any
        // text change happens.
        updateConfirmButton();
    }

    @Override
    public void initListener() {
        ViewClickUtils.setOnClickListener(btnConfirm, 800L, this);
        titleView.setOnButtonClickListener(new CommonTitleView.OnButtonClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm) {
            String nickName = etNickName.getText().toString();
            // An empty name sets an empty error string on the field and sends no request.
            if (TextUtils.isEmpty(nickName)) {
                etNickName.setError("");
                return;
            }
            // The limit counts Java chars: a 20-char name passes, while a 21-char name shows the
            // too-long error and makes no request.
            if (nickName.length() > 20) {
                etNickName.setError(getString(R.string.nick_name_too_long));
                return;
            }
            viewModel.updateUserInfo(new UpdateUserInfoDTO(nickName));
        }
    }

    @Override
    public void initData() {
        isFirstTime = getIntent().getBooleanExtra("is_first", true);
    }

    private void updateConfirmButton() {
        String editTextString = etNickName.getText().toString();
        // Only the background changes here; onClick still runs on an empty field and does the
        // actual validation.
        btnConfirm.setBackgroundResource(TextUtils.isEmpty(editTextString) ? R.drawable.btn_gray_disable_bg : R.drawable.btn_black_bg);
    }
}
