/*
 * Wraps the item_device_wifi_search_list layout, a root with an icon and a name, in a holder of
 * typed references. Both inflate overloads end in bind. bind requires both child views to exist
 * and the root to be a ConstraintLayout before it builds the holder.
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

public final class ItemDeviceWifiSearchListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView deviceIcon;

    @NonNull
    public final TextView deviceName;

    private ItemDeviceWifiSearchListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView deviceIcon, @NonNull TextView deviceName) {
        this.rootView = rootView;
        this.deviceIcon = deviceIcon;
        this.deviceName = deviceName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDeviceWifiSearchListBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so no layout params come from a parent and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceWifiSearchListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater itself never attaches the view. When attachToParent is true the root is
        // added with addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_device_wifi_search_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeviceWifiSearchListBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        missingId: {
            id = R.id.iv_device_icon;
            ImageView deviceIcon = (ImageView) rootView.findViewById(id);
            if (deviceIcon == null) {
                break missingId;
            }

            id = R.id.tv_device_name;
            TextView deviceName = (TextView) rootView.findViewById(id);
            if (deviceName == null) {
                break missingId;
            }

            // Reached only when both lookups returned non-null views; the root cast throws
            // ClassCastException for any other root type.
            return new ItemDeviceWifiSearchListBinding((ConstraintLayout) rootView, deviceIcon,
                    deviceName);
        }
        // id holds the id being looked up at the break, e.g. R.id.tv_device_name when the icon
        // exists but the name does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
