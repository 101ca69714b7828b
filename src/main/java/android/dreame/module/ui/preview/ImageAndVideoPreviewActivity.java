/*
 * Shows a full-screen pager that previews image or video URLs passed through the intent, opening
 * at a chosen index. start or startAtPosition put the list and index into the intent, initData
 * reads them, and initAdapter builds the pager and the title. Each page is a fragment chosen from
 * the URL's MIME type. The title shows the one-based page number over the count and updates on
 * every page change.
 */
package android.dreame.module.ui.preview;

import android.app.Activity;
import android.content.Intent;
import android.dreame.module.R;
import android.dreame.module.base.BaseActivity;
import android.dreame.module.util.UrlUtils;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

public class ImageAndVideoPreviewActivity extends BaseActivity {
    private ViewPager2 viewPager;
    private ImageView backButton;
    private TextView titleView;
    private List<String> urlList;
    private int position = 0;
    private final int viewTypeImage = 0;
    private final int viewTypeVideo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        super.onCreate(savedInstanceState);

    }

    public static void start(Activity activity, ArrayList<String> images) {
        // Opens at the first item.
        startAtPosition(activity, images, 0);
    }

    public static void startAtPosition(Activity activity, ArrayList<String> images, int position) {
        Intent intent = new Intent(activity, ImageAndVideoPreviewActivity.class);
        intent.putExtra("urlList", images);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        urlList = getIntent().getStringArrayListExtra("urlList");
        // A missing index defaults to 0, the first page.
        position = getIntent().getIntExtra("position", 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_video_preview;
    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void initAdapter() {
        viewPager = findViewById(R.id.vp);
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        backButton.setOnClickListener(it -> {
            finish();
        });
        PreviewPagerAdapter pagerAdapter = new PreviewPagerAdapter(this, urlList);
        viewPager.setAdapter(pagerAdapter);
        // Index 0 is already the pager's starting page, so only later indexes jump; smooth
        // scrolling is off, so the pager lands there without animating.
        if (position > 0) {
            viewPager.setCurrentItem(position, false);
        }
        // Addition runs left to right, so the numbers add before the string is joined; for
        // example, index 2 of 5 URLs shows 3/5.
        titleView.setText(position + 1 + "/" + urlList.size());
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The callback's own position shadows the field, so the field keeps the start
                // index while the title follows the selected page.
                titleView.setText(position + 1 + "/" + urlList.size());
            }
        });
    }


    @Override
    protected void onReleaseData() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Creates a new fragment for each page; FragmentStateAdapter keeps or recreates them as the
     * user swipes.
     */
    private class PreviewPagerAdapter extends FragmentStateAdapter {

        private List<String> urls;

        public PreviewPagerAdapter(@NonNull FragmentActivity fragmentActivity, List<String> list) {
            super(fragmentActivity);
            urls = list;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // The page kind comes from getItemViewType, so both methods share one rule for telling
            // images from videos.
            int viewType = getItemViewType(position);
            if (viewType == viewTypeVideo) {
                return VideoPreviewFragment.newInstance(urls.get(position));
            } else {
                return ImagePreviewFragment.newInstance(urls.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return urls.size();
        }

        @Override
        public int getItemViewType(int position) {
            String mime = UrlUtils.getMimeType(urls.get(position));
            // Any MIME type containing "video", in any letter case, gives a video page and
            // everything else an image page; for example, video/mp4 against image/png.
            return mime.toLowerCase().contains("video") ? viewTypeVideo : viewTypeImage;
        }
    }
}
