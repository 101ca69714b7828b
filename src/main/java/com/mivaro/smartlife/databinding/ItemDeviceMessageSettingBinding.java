/*
 * Turns the item_device_message_setting layout into a holder of typed view references. Either
 * inflate overload loads the layout and passes its root to bind. bind finds the check box,
 * divider, icon and name by id and calls the private constructor. A holder is created only once
 * all four views are found, so its fields are never null.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;

public final class ItemDeviceMessageSettingBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind requires it to be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox cbMsgSetting;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView deviceIcon;

    @NonNull
    public final TextView deviceName;

    private ItemDeviceMessageSettingBinding(@NonNull ConstraintLayout rootView,
            @NonNull CheckBox cbMsgSetting, @NonNull View divider, @NonNull ImageView deviceIcon,
            @NonNull TextView deviceName) {
        this.rootView = rootView;
        this.cbMsgSetting = cbMsgSetting;
        this.divider = divider;
        this.deviceIcon = deviceIcon;
        this.deviceName = deviceName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDeviceMessageSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no layout params from a parent and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDeviceMessageSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the parent to building the root's layout params, and attachment
        // happens separately below. If attachToParent is true, parent must be non-null or addView
        // throws a NullPointerException.
        View root = inflater.inflate(R.layout.item_device_message_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDeviceMessageSettingBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        missingId: {
            id = R.id.cb_msg_setting;
            CheckBox cbMsgSetting = (CheckBox) rootView.findViewById(id);
            if (cbMsgSetting == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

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

            // The cast throws ClassCastException if the root is not a ConstraintLayout, and it
            // runs only after all four lookups succeed.
            return new ItemDeviceMessageSettingBinding((ConstraintLayout) rootView, cbMsgSetting,
                    divider, deviceIcon, deviceName);
        }
        // Example: if only the divider is absent, id equals R.id.divider here and the message ends
        // with the resource name id/divider.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
