/*
 * Binds the activity_step_fail_info layout under a ConstraintLayout root: a title, a retry text
 * view, a fail-reason text view and a RecyclerView. Instances come from inflate or bind. bind
 * finds the four views in order and throws on the first one that is missing, so a returned object
 * always has all four set.
 */
package com.mivaro.smartlife.connect.databinding;

import android.dreame.module.view.CommonTitleView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.smartlife.connect.R;

/**
 * 配网失败详细步骤显示页面
 */
public final class ActivityStepFailInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as TextView, so the layout may use a TextView or any subclass of it, such as Button.
     */
    @NonNull
    public final TextView btnRetry;

    /**
     * This class sets no adapter or layout manager on it; that is left to the code that uses the
     * binding.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CommonTitleView titleView;

    @NonNull
    public final TextView tvFailReason;

    private ActivityStepFailInfoBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull TextView btnRetry, @NonNull RecyclerView recyclerView,
                                        @NonNull CommonTitleView titleView, @NonNull TextView tvFailReason) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.tvFailReason = tvFailReason;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStepFailInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates unattached and attaches afterwards only on request, which needs a non-null
     * parent. Attaching this way keeps the returned view the layout's own root.
     */
    @NonNull
    public static ActivityStepFailInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_step_fail_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStepFailInfoBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress. Example: a layout lacking tv_fail_reason passes the
        // first three lookups and leaves this block with id equal to R.id.tv_fail_reason, so the
        // message names that view.
        missingId: {
            id = R.id.btn_retry;
            TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.titleView;
            CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.tv_fail_reason;
            TextView tvFailReason = ViewBindings.findChildViewById(rootView, id);
            if (tvFailReason == null) {
                break missingId;
            }

            // The cast to ConstraintLayout throws ClassCastException for any other root type.
            return new ActivityStepFailInfoBinding((ConstraintLayout) rootView, btnRetry,
                    recyclerView, titleView, tvFailReason);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning a binding with a null field, so the @NonNull fields stay
        // accurate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
