/*
 * Connects the activity_devcie_trigger_ap layout to typed final fields for a check box, a
 * ConnectIndicatorView, an image, a title view and two text views. Both inflate overloads create
 * the tree and pass its root to bind, which looks each of the six ids up in order and builds the
 * instance only when every one is found, so a returned binding never has a null field.
 */
package com.mivaro.smartlife.connect.databinding;

import android.dreame.module.view.CommonTitleView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.feature.connect.views.ConnectIndicatorView;
import com.mivaro.smartlife.connect.R;

public final class ActivityDevcieTriggerApBinding implements ViewBinding {
    /**
     * Bind casts the root to LinearLayout; a root of another class throws a ClassCastException
     * there.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox ctvStatus;

    @NonNull
    public final ConnectIndicatorView indicator;

    @NonNull
    public final ImageView ivDevice;

    @NonNull
    public final CommonTitleView titleView;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvContent;

    private ActivityDevcieTriggerApBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox ctvStatus, @NonNull ConnectIndicatorView indicator,
            @NonNull ImageView ivDevice, @NonNull CommonTitleView titleView,
            @NonNull TextView tvConfirm, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.ctvStatus = ctvStatus;
        this.indicator = indicator;
        this.ivDevice = ivDevice;
        this.titleView = titleView;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDevcieTriggerApBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from one and stays detached until the
        // caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDevcieTriggerApBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only for the root's layout params; attaching is never done by the
        // inflater here.
        View root = inflater.inflate(R.layout.activity_devcie_trigger_ap, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDevcieTriggerApBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which is reported below.
        int id;
        // The six lookups stop at the first miss: if ctv_status exists but indicator does not, id
        // still holds R.id.indicator and nothing after it is looked up.
        missingId: {
            id = R.id.ctv_status;
            CheckBox ctvStatus = ViewBindings.findChildViewById(rootView, id);
            if (ctvStatus == null) {
                break missingId;
            }

            id = R.id.indicator;
            // The generic lookup casts on this assignment, so a view of another class under
            // R.id.indicator throws ClassCastException instead of breaking out.
            ConnectIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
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

            return new ActivityDevcieTriggerApBinding((LinearLayout) rootView, ctvStatus, indicator,
                    ivDevice, titleView, tvConfirm, tvContent);
        }
        // The message carries the full resource name of the one missing id, not its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
