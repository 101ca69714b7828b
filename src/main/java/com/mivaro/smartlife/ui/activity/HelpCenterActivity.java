/*
 * Builds the help center screen: a list of at most two products, followed by a footer of support
 * contacts and links. initData requests products with the language and the user's tenant id. The
 * observer trims the returned list and hands it to HelpCenterProductAdapter, which initViews
 * creates together with the footer. Tapping a product opens DeviceFaqDetailActivity with that
 * product. Footer taps go through onClick to dial, send mail, open the website, feedback, more
 * devices or the app FAQ search. The China region changes which website is shown and opened, and
 * it hides the call row.
 */
package com.mivaro.smartlife.ui.activity;

import android.content.Intent;
import android.dreame.module.base.mvvm.MVVMBaseActivity;
import android.dreame.module.bean.ProductListContent;
import android.dreame.module.manager.AccountManager;
import android.dreame.module.manager.DeviceTokenProvider;
import android.dreame.module.util.DisplayUtils;
import android.dreame.module.click.ViewClickUtils;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mivaro.smartlife.R;
import com.mivaro.smartlife.util.AccountStateUtils;
import com.mivaro.smartlife.ui.adapter.HelpCenterProductAdapter;
import com.mivaro.smartlife.ui2.feedback.home.FeedbackHomeActivity;
import com.mivaro.smartlife.viewmodel.HelpCenterViewModel;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HelpCenterActivity extends MVVMBaseActivity<HelpCenterViewModel> {


    @BindView(R.id.titleView)
    CommonTitleView titleView;

    @BindView(R.id.rv_product)
    RecyclerView rvProduct;

    /**
     * The contact values are fixed here and used both for the footer text and for the dial, mail
     * and web intents.
     */
    private final String customerServicePhone = "400-555-0100";

    private final String chinaWebsite = "https://www.vendor-cn.example";

    private final String globalWebsite = "https://www.vendor.example";

    private final String afterSalesEmail = "aftersales@vendor.example";

    private HelpCenterProductAdapter productAdapter;

    /**
     * The same list is cleared, refilled and passed to the adapter on every result.
     */
    private List<ProductListContent> productList = new ArrayList<>();

    private TextView callView;
    private TextView deviceMoreView;
    private TextView mailView;
    private TextView webView;
    private TextView accountSecurityView;
    private TextView feedbackView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_center;
    }

    @Override
    protected void observeViewModel() {
        // The observer calls productAdapter, so the adapter created in initViews must exist before
        // the first result is delivered.
        viewModel.getProductPage().observe(this, result -> {
            if (result.isSuccess() && result.getData() != null) {
                List<ProductListContent> retrievedProductList =
                        result.getData().getContent();

                // Show at most the first two products
                if (!retrievedProductList.isEmpty() && retrievedProductList.size() <= 2) {
                    productList.clear();

                    productList.addAll(retrievedProductList);

                    productAdapter.setNewInstance(productList);
                } else {
                    // This branch is reached for an empty list or one with more than two items. An
                    // empty result leaves the adapter with no products, while five products, for
                    // example, show only the first two.
                    productList.clear();

                    if (retrievedProductList.size() > 2) {
                        productList.add(retrievedProductList.get(0));

                        productList.add(retrievedProductList.get(1));
                    }

                    productAdapter.setNewInstance(productList);
                }
            }
        });
    }

    @Override
    public void initViews() {
        // Inflated without a parent and added to the adapter as its footer, so the contact rows
        // scroll below the products.
        View footerView =
                View.inflate(this, R.layout.layout_footer_help_center, null);

        callView = footerView.findViewById(R.id.tv_call);

        deviceMoreView = footerView.findViewById(R.id.tv_device_more);

        accountSecurityView = footerView.findViewById(R.id.tv_account_security);

        View viewCall = footerView.findViewById(R.id.view_call);

        mailView = footerView.findViewById(R.id.tv_mail);

        webView = footerView.findViewById(R.id.tv_web);

        feedbackView = footerView.findViewById(R.id.tv_feedback);

        // All six footer rows route to this activity's onClick through ViewClickUtils with the
        // same 800L argument.
        ViewClickUtils.setOnClickListener(callView, 800L, this);

        ViewClickUtils.setOnClickListener(mailView, 800L, this);

        ViewClickUtils.setOnClickListener(webView, 800L, this);

        ViewClickUtils.setOnClickListener(deviceMoreView, 800L, this);

        ViewClickUtils.setOnClickListener(accountSecurityView, 800L, this);

        ViewClickUtils.setOnClickListener(feedbackView, 800L, this);

        callView.setText(
                getString(R.string.help_AfterSale_call, customerServicePhone));

        mailView.setText(getString(R.string.help_AfterSale_email, afterSalesEmail));

        // In the China region the call row and viewCall are hidden and the China website is shown;
        // elsewhere the global site is shown. onClick repeats the same region check when the
        // website is opened.
        if (AccountStateUtils.isChinaRegion()) {
            callView.setVisibility(View.GONE);

            viewCall.setVisibility(View.GONE);

            webView.setText(getString(R.string.help_AfterSale_website, chinaWebsite));
        } else {
            webView.setText(getString(R.string.help_AfterSale_website, globalWebsite));
        }

        productAdapter = new HelpCenterProductAdapter();

        productAdapter.addFooterView(footerView);

        productAdapter.setOnItemClickListener(
                (adapter, view, position) -> {
                    ProductListContent product = productAdapter.getItem(position);

                    if (product != null) {
                        Intent intent = new Intent(HelpCenterActivity.this, DeviceFaqDetailActivity.class);

                        // The product is passed whole under key_product, so ProductListContent
                        // must be a type an Intent extra can carry.
                        intent.putExtra("key_product", product);

                        startActivity(intent);
                    }
                });

        rvProduct.setHasFixedSize(true);

        // 15 dp converted to pixels is the total gap that SpaceDecoration splits between
        // neighbouring columns.
        rvProduct.addItemDecoration(new SpaceDecoration(DisplayUtils.dp2px(15)));

        rvProduct.setAdapter(productAdapter);
    }

    @Override
    public void initListeners() {
        titleView.setOnButtonClickListener(
                new CommonTitleView.OnButtonClickListener() {
                    @Override
                    public void onLeftClick() {
                        finish();
                    }
                });
    }

    @Override
    public void initData() {
        // token holds the language value from DeviceTokenProvider; the result is delivered through
        // getProductPage.
        String token = DeviceTokenProvider.getLanguage(this);

        // AccountManager.getUserInfo() must already return a user here, since its tenant id is
        // read directly.
        String tenantId = AccountManager.getUserInfo().getTenant_id();

        viewModel.loadProducts(
                token, 0, tenantId, null);
    }

    @Override
    public void onClick(View v) {
        // The ids come from the footer rows registered in initViews; any other id falls to default
        // and does nothing.
        switch (v.getId()) {
            case R.id.tv_call:
                dialCustomerService();
                break;
            case R.id.tv_device_more:
                startActivity(new Intent(this, HelpCenterDeviceMoreActivity.class));
                break;
            case R.id.tv_mail:
                sendEmail();
                break;
            case R.id.tv_feedback:
                startActivity(new Intent(this, FeedbackHomeActivity.class));
                break;
            case R.id.tv_account_security:
                startActivity(
                        new Intent(this, DeviceFaqDetailSearchActivity.class)
                                .putExtra("type", "app"));
                break;
            case R.id.tv_web:
                startActivity(
                        new Intent(this, WebViewActivity.class)
                                .putExtra("type", 2)
                                .putExtra(
                                        "data",
                                        AccountStateUtils.isChinaRegion() ? chinaWebsite : globalWebsite));
                break;
            default:
                break;
        }
    }

    private void dialCustomerService() {
        // ACTION_DIAL only fills the dialer with the number and leaves the call to the user, so no
        // call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);

        Uri data = Uri.parse("tel:" + customerServicePhone);

        intent.setData(data);

        startActivity(intent);
    }

    private void sendEmail() {

        Intent mailIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + afterSalesEmail));

        Intent intent = Intent.createChooser(mailIntent, getString(R.string.title_chooose_email));

        // The check uses the plain mailto intent rather than the chooser, so it tells whether any
        // app can handle mail. Text selection is turned off again once a client exists.
        if (mailIntent.resolveActivity(getPackageManager()) != null) {
            mailView.setTextIsSelectable(false);

            startActivity(intent);
        } else {
            // No mail client: let the user copy the address instead
            mailView.setTextIsSelectable(true);

            ToastUtils.show(getString(R.string.Help_CustomerCare_NoEmailClient_Toast));
        }
    }

    /**
     * Adds horizontal offsets to grid items: an even span index gets half the spacing on its
     * right, and an odd one half on its left. With a spacing of 30 px, the left column gets 15 on
     * its right and the right column 15 on its left, leaving a 30 px gap between them and none at
     * the outer edges.
     */
    public static class SpaceDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public SpaceDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // super leaves outRect at zero, so any view not handled below gets no offset.
            super.getItemOffsets(outRect, view, parent, state);

            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

            RecyclerView.Adapter adapter = parent.getAdapter();

            // Offsets apply only with a BaseQuickAdapter, whose footer position is needed, and a
            // GridLayoutManager, whose LayoutParams carry the span index.
            if (adapter instanceof BaseQuickAdapter && layoutManager instanceof GridLayoutManager) {

                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();

                int currentPosition = layoutParams.getViewLayoutPosition();

                // Split the gap between the two columns; the footer gets none
                if (currentPosition < ((BaseQuickAdapter<?, ?>) adapter).getFooterViewPosition()) {
                    if (layoutParams.getSpanIndex() % 2 == 0) {
                        outRect.right = spacing / 2;
                    } else {
                        outRect.left = spacing / 2;
                    }
                }
            }
        }
    }
}
