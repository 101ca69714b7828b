/*
 * Binds the six views of the activity_router_connect_tips layout under a ConstraintLayout root: a
 * title, two images, two text views for content and tips, and a confirm text view. inflate builds
 * the layout and passes its root to bind. bind resolves each id in turn and builds the object only
 * when all six exist; otherwise it throws, naming the first id it could not find.
 */
package com.mivaro.smartlife.connect.databinding;

import android.dreame.module.view.CommonTitleView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.smartlife.connect.R;

/**
 * 配网提示页面
 */
public final class ActivityRouterConnectTipsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivDeviceIcon;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final CommonTitleView titleView;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTips;

    /**
     * Private, so instances come only from bind, after every view has been checked.
     */
    private ActivityRouterConnectTipsBinding(@NonNull ConstraintLayout rootView,
                                             @NonNull ImageView ivDeviceIcon, @NonNull ImageView ivIcon,
                                             @NonNull CommonTitleView titleView, @NonNull TextView tvConfirm,
                                             @NonNull TextView tvContent, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.ivDeviceIcon = ivDeviceIcon;
        this.ivIcon = ivIcon;
        this.titleView = titleView;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRouterConnectTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, then calls parent.addView only when attachToParent is true; that
     * path needs a non-null parent. Attaching afterwards keeps the returned root the layout's own
     * view rather than the parent.
     */
    @NonNull
    public static ActivityRouterConnectTipsBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_router_connect_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRouterConnectTipsBinding bind(@NonNull View rootView) {
        int id;
        // Each step records id before its lookup, and a null result leaves the block early with id
        // still pointing at that view. Example: if tv_content is missing, ivDeviceIcon, ivIcon,
        // titleView and tvConfirm are found first, then id equals R.id.tv_content and tv_tips is
        // never looked up.
        missingId: {
            id = R.id.iv_device_icon;
            ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceIcon == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.titleView;
            CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            // Reached only after all six lookups succeeded. The root must be a ConstraintLayout
            // for this cast to work.
            return new ActivityRouterConnectTipsBinding((ConstraintLayout) rootView, ivDeviceIcon,
                    ivIcon, titleView, tvConfirm, tvContent, tvTips);
        }
        // The resource name makes the failure message readable instead of showing a bare integer
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
