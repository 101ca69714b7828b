/*
 * Builds a LinearLayout holding a fixed number of PPSGLSurfaceView children, created once at
 * construction and resized on request. Construction sets surfaceCount, then init creates each
 * child, gives it a generated id and adds it to both the layout and surfaceViewList, so list index
 * matches child order. layoutSurfaceViews rewrites every child's params to a 16:9 size, either
 * stacked at full width or side by side at half width.
 */
package com.dormelin.ppsplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * PPS多路视频流播放视图
 * */
public class PPSMultipleSurfaceView extends LinearLayout {
    /**
     * Starts at 1, so the XML constructors build one child; the count constructor overwrites it
     * before init runs.
     */
    private int surfaceCount = 1;
    private List<PPSGLSurfaceView> surfaceViewList = new ArrayList<>();

    public PPSMultipleSurfaceView(@NonNull Context context, @IntRange(from = 1) int count) {
        super(context);
        defaultParams();
        // A count of zero or less throws IllegalArgumentException before any child is created.
        if (count <= 0) throw new IllegalArgumentException("[count <= 0] error!");
        surfaceCount = count;
        init();
    }

    public PPSMultipleSurfaceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PPSMultipleSurfaceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PPSMultipleSurfaceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void defaultParams() {
        surfaceCount = 0;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
   }

    private void init() {
        attachAndCreateSurfaceViews();
        isInEditMode();
    }

    /**
     * Each child added here gets LinearLayout params from addView, which layoutSurfaceViews later
     * casts and edits in place.
     */
    private void attachAndCreateSurfaceViews() {
        if (surfaceCount > 0) {
            for (int i = 0 ; i < surfaceCount; i++) {
                PPSGLSurfaceView surfaceView = newSurfaceView();
                surfaceViewList.add(surfaceView);
                this.addView(surfaceView);
            }
        }
    }

    private PPSGLSurfaceView newSurfaceView() {
        PPSGLSurfaceView gley = new PPSGLSurfaceView(getContext(), 0, 0);
        gley.setId(View.generateViewId());
        return gley;
    }

    /**
     * Both loops index surfaceViewList up to surfaceCount, which equals the list size built at
     * construction.
     */
    public void layoutSurfaceViews (boolean isFullScreen, int screenWidth) {
        if (isFullScreen) {
            // 全屏
            for (int i = 0; i < surfaceCount; i++) {
                // 按照16:9的比例布置子View（单路）
                PPSGLSurfaceView child = surfaceViewList.get(i);
                LinearLayout.LayoutParams params1 = (LayoutParams) child.getLayoutParams();
                params1.width = LayoutParams.MATCH_PARENT;
                // Multiplying before dividing limits truncation: a screenWidth of 1080 gives 9720
                // / 16 = 607.
                params1.height = 9 * screenWidth / 16;
                setOrientation(VERTICAL);
                // requestLayout makes the edited params take effect on the next layout pass.
                child.requestLayout();
            }
        } else {
            // 非全屏
            for (int i = 0; i < surfaceCount; i++) {
                // 按照16：9的比例布置两路并排子View
                PPSGLSurfaceView child = surfaceViewList.get(i);
                LinearLayout.LayoutParams params1 = (LayoutParams) child.getLayoutParams();
                // With screenWidth 1080 each child is 540 wide and 9720 / 32 = 303 high, still
                // about 16:9 after integer truncation.
                params1.width = screenWidth / 2;
                params1.height = 9 * screenWidth / 32;
                setOrientation(HORIZONTAL);
                child.requestLayout();
            }
        }
    }
}
