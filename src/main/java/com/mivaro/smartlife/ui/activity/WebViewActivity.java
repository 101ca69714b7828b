/*
 * Shows a web page whose title and content depend on the integer extra "type". initParams wires
 * the views and WebView clients, and initData then sets a fixed title or loads an address. For
 * type 2 only, onReceivedTitle later swaps in the page's own title. Back steps through the
 * WebView's history before it leaves the screen.
 */
package com.mivaro.smartlife.ui.activity;

import android.dreame.module.base.BaseActivity;
import android.dreame.module.view.CommonTitleView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.mivaro.smartlife.R;

/**
 * The in-app web page. Extra "type": 0 user agreement, 1 privacy policy, 2 the address in extra
 * "data", 3 video policy. Only type 2 carries its address; the other pages' addresses are not in
 * the tree, so they show their title over an empty page.
 */
public class WebViewActivity extends BaseActivity {

    protected CommonTitleView titleView;
    protected WebView webView;
    protected ProgressBar progressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    /** The views are set up here, before initData loads the page. */
    @Override
    public void initParams() {
        titleView = findViewById(R.id.titleView);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.pb_load);
        titleView.setOnButtonClickListener(new CommonTitleView.SimpleButtonClickListener() {
            @Override
            public void onLeftIconClick() {
                finish();
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar follows load progress from 0 to 100 and hides at 100: shown at 40, gone
                // at 100.
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Only the address-driven type 2 takes the page's title. The fixed types keep the
                // string set in initData, and an empty page title leaves the current one.
                if (getIntent().getIntExtra("type", -1) == 2 && !TextUtils.isEmpty(title)) {
                    titleView.setTitle(title);
                }
            }
        });
    }

    @Override
    public void initData() {
        // A missing "type" reads as -1 and falls to default, so no title is set and nothing loads.
        switch (getIntent().getIntExtra("type", -1)) {
            case 0:
                titleView.setTitle(getString(R.string.user_agreement2));
                break;
            case 1:
                titleView.setTitle(getString(R.string.user_privacy2));
                break;
            case 3:
                titleView.setTitle(getString(R.string.video_policy_title));
                break;
            case 2:
                String url = getIntent().getStringExtra("data");
                // An empty or missing "data" leaves the WebView blank.
                if (!TextUtils.isEmpty(url)) {
                    webView.loadUrl(url);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages visited inside the WebView, and closes the activity only
        // when there is no history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
