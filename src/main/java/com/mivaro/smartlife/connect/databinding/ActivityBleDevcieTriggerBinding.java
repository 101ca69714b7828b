/*
 * Connects the activity_ble_devcie_trigger layout to typed final fields for its check box, image
 * view, title view and two text views. Both inflate overloads build the tree and pass its root to
 * bind, which looks up the five required children by id in a fixed order and builds the instance
 * only when all are found. Unlike bindings with included layouts, every field here is a plain view
 * taken straight from the tree.
 */
package com.mivaro.smartlife.connect.databinding;

import android.dreame.module.view.CommonTitleView;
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
import androidx.viewbinding.ViewBindings;

import com.mivaro.smartlife.connect.R;

public final class ActivityBleDevcieTriggerBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root to ConstraintLayout, so a root of another type
     * throws a ClassCastException there.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox ctvStatus;

    @NonNull
    public final ImageView ivDevice;

    @NonNull
    public final CommonTitleView titleView;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvContent;

    private ActivityBleDevcieTriggerBinding(@NonNull ConstraintLayout rootView,
            @NonNull CheckBox ctvStatus, @NonNull ImageView ivDevice,
            @NonNull CommonTitleView titleView, @NonNull TextView tvConfirm,
            @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.ctvStatus = ctvStatus;
        this.ivDevice = ivDevice;
        this.titleView = titleView;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBleDevcieTriggerBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent the inflater cannot derive layout params for the root, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBleDevcieTriggerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always left to the code below, so the inflater uses parent only to build
        // layout params for the root.
        View root = inflater.inflate(R.layout.activity_ble_devcie_trigger, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBleDevcieTriggerBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.ctv_status;
            // findChildViewById is generic, so the cast to CheckBox happens at this assignment; a
            // view of another class under this id throws ClassCastException rather than breaking
            // out.
            CheckBox ctvStatus = ViewBindings.findChildViewById(rootView, id);
            if (ctvStatus == null) {
                break missingId;
            }

            id = R.id.iv_device;
            ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
            if (ivDevice == null) {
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

            return new ActivityBleDevcieTriggerBinding((ConstraintLayout) rootView, ctvStatus,
                    ivDevice, titleView, tvConfirm, tvContent);
        }
        // Only the first missing id reaches here: if ctv_status and iv_device exist but titleView
        // does not, the message names titleView's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
