/*
 * Shows an about screen with the app version, entries for the privacy and user-terms web pages,
 * and a hidden build-information dialog. initView fills the version row and wires the rows.
 * Privacy and terms clicks go through onClick, which opens WebViewActivity with a type extra. Taps
 * on the version row go to onVersionTapped, which keeps a tap count and a window start in two
 * fields. Once enough taps land inside that window, it shows the dialog built by showAboutDialog
 * and sends a report.
 */
package com.mivaro.smartlife.ui.activity;

import android.content.Intent;
import android.dreame.module.base.BaseActivity;
import android.dreame.module.click.ViewClickUtils;
import android.dreame.module.upgrade.SdkInfoHelper;
import android.dreame.module.util.report.ReportUtils;
import android.os.SystemClock;
import android.view.View;

import butterknife.BindView;

import com.mivaro.module.res.BottomConfirmDialog;
import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.mivaro.smartlife.widget.MineItemView;
import com.hjq.toast.ToastUtils;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.titleView)
    CommonTitleView titleView;
    @BindView(R.id.ll_version)
    MineItemView llVersion;
    @BindView(R.id.ll_privacy)
    MineItemView llPrivacy;
    @BindView(R.id.ll_user_terms)
    MineItemView llUserTerms;
    @BindView(R.id.ll_user_experience)
    MineItemView llUserExperience;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initObservers() {
    }

    /**
     * Taps counted in the current window; reset to zero once the dialog has been shown.
     */
    private long tapCount = 0L;
    /**
     * elapsedRealtime of the first tap in the current window; zero lets the next tap open a new
     * window as long as the clock is past five seconds.
     */
    private long firstTapTime = 0L;
    private void showAboutDialog() {
        String build_type = "release";
        String flavor = "cn";
        String sdk_dependency = "132";
        String sdk_version = SdkInfoHelper.getInstance(this).getVersion();
        String sdk_version_real = SdkInfoHelper.getInstance(this).getRealVersion();
        String version_code = "13010410";
        String version_name = "1.4.10";
        String base_url = "https://cn.iot.example:13267";
        // The message has one line per field and mixes fixed build values with the two SDK
        // versions read from SdkInfoHelper.
        String msg = "包类型：" + build_type +
                "\n分包类型：" + flavor +
                "\nSDK版本依赖：" + sdk_dependency +
                "\nSDK版本：" + sdk_version +
                "\nSDK版本Real：" + sdk_version_real +
                "\nAPP VERSION_CODE：" + version_code +
                "\nAPP VERSION_NAME：" + version_name +
                "\nAPP API_BASE_URL：" + base_url + "\n";
        BottomConfirmDialog dialog = new BottomConfirmDialog(this);
        // Both the confirm and cancel buttons only dismiss the dialog.
        dialog.showConfirm(
                msg,
                getString(R.string.dialog_determine),
                getString(R.string.cancel),
                dialog1 -> {
                    dialog1.dismiss();
                    return null;
                },
                dialog1 -> {
                    dialog1.dismiss();
                    return null;
                });
    }

    // Shows the build info dialog after repeated taps within five seconds
    private void onVersionTapped() {
        // elapsedRealtime is used instead of wall-clock time, so changing the device clock cannot
        // stretch or shorten the window.
        long now = SystemClock.elapsedRealtime();

        if (now - firstTapTime < 5000) {
            // Example: the first tap sets the count to one and taps two to ten raise it to ten.
            // The eleventh tap within five seconds of the first then shows the dialog. A tap after
            // the window has passed restarts counting at one.
            if (tapCount >= 10) {
                // Both fields are cleared so that the next tap opens a fresh window.
                tapCount = 0;
                firstTapTime = 0;
                showAboutDialog();
                ReportUtils.report(AboutActivity.this, "ABOUT", "", "", "", (code, message) -> ToastUtils.show(message));
            } else {
                tapCount++;
            }
        } else {
            tapCount = 1;
            firstTapTime = now;
        }
    }

    @Override
    public void initView() {
        llVersion.setContent("1.4.10");

        ViewClickUtils.setOnClickListener(llPrivacy, 800, this);
        ViewClickUtils.setOnClickListener(llUserTerms, 800, this);
        ViewClickUtils.setOnClickListener(llUserExperience, 800, this);

        titleView.setOnButtonClickListener(new CommonTitleView.OnButtonClickListener() {
            @Override
            public void onButtonClick() {
                finish();
            }
        });
        // Version-row taps skip onClick and go straight to the tap counter.
        llVersion.setClickListener(() -> {
            onVersionTapped();
            return null;
        });
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // The two handled rows differ only in the type extra: 1 for privacy and 0 for user terms.
        switch (v.getId()){
            case R.id.ll_privacy:
                startActivity(new Intent(getBaseContext(), WebViewActivity.class).putExtra("type", 1));
                break;
            case R.id.ll_user_terms:
                startActivity(new Intent(getBaseContext(), WebViewActivity.class).putExtra("type",0));
                break;
        }
    }
}
