/*
 * Shows one assistant's help page in a WebView, with an open-app link below it. initView resolves
 * the launch intent once from the "package" extra through the package manager. Whether that intent
 * exists decides if the link shows, and the click listener reuses the same intent.
 */
package com.mivaro.smartlife.ui.activity;

import android.content.Intent;
import android.dreame.module.base.BaseActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;

/**
 * One assistant's voice help: the page at extra "url" under extra "title" (where no address is
 * handed, the title over an empty page, as WebViewActivity does), and "open the app", shown when the
 * assistant's app (extra "package") is installed.
 */
public class VoiceHelpWebActivity extends BaseActivity {
    @BindView(R.id.titleView)
    CommonTitleView titleView;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_open_app)
    TextView tvOpenApp;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_voice_help_web;
    }

    @Override
    public void initView() {
        // Each bound view is null-checked, so a layout without one of them skips that part instead
        // of crashing.
        if (titleView != null) {
            titleView.setTitle(getIntent().getStringExtra("title"));
            titleView.setOnButtonClickListener(new CommonTitleView.SimpleButtonClickListener() {
                @Override
                public void onButtonClick() {
                    finish();
                }
            });
        }
        String url = getIntent().getStringExtra("url");
        if (webView != null) {
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to a browser app.
            webView.setWebViewClient(new WebViewClient());
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            }
        }
        String pkg = getIntent().getStringExtra("package");
        // An empty or missing package skips the lookup. getLaunchIntentForPackage returns null
        // when the app is not installed or has no launcher entry, and either case hides the link.
        Intent launch = TextUtils.isEmpty(pkg) ? null : getPackageManager().getLaunchIntentForPackage(pkg);
        if (tvOpenApp != null) {
            tvOpenApp.setText(R.string.voice_help_open_app);
            tvOpenApp.setVisibility(launch != null ? View.VISIBLE : View.GONE);
            // Only reachable while the link is visible, which is when launch is non-null.
            tvOpenApp.setOnClickListener(v -> startActivity(launch));
        }
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Destroyed before the activity goes, so the WebView's resources are released with the
            // screen.
            webView.destroy();
        }
        super.onDestroy();
    }
}
