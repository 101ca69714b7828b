/*
 * Binds the item_device_self layout to a holder with six view references. inflate loads the layout
 * detached, optionally adds it to a parent, then calls bind. bind treats the root itself as the
 * container. It then looks up the divider, arrow, picture, name and share-state views by id,
 * throwing on the first one it cannot find.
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

public final class ItemDeviceSelfBinding implements ViewBinding {
    /**
     * Same object as container: both fields hold the root view passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final ImageView devicePic;

    @NonNull
    public final TextView deviceName;

    @NonNull
    public final TextView shareState;

    private ItemDeviceSelfBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull View divider, @NonNull ImageView arrowIcon,
            @NonNull ImageView devicePic, @NonNull TextView deviceName,
            @NonNull TextView shareState) {
        this.rootView = rootView;
        this.container = container;
        this.divider = divider;
        this.arrowIcon = arrowIcon;
        this.devicePic = devicePic;
        this.deviceName = deviceName;
        this.shareState = shareState;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDeviceSelfBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceSelfBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and adding the view afterwards keeps the inflated
        // root as the value passed to bind. If attachToParent is true and parent is null, addView
        // throws a NullPointerException.
        View root = inflater.inflate(R.layout.item_device_self, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeviceSelfBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        missingId: {
            // The root is cast up front, so a root that is not a ConstraintLayout throws
            // ClassCastException before any lookup. No findViewById is needed because the
            // container is the root.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.divider;
            // findViewById also matches the root itself, so the search covers the whole inflated
            // tree.
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            ImageView arrowIcon = (ImageView) rootView.findViewById(id);
            if (arrowIcon == null) {
                break missingId;
            }

            id = R.id.iv_device_pic;
            ImageView devicePic = (ImageView) rootView.findViewById(id);
            if (devicePic == null) {
                break missingId;
            }

            id = R.id.tv_device_name;
            TextView deviceName = (TextView) rootView.findViewById(id);
            if (deviceName == null) {
                break missingId;
            }

            id = R.id.tv_share_state;
            TextView shareState = (TextView) rootView.findViewById(id);
            if (shareState == null) {
                break missingId;
            }

            // rootView is cast again here, and the result is the same object already held in
            // container.
            return new ItemDeviceSelfBinding((ConstraintLayout) rootView, container, divider,
                    arrowIcon, devicePic, deviceName, shareState);
        }
        // Example: if iv_arrow is absent, the divider check passes, id becomes R.id.iv_arrow, the
        // break lands here, and the exception names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
