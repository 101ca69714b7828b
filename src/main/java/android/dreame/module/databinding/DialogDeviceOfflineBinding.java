/*
 * Binds the dialog_device_offline layout, a ConstraintLayout root with nine required children, to
 * typed fields. These are two Guidelines, two ImageViews, a NestedScrollView and four TextViews.
 * bind looks the children up one by one in a fixed order and reaches the private constructor only
 * if every lookup succeeds. The first missing view ends the search and is named in the thrown
 * exception. The two inflate overloads build the tree and route it through bind, so every path
 * yields either fully populated fields or an exception.
 */
package android.dreame.module.databinding;

import android.dreame.module.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout `dialog_device_offline.xml`.
 */
public final class DialogDeviceOfflineBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Guideline is a View subclass, so it is found by the same id lookup as the drawing children
     * and must be present like them.
     */
    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivDevice;

    @NonNull
    public final NestedScrollView scTips;

    @NonNull
    public final TextView tvBackHome;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvSeeDetail;

    @NonNull
    public final TextView tvTips;

    /**
     * Private; the only caller is bind, after all nine lookups returned non-null views.
     */
    private DialogDeviceOfflineBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart,
            @NonNull ImageView ivBack, @NonNull ImageView ivDevice,
            @NonNull NestedScrollView scTips, @NonNull TextView tvBackHome,
            @NonNull TextView tvDeviceName, @NonNull TextView tvSeeDetail,
            @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
        this.ivBack = ivBack;
        this.ivDevice = ivDevice;
        this.scTips = scTips;
        this.tvBackHome = tvBackHome;
        this.tvDeviceName = tvDeviceName;
        this.tvSeeDetail = tvSeeDetail;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogDeviceOfflineBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. For example, if every view but tv_see_detail is
        // found, lookups stop after seven successes with id set to R.id.tv_see_detail, and tv_tips
        // is never searched.
        int id;
        missingId: {
            id = R.id.guideline_end;
            Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = R.id.guideline_start;
            Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_device;
            ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
            if (ivDevice == null) {
                break missingId;
            }

            id = R.id.sc_tips;
            // Assigned to a NestedScrollView variable, so a view with this id of another type
            // throws a ClassCastException rather than producing the missing-id error.
            NestedScrollView scTips = ViewBindings.findChildViewById(rootView, id);
            if (scTips == null) {
                break missingId;
            }

            id = R.id.tv_back_home;
            TextView tvBackHome = ViewBindings.findChildViewById(rootView, id);
            if (tvBackHome == null) {
                break missingId;
            }

            id = R.id.tv_device_name;
            TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceName == null) {
                break missingId;
            }

            id = R.id.tv_see_detail;
            TextView tvSeeDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvSeeDetail == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new DialogDeviceOfflineBinding((ConstraintLayout) rootView, guidelineEnd,
                    guidelineStart, ivBack, ivDevice, scTips, tvBackHome, tvDeviceName, tvSeeDetail,
                    tvTips);
        }
        // Reached only through a break; the numeric id is turned into its resource name so the
        // exception shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogDeviceOfflineBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the root has no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDeviceOfflineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attachment is done by addView below when
        // requested, and that requires parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_device_offline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
