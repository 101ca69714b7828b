/*
 * Connects the activity_ble_connect_fail_solution layout to typed final fields, so callers reach
 * its views without their own id lookups. Each inflate builds the view tree and hands its root to
 * bind, and bind can also be called directly on a tree inflated elsewhere. Bind resolves all four
 * required children by id and wraps the two included layouts in their own binding classes before
 * building the instance, so a returned binding has every field set.
 */
package com.mivaro.smartlife.connect.databinding;

import android.dreame.module.view.CommonTitleView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.smartlife.connect.R;

public final class ActivityBleConnectFailSolutionBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root to LinearLayout, so a root of another type fails
     * there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LayoutBleBindFailSolutionBinding layoutBind;

    @NonNull
    public final LayoutBleConnectFailSolutionBinding layoutConnect;

    @NonNull
    public final CommonTitleView titleView;

    @NonNull
    public final TextView tvFeedback;

    private ActivityBleConnectFailSolutionBinding(@NonNull LinearLayout rootView,
            @NonNull LayoutBleBindFailSolutionBinding layoutBind,
            @NonNull LayoutBleConnectFailSolutionBinding layoutConnect,
            @NonNull CommonTitleView titleView, @NonNull TextView tvFeedback) {
        this.rootView = rootView;
        this.layoutBind = layoutBind;
        this.layoutConnect = layoutConnect;
        this.titleView = titleView;
        this.tvFeedback = tvFeedback;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBleConnectFailSolutionBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBleConnectFailSolutionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lets the inflater give the root layout params; attachToRoot stays false
        // and any attach is done by hand below.
        View root = inflater.inflate(R.layout.activity_ble_connect_fail_solution, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException when attachToParent is true but parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBleConnectFailSolutionBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which is reported below.
        int id;
        // Lookups stop at the first miss, so only one id is reported: if layout_bind is found but
        // layout_connect is not, id holds R.id.layout_connect when the block is left.
        missingId: {
            id = R.id.layout_bind;
            View layoutBind = ViewBindings.findChildViewById(rootView, id);
            if (layoutBind == null) {
                break missingId;
            }
            // The included subtree is handed to its own bind before the next lookup.
            LayoutBleBindFailSolutionBinding binding_layoutBind = LayoutBleBindFailSolutionBinding.bind(layoutBind);

            id = R.id.layout_connect;
            View layoutConnect = ViewBindings.findChildViewById(rootView, id);
            if (layoutConnect == null) {
                break missingId;
            }
            LayoutBleConnectFailSolutionBinding binding_layoutConnect = LayoutBleConnectFailSolutionBinding.bind(layoutConnect);

            id = R.id.titleView;
            CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.tv_feedback;
            TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedback == null) {
                break missingId;
            }

            return new ActivityBleConnectFailSolutionBinding((LinearLayout) rootView, binding_layoutBind,
                    binding_layoutConnect, titleView, tvFeedback);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
