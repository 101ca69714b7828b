/*
 * Consent screen that shows a title with clickable privacy-policy and user-agreement phrases, plus
 * two buttons. Declining finishes the screen and ends the process with System.exit. Agreeing
 * records consent through AccountManager, initializes push with an empty map, and opens
 * MainActivity2 when the user is logged in or LoginActivity otherwise. The link spans are wrapped
 * in ClickableSpanWrapper and collected, so onDestroy can release each one.
 */
package com.mivaro.smartlife.ui.activity;

import android.content.Intent;
import android.dreame.module.base.BaseActivity;
import android.dreame.module.click.ViewClickUtils;
import android.dreame.module.manager.AccountManager;
import android.dreame.module.manager.DeviceTokenProvider;
import android.dreame.module.util.ClickableSpanWrapper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.service.push.PushAliasManager;
import com.mivaro.smartlife.ui.activity.main.MainActivity2;
import com.mivaro.smartlife.ui2.login.LoginActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PrivacyPolicyActivity extends BaseActivity {

    private ImageView logoView, sloganView;
    private TextView titleView, titleSubView, contentView;
    private Button cancelButton, confirmButton;

    /**
     * Every wrapper created in setupPrivacyText is added here so onDestroy can call release on it.
     */
    private List<ClickableSpanWrapper> clickableSpans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        logoView = findViewById(R.id.iv_mivaro);
        sloganView = findViewById(R.id.iv_slogan);
        titleView = findViewById(R.id.tv_title);
        titleSubView = findViewById(R.id.tv_title_sub);
        contentView = findViewById(R.id.tv_content);
        cancelButton = findViewById(R.id.btn_cancel);
        confirmButton = findViewById(R.id.btn_confirm);
        String language = DeviceTokenProvider.getLanguage(this);
        // Any language string that contains zh gets the Chinese slogan image; otherwise the
        // layout's default image stays.
        if (language != null && language.contains("zh")) {
            sloganView.setImageResource(R.drawable.splash_slogan_zh);
        }
        ViewClickUtils.setOnClickListener(cancelButton, 800, this);
        ViewClickUtils.setOnClickListener(confirmButton, 800, this);
        setupPrivacyText();
    }

    @Override
    protected void initObserver() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel: {
                finish();
                // System.exit(0) ends the whole process right after this screen finishes.
                System.exit(0);
                break;
            }
            case R.id.btn_confirm:
                // Consent is stored before push setup and navigation.
                AccountManager.setPrivacyAgreed();
                PushAliasManager.Companion.initPush(this, Collections.emptyMap());
                // 进入账号页面，检查登录状态
                openNextScreen();
                finish();
                break;
        }
    }

    /**
     * Chooses the next screen from the login state. finish is called here and then again by
     * onClick.
     */
    private void openNextScreen() {
        if (AccountManager.isLoggedIn()) {
            startActivity(new Intent(this, MainActivity2.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }

    private void setupPrivacyText() {
        String privacyStr = getString(R.string.user_privacy2);
        String agreementStr = getString(R.string.user_agreement2);
        // Only an exact zh value wraps both link phrases in 《》, unlike the contains check in
        // initView. The bracketed forms must appear exactly that way in privacy_policy_title to be
        // found.
        if (TextUtils.equals("zh", DeviceTokenProvider.getLanguage(this))) {
            privacyStr = String.format("《%s》", privacyStr);
            agreementStr = String.format("《%s》", agreementStr);
        }
        String fullPrivacyStr = getString(R.string.privacy_policy_title);
        SpannableStringBuilder ssb = new SpannableStringBuilder(fullPrivacyStr);

        // Privacy link: it opens WebViewActivity with type 1, while the agreement link below uses
        // type 0. updateDrawState paints the link blue and underlined.
        ClickableSpanWrapper ss = new ClickableSpanWrapper(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(getBaseContext(), WebViewActivity.class).putExtra("type", 1));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(PrivacyPolicyActivity.this, R.color.blue));
                ds.setUnderlineText(true);
            }
        });
        clickableSpans.add(ss);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue));
        // indexOf finds the first match. For example, if the title were "Read the Privacy Policy"
        // and privacyStr were "Privacy Policy", the index is 9 and the span covers 9 to 23. With
        // no match (-1), the phrase stays plain and cannot be clicked.
        int privacyIndex = fullPrivacyStr.indexOf(privacyStr);
        if (privacyIndex != -1) {
            ssb.setSpan(ss, privacyIndex, privacyIndex + privacyStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(blueSpan, privacyIndex, privacyIndex + privacyStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        ClickableSpanWrapper ss2 = new ClickableSpanWrapper(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                startActivity(new Intent(getBaseContext(), WebViewActivity.class).putExtra("type", 0));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(PrivacyPolicyActivity.this, R.color.blue));
                ds.setUnderlineText(true);
            }
        });
        clickableSpans.add(ss2);
        int agreementIndex = fullPrivacyStr.indexOf(agreementStr);
        if (agreementIndex != -1) {
            ssb.setSpan(ss2, agreementIndex, agreementIndex + agreementStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The same blueSpan instance is set again here, and SpannableStringBuilder then moves
            // it to this range. The privacy phrase still draws blue through its ClickableSpan's
            // updateDrawState.
            ssb.setSpan(blueSpan, agreementIndex, agreementIndex + agreementStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // LinkMovementMethod lets the ClickableSpans receive taps, and the transparent highlight
        // color hides the box drawn on tap.
        titleView.setMovementMethod(LinkMovementMethod.getInstance());
        titleView.setHighlightColor(ContextCompat.getColor(context, R.color.colorTransparent));
        titleView.setText(ssb);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (ClickableSpanWrapper clickableSpan : clickableSpans) {
            clickableSpan.release();
        }
    }
}
