/*
 * Connects the activity_devcie_boot_up layout to typed final fields for nine child views: a check
 * box, a ConnectIndicatorView, an image, a title view, a confirm text and four content texts. Both
 * inflate overloads create the tree and hand its root to bind, which looks each id up in a fixed
 * order and builds the instance only when all nine are present. No included layouts are involved,
 * so every field is a view taken directly from the tree.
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

public final class ActivityDevcieBootUpBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root to LinearLayout, so a root of another class throws
     * a ClassCastException in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox ctvStatus;

    /**
     * Bind assigns whatever view holds R.id.indicator to this field, which throws a
     * ClassCastException if that view is not a ConnectIndicatorView.
     */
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

    @NonNull
    public final TextView tvContent2;

    @NonNull
    public final TextView tvContent3;

    @NonNull
    public final TextView tvContent4;

    private ActivityDevcieBootUpBinding(@NonNull LinearLayout rootView,
            @NonNull CheckBox ctvStatus, @NonNull ConnectIndicatorView indicator,
            @NonNull ImageView ivDevice, @NonNull CommonTitleView titleView,
            @NonNull TextView tvConfirm, @NonNull TextView tvContent, @NonNull TextView tvContent2,
            @NonNull TextView tvContent3, @NonNull TextView tvContent4) {
        this.rootView = rootView;
        this.ctvStatus = ctvStatus;
        this.indicator = indicator;
        this.ivDevice = ivDevice;
        this.titleView = titleView;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvContent2 = tvContent2;
        this.tvContent3 = tvContent3;
        this.tvContent4 = tvContent4;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDevcieBootUpBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDevcieBootUpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root even though
        // attachToRoot is always false.
        View root = inflater.inflate(R.layout.activity_devcie_boot_up, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDevcieBootUpBinding bind(@NonNull View rootView) {
        // A missing child view breaks out with its id, which is reported below.
        int id;
        // The nine lookups stop at the first miss and leave its id in id: with tv_content3
        // missing, tv_content4 is never looked up and the message names tv_content3.
        missingId: {
            id = R.id.ctv_status;
            CheckBox ctvStatus = ViewBindings.findChildViewById(rootView, id);
            if (ctvStatus == null) {
                break missingId;
            }

            id = R.id.indicator;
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

            id = R.id.tv_content2;
            TextView tvContent2 = ViewBindings.findChildViewById(rootView, id);
            if (tvContent2 == null) {
                break missingId;
            }

            id = R.id.tv_content3;
            TextView tvContent3 = ViewBindings.findChildViewById(rootView, id);
            if (tvContent3 == null) {
                break missingId;
            }

            id = R.id.tv_content4;
            TextView tvContent4 = ViewBindings.findChildViewById(rootView, id);
            if (tvContent4 == null) {
                break missingId;
            }

            // All nine views were found, so every field of the new binding is non-null.
            return new ActivityDevcieBootUpBinding((LinearLayout) rootView, ctvStatus, indicator,
                    ivDevice, titleView, tvConfirm, tvContent, tvContent2, tvContent3, tvContent4);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
