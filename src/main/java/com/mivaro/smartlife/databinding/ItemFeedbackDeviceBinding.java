/*
 * Gives typed access to the item_feedback_device layout: a device icon, a more icon and a device
 * name under a ConstraintLayout root. inflate loads the layout and forwards the root to bind. bind
 * finds the three children by id in that order and throws a NullPointerException naming the first
 * missing one.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;

public final class ItemFeedbackDeviceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView deviceIcon;

    @NonNull
    public final ImageView moreIcon;

    @NonNull
    public final TextView deviceName;

    private ItemFeedbackDeviceBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView deviceIcon, @NonNull ImageView moreIcon,
            @NonNull TextView deviceName) {
        this.rootView = rootView;
        this.deviceIcon = deviceIcon;
        this.moreIcon = moreIcon;
        this.deviceName = deviceName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeedbackDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root keeps no parent-derived layout params and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFeedbackDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. attachToParent decides whether addView runs, and that
        // call throws if parent is null.
        View root = inflater.inflate(R.layout.item_feedback_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeedbackDeviceBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        missingId: {
            id = R.id.iv_device_icon;
            ImageView deviceIcon = (ImageView) rootView.findViewById(id);
            if (deviceIcon == null) {
                break missingId;
            }

            id = R.id.iv_more;
            // Both icons must be ImageViews; a view of another type with id iv_more throws
            // ClassCastException at this cast.
            ImageView moreIcon = (ImageView) rootView.findViewById(id);
            if (moreIcon == null) {
                break missingId;
            }

            id = R.id.tv_device_name;
            TextView deviceName = (TextView) rootView.findViewById(id);
            if (deviceName == null) {
                break missingId;
            }

            // Reached only after all three lookups succeed, so no field of the holder is null.
            return new ItemFeedbackDeviceBinding((ConstraintLayout) rootView, deviceIcon, moreIcon,
                    deviceName);
        }
        // Example: if iv_more is absent, id was set to R.id.iv_more just before the failed lookup
        // and is resolved to its name here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
