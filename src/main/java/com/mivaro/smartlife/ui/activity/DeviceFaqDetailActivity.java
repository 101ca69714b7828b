/*
 * Shows the FAQ list for one product, topped by a header with the product image or video, a manual
 * download entry and a search entry. initData reads the product from the intent and asks
 * HelpCenterViewModel for FAQs in the device language. When the user is logged out, it also
 * downloads an instructions.json manual whose image and video URLs decide whether the header shows
 * a picture or a video player. initView builds the header and adapter only if productInfo is
 * already set, so it relies on initData having run first. The FAQ observer then fills that
 * adapter, and the lifecycle overrides pause, resume and release the player.
 */
package com.mivaro.smartlife.ui.activity;

import android.content.Intent;
import android.dreame.module.base.mvvm.MVVMBaseActivity;
import android.dreame.module.bean.FaqBean;
import android.dreame.module.bean.ProductListContent;
import android.dreame.module.click.ViewClickUtils;
import android.dreame.module.image.ImageLoader;
import android.dreame.module.manager.DeviceTokenProvider;
import android.dreame.module.upgrade.ManualDownloader;
import android.dreame.module.util.DensityUtils;
import android.dreame.module.util.DisplayUtils;
import android.dreame.module.util.WindowUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mivaro.smartlife.R;
import com.mivaro.smartlife.util.AccountStateUtils;
import com.mivaro.smartlife.ui.adapter.DeviceFaqAdapter;
import com.mivaro.smartlife.viewmodel.HelpCenterViewModel;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class DeviceFaqDetailActivity extends MVVMBaseActivity<HelpCenterViewModel> {
    @BindView(R.id.titleView)
    CommonTitleView titleView;
    @BindView(R.id.elv_device)
    ExpandableListView elvDevice;
    /**
     * The header views, player and adapter exist only when a product was passed in; otherwise they
     * stay null, which the lifecycle methods check for.
     */
    private TextView headerTitle;
    private ImageView deviceImage;
    private FrameLayout imageContainer;
    private StandardGSYVideoPlayer videoPlayer;
    private OrientationUtils orientationUtils;
    private ProductListContent productInfo;
    private DeviceFaqAdapter faqAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_device_faq;
    }

    @Override
    public void initView() {
        // Without a product, nothing below is built and the list gets no header or adapter.
        if (productInfo != null) {
            titleView.setTitle(getString(R.string.UserManualPage_page_title, productInfo.getDisplayName()));

            View headerView = LayoutInflater.from(this).inflate(R.layout.layout_device_faq_header, null, false);
            headerTitle = headerView.findViewById(R.id.tv_device_faq_title);
            // The download entry opens the PDF preview with the product's display name and model.
            ViewClickUtils.setOnClickListener(headerView.findViewById(R.id.tv_download), 800, v -> {
                Intent intent = new Intent(this, FaqPdfPreviewActivity.class);
                intent.putExtra("key_title", productInfo.getDisplayName());
                intent.putExtra("key_model", productInfo.getModel());
                startActivity(intent);
            });
            deviceImage = headerView.findViewById(R.id.iv_device);
            imageContainer = headerView.findViewById(R.id.fl_image);
            videoPlayer = headerView.findViewById(R.id.gsy_vv);
            // OrientationUtils links screen rotation to the player; its listener is released in
            // onDestroy.
            orientationUtils = new OrientationUtils(this, videoPlayer);
            //设置旋转
            orientationUtils.setOnlyRotateLand(true);
            videoPlayer.setShowFullAnimation(true);
            // 返回键
            videoPlayer.getBackButton().setVisibility(View.GONE);
            // Fullscreen opens in a separate window; the callbacks below rotate the screen on
            // entry and return to portrait on exit.
            videoPlayer.getFullscreenButton().setOnClickListener(v -> {
                videoPlayer.startWindowFullscreen(this, true, true);
            });

            videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onEnterFullscreen(String url, Object... objects) {
                    orientationUtils.resolveByClick();
                }

                @Override
                public void onQuitFullscreen(String url, Object... objects) {
                    orientationUtils.backToProtVideo();
                }
            });
            // The header first shows the product's popup image with 3 dp rounded corners; the
            // manual download may replace or hide it later.
            ImageLoader.getInstance().loadRoundedImage(this,
                    productInfo.getPopup().getImageUrl(),
                    R.drawable.icon_robot_placeholder,
                    DensityUtils.dp2px(this, 3),
                    deviceImage);
            ViewClickUtils.setOnClickListener(headerView.findViewById(R.id.tv_search), 800, v -> {
                // Search opens with the FAQs already in the adapter, copied into an ArrayList
                // because the parcelable list extra requires one.
                Intent intent = new Intent(this, DeviceFaqDetailSearchActivity.class)
                        .putExtra("type", "device")
                        .putExtra("productIds", productInfo.getProductId());
                List<FaqBean.FaqsDTO> data = faqAdapter.getData();
                intent.putParcelableArrayListExtra("data", new ArrayList<>(data));
                startActivity(intent);
            });
            // Passing false makes the header non-selectable, and the null group indicator removes
            // the default expand arrow.
            elvDevice.addHeaderView(headerView, null, false);
            // The adapter starts with no data; the observer fills it once the FAQs arrive.
            faqAdapter = new DeviceFaqAdapter(this, null);
            elvDevice.setGroupIndicator(null);
            elvDevice.setAdapter(faqAdapter);
        }
    }

    @Override
    public void initListeners() {
        titleView.setOnButtonClickListener(new CommonTitleView.OnButtonClickListener() {
            @Override
            public void onButtonClick() {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initObservers() {
        viewModel.getFaqs().observe(this, faqBeanHttpResult -> {
            // Failed results are ignored, so whatever list is already shown stays.
            if (faqBeanHttpResult.isSuccess()) {
                List<FaqBean.FaqsDTO> data = faqBeanHttpResult.getData();
                faqAdapter.setData(data);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // getCurrentPlayer is used here and in onPause and onResume so that the player actually on
        // screen, including a fullscreen one, is released, paused or resumed.
        if (videoPlayer != null) {
            videoPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    protected void onPause() {
        if (videoPlayer != null) {
            videoPlayer.getCurrentPlayer().onVideoPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (videoPlayer != null) {
            videoPlayer.getCurrentPlayer().onVideoResume();
        }
        super.onResume();
    }

    @Override
    protected void initStatusBar() {
        WindowUtils.applyImmersive(getWindow().getDecorView());
        WindowUtils.setStatusBar(getWindow(), true, false, ContextCompat.getColor(this, R.color.common_color_white));
        // The placeholder view is set to the status bar's height, so the content below it starts
        // past the bar.
        View statusView = findViewById(R.id.view_status_bar);
        if (statusView != null) {
            ViewGroup.LayoutParams params = statusView.getLayoutParams();
            params.height = DisplayUtils.getStatusBarHeight(this);
            statusView.setLayoutParams(params);
        }
    }

    @Override
    public void initData() {
        // productInfo must be set here before initView uses it. A missing extra leaves it null and
        // skips both the FAQ load and the manual download.
        productInfo = (ProductListContent) getIntent().getSerializableExtra("key_product");
        if (productInfo != null) {
            viewModel.loadFaqs(DeviceTokenProvider.getLanguage(this), productInfo.getProductId());
            // Only logged-out users trigger the manual lookup; logged-in users see only the popup
            // image.
            if (!AccountStateUtils.isLoggedIn()) {
                ManualDownloader.getInstance(this)
                        .download(productInfo.getModel(), "instructions.json", new Callback() {
                            // A failed download is ignored, leaving the popup image in place.
                            @Override
                            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                            }

                            @Override
                            public void onResponse(@NonNull Call call, @NonNull Response response) {
                                // Non-success responses are ignored. The body is read once as a
                                // string and must be non-empty JSON.
                                if (response.isSuccessful()) {
                                    try {
                                        String content = response.body().string();
                                        if (!TextUtils.isEmpty(content)) {
                                            JSONObject jsonObject = new JSONObject(content);
                                            // Missing keys default to empty strings, which selects
                                            // the image branch below. For example, {"image": "x"}
                                            // loads x into the header image.
                                            final String imageUrl = jsonObject.optString("image", "");
                                            final String videoUrl = jsonObject.optString("video", "");
                                            // This callback runs on an OkHttp background thread,
                                            // so all view changes are posted to the UI thread.
                                            runOnUiThread(() -> {
                                                // With no video, the header image is reloaded from
                                                // the manual's image URL and its container is made
                                                // visible.
                                                if (TextUtils.isEmpty(videoUrl)) {
                                                    ImageLoader.getInstance()
                                                            .loadRoundedImage(DeviceFaqDetailActivity.this,
                                                                    imageUrl,
                                                                    R.drawable.icon_robot_placeholder,
                                                                    DensityUtils.dp2px(DeviceFaqDetailActivity.this, 3),
                                                                    deviceImage);
                                                    imageContainer.setVisibility(View.VISIBLE);
                                                } else {
                                                    // With a video, the image container is hidden, the
                                                    // player is set up with the URL, and a thumbnail
                                                    // view is attached.
                                                    imageContainer.setVisibility(View.GONE);
                                                    videoPlayer.setVisibility(View.VISIBLE);
                                                    videoPlayer.setUp(videoUrl, false, "");
                                                    ImageView image = new ImageView(DeviceFaqDetailActivity.this);
                                                    if (TextUtils.isEmpty(imageUrl)) {
                                                        // Without a manual image, the thumbnail comes from
                                                        // the video itself. Glide's frame option takes
                                                        // microseconds, so 1000000 picks the frame one
                                                        // second in.
                                                        Glide.with(DeviceFaqDetailActivity.this)
                                                                .setDefaultRequestOptions(
                                                                        new RequestOptions()
                                                                                .frame(1000000)
                                                                                .centerCrop()
                                                                )
                                                                .load(videoUrl)
                                                                .into(image);
                                                    } else {
                                                        Glide.with(DeviceFaqDetailActivity.this)
                                                                .setDefaultRequestOptions(
                                                                        new RequestOptions()
                                                                                .centerCrop()
                                                                )
                                                                .load(imageUrl)
                                                                .into(image);
                                                    }
                                                    videoPlayer.setThumbImageView(image);
                                                }
                                            });
                                        }
                                    } catch (Exception e) {
                                        // JSON or read errors are only logged, and the header
                                        // keeps whatever it already showed.
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
            }
        }
    }
}
