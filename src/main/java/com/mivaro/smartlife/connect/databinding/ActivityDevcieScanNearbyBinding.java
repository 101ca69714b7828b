/*
 * Connects the activity_devcie_scan_nearby layout to typed final fields for a frame layout, a
 * title view and three included scan sections. Both inflate overloads hand the new root to bind,
 * which requires every child, wraps each included section in its own binding class, and builds the
 * instance only after all are found. All three scan sections are bound together, so each field is
 * set on any returned binding.
 */
package com.mivaro.smartlife.connect.databinding;

import android.dreame.module.view.CommonTitleView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.smartlife.connect.R;

public final class ActivityDevcieScanNearbyBinding implements ViewBinding {
    /**
     * Bind casts the root to ConstraintLayout; a root of another class throws a ClassCastException
     * there.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flRoot;

    /**
     * Binding objects, not views, for the three included sections; reach their children through
     * these fields.
     */
    @NonNull
    public final LayoutDeviceScanNearbyBinding layoutScan;

    @NonNull
    public final LayoutDeviceScanNearbyMultiBinding layoutScanMulti;

    @NonNull
    public final LayoutDeviceScanNearbyOneBinding layoutScanOne;

    @NonNull
    public final CommonTitleView titleView;

    private ActivityDevcieScanNearbyBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flRoot, @NonNull LayoutDeviceScanNearbyBinding layoutScan,
            @NonNull LayoutDeviceScanNearbyMultiBinding layoutScanMulti,
            @NonNull LayoutDeviceScanNearbyOneBinding layoutScanOne,
            @NonNull CommonTitleView titleView) {
        this.rootView = rootView;
        this.flRoot = flRoot;
        this.layoutScan = layoutScan;
        this.layoutScanMulti = layoutScanMulti;
        this.layoutScanOne = layoutScanOne;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDevcieScanNearbyBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDevcieScanNearbyBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_devcie_scan_nearby, parent, false);
        // A true flag needs a non-null parent, or addView throws a NullPointerException; the
        // inflater never attaches, since attachToRoot is false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDevcieScanNearbyBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which is reported below.
        int id;
        // Lookups run fl_root, layout_scan, layout_scan_multi, layout_scan_one, titleView and stop
        // at the first miss; if layout_scan_multi is absent, layout_scan_one and titleView are
        // never looked up and the message names layout_scan_multi.
        missingId: {
            id = R.id.fl_root;
            FrameLayout flRoot = ViewBindings.findChildViewById(rootView, id);
            if (flRoot == null) {
                break missingId;
            }

            id = R.id.layout_scan;
            View layoutScan = ViewBindings.findChildViewById(rootView, id);
            if (layoutScan == null) {
                break missingId;
            }
            // Each included section is bound by its own class right after its lookup, before the
            // next id is checked.
            LayoutDeviceScanNearbyBinding binding_layoutScan = LayoutDeviceScanNearbyBinding.bind(layoutScan);

            id = R.id.layout_scan_multi;
            View layoutScanMulti = ViewBindings.findChildViewById(rootView, id);
            if (layoutScanMulti == null) {
                break missingId;
            }
            LayoutDeviceScanNearbyMultiBinding binding_layoutScanMulti = LayoutDeviceScanNearbyMultiBinding.bind(layoutScanMulti);

            id = R.id.layout_scan_one;
            View layoutScanOne = ViewBindings.findChildViewById(rootView, id);
            if (layoutScanOne == null) {
                break missingId;
            }
            LayoutDeviceScanNearbyOneBinding binding_layoutScanOne = LayoutDeviceScanNearbyOneBinding.bind(layoutScanOne);

            id = R.id.titleView;
            CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // Reached only when all five children exist.
            return new ActivityDevcieScanNearbyBinding((ConstraintLayout) rootView, flRoot,
                    binding_layoutScan, binding_layoutScanMulti, binding_layoutScanOne, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
