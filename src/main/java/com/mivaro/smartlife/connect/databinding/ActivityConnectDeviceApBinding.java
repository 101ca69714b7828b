/*
 * Connects the activity_connect_device_ap layout to typed fields for its title view and its
 * included layout_manual section. Inflating passes the root to bind, which requires both children
 * and wraps the included section in LayoutConnectManualBinding, so callers reach that section's
 * views through layoutManual.
 */
package com.mivaro.smartlife.connect.databinding;

import android.dreame.module.view.CommonTitleView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.smartlife.connect.R;

public final class ActivityConnectDeviceApBinding implements ViewBinding {
    /**
     * Bind casts the root to ConstraintLayout; any other root class throws a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LayoutConnectManualBinding layoutManual;

    @NonNull
    public final CommonTitleView titleView;

    private ActivityConnectDeviceApBinding(@NonNull ConstraintLayout rootView,
            @NonNull LayoutConnectManualBinding layoutManual,
            @NonNull CommonTitleView titleView) {
        this.rootView = rootView;
        this.layoutManual = layoutManual;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityConnectDeviceApBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConnectDeviceApBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_connect_device_ap, parent, false);
        // A true flag with a null parent throws a NullPointerException here; the inflater itself
        // never attaches, since attachToRoot is false above.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityConnectDeviceApBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which is reported below.
        int id;
        // Lookups run layout_manual then titleView and stop at the first miss; if layout_manual is
        // absent, titleView is never looked up and the message names layout_manual.
        missingId: {
            id = R.id.layout_manual;
            View layoutManual = ViewBindings.findChildViewById(rootView, id);
            if (layoutManual == null) {
                break missingId;
            }
            // The subtree is bound by its own class before titleView is checked.
            LayoutConnectManualBinding binding_layoutManual = LayoutConnectManualBinding.bind(layoutManual);

            id = R.id.titleView;
            CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            return new ActivityConnectDeviceApBinding((ConstraintLayout) rootView, binding_layoutManual,
                    titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
