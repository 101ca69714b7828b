/*
 * Builds a ConstraintLayout holding surfaceCount PPSGLSurfaceView children, each tagged with its
 * index as stream tag, and chains them edge to edge so they split the space equally.
 * VIEW_MODE_STANDARD places them side by side at full height, and VIEW_MODE_STANDARD_1 stacks them
 * at full width. The count constructor runs defaultParams before storing the count, so views made
 * in code always stack vertically, while the XML constructors keep the field defaults of one view
 * in VIEW_MODE_STANDARD. Children are created and added first and only then constrained, because
 * the constraints read each neighbour's id and the layout params that adding assigned.
 */
package com.dormelin.ppsplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import java.util.ArrayList;
import java.util.List;

public class PPSMultiSurfaceView extends ConstraintLayout {

    public static final int VIEW_MODE_STANDARD = 0;
    public static final int VIEW_MODE_STANDARD_1 = 1;

    private int surfaceCount = 1;

    private List<PPSGLSurfaceView> surfaceViewList = new ArrayList<>();

    private int viewMode = VIEW_MODE_STANDARD;

    public PPSMultiSurfaceView(@NonNull Context context, @IntRange(from = 1) int surfaceCount) {
        super(context);
        // Resets surfaceCount to 0 and picks vertical stacking before the argument is checked and
        // stored.
        defaultParams();
        if (surfaceCount <= 0) {
            throw new IllegalArgumentException("[count <= 0] error!");
        }
        this.surfaceCount = surfaceCount;
        init();
    }

    public PPSMultiSurfaceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PPSMultiSurfaceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public PPSMultiSurfaceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

    }

    private void attachAndCreateSurfaceViews() {
        // Each view gets its index as stream tag, so tags run from 0 to surfaceCount-1 in layout
        // order.
        if (surfaceCount > 0) {
            for (int i = 0; i < surfaceCount; i++) {
                PPSGLSurfaceView glSurfaceView = newSurfaceView();
                glSurfaceView.setStreamTag(i);
                surfaceViewList.add(glSurfaceView);
                addView(glSurfaceView);
            }
        }
    }

    private void defaultParams() {
        surfaceCount = 0;
        viewMode = VIEW_MODE_STANDARD_1;
    }

    private void init() {

        attachAndCreateSurfaceViews();

        layoutSurfaceViews();

        isInEditMode();
    }

    private void layoutSurfaceViews() {
        if (viewMode == VIEW_MODE_STANDARD || viewMode == VIEW_MODE_STANDARD_1) {
            int last = surfaceCount - 1;
            for (int i = 0; i < surfaceCount; i++) {
                PPSGLSurfaceView glSurfaceView = surfaceViewList.get(i);
                // The cast relies on the params that addView gave each child in
                // attachAndCreateSurfaceViews.
                LayoutParams layoutParams = (LayoutParams) glSurfaceView.getLayoutParams();
                // A width of 0 (match constraint) in the horizontal mode, and a height of 0 in the
                // vertical one, let the chain rather than the view set that size.
                if (viewMode == VIEW_MODE_STANDARD) {
                    layoutParams.width = 0;
                    layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
                } else {
                    layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.height = 0;
                }
                // E.g. three views side by side: view 0 starts at the parent and ends at view 1,
                // view 1 sits between views 0 and 2, and view 2 ends at the parent, forming one
                // chain.
                if (i == 0) {
                    if (i == last) {
                        // single

                        if (viewMode == VIEW_MODE_STANDARD) {
                            layoutParams.startToStart = ConstraintSet.PARENT_ID;
                            layoutParams.endToEnd = ConstraintSet.PARENT_ID;
                        } else {
                            layoutParams.topToTop = ConstraintSet.PARENT_ID;
                            layoutParams.bottomToBottom = ConstraintSet.PARENT_ID;
                        }
                    } else {
                        // first, has next
                        int nextId = surfaceViewList.get(i + 1).getId();

                        if (viewMode == VIEW_MODE_STANDARD) {
                            layoutParams.startToStart = ConstraintSet.PARENT_ID;
                            layoutParams.endToStart = nextId;
                        } else {
                            layoutParams.topToTop = ConstraintSet.PARENT_ID;
                            layoutParams.bottomToTop = nextId;
                        }
                    }
                } else {
                    if (i == last) {
                        // last, has prev
                        int prev = surfaceViewList.get(i - 1).getId();

                        if (viewMode == VIEW_MODE_STANDARD) {
                            layoutParams.startToEnd = prev;
                            layoutParams.endToEnd = ConstraintSet.PARENT_ID;
                        } else {
                            layoutParams.topToBottom = prev;
                            layoutParams.bottomToBottom = ConstraintSet.PARENT_ID;
                        }
                    } else {
                        // A middle view is constrained to both neighbours.
                        int prev = surfaceViewList.get(i - 1).getId();
                        int next = surfaceViewList.get(i + 1).getId();

                        if (viewMode == VIEW_MODE_STANDARD) {
                            layoutParams.startToEnd = prev;
                            layoutParams.endToStart = next;
                        } else {
                            layoutParams.topToBottom = prev;
                            layoutParams.bottomToTop = next;
                        }
                    }
                }

                // Changing fields of the layout params does not trigger a layout by itself, so a
                // new pass is requested.
                glSurfaceView.requestLayout();
            }
        }
    }

    private PPSGLSurfaceView newSurfaceView() {
        PPSGLSurfaceView glSurfaceView = new PPSGLSurfaceView(getContext(), 0, 0);
        // A generated id is needed because the constraints refer to siblings by id.
        glSurfaceView.setId(View.generateViewId());
        return glSurfaceView;
    }

}
