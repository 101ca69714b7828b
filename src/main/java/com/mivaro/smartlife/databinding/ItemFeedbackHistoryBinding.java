/*
 * Binds the item_feedback_history layout to a holder of eight child views under a ConstraintLayout
 * root: a device icon, a photo list, five text fields and a divider. inflate loads the layout,
 * optionally adds it to a parent and calls bind. bind looks the children up in a fixed order and
 * throws at the first absent one. Otherwise it passes all of them, with the cast root, to the
 * private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;

public final class ItemFeedbackHistoryBinding implements ViewBinding {
    /**
     * Set once in the constructor and returned by getRoot; it is the view passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView deviceIcon;

    @NonNull
    public final RecyclerView photoList;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView deviceName;

    @NonNull
    public final TextView state;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView title;

    @NonNull
    public final View divider;

    /**
     * Parameter order must match the call in bind. Several arguments share the TextView type, so a
     * swapped pair would still compile.
     */
    private ItemFeedbackHistoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView deviceIcon, @NonNull RecyclerView photoList,
            @NonNull TextView content, @NonNull TextView deviceName, @NonNull TextView state,
            @NonNull TextView time, @NonNull TextView title, @NonNull View divider) {
        this.rootView = rootView;
        this.deviceIcon = deviceIcon;
        this.photoList = photoList;
        this.content = content;
        this.deviceName = deviceName;
        this.state = state;
        this.time = time;
        this.title = title;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; if attachToParent is true and parent is null, addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_feedback_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeedbackHistoryBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        missingId: {
            id = R.id.iv_device_icon;
            ImageView deviceIcon = (ImageView) rootView.findViewById(id);
            if (deviceIcon == null) {
                break missingId;
            }

            id = R.id.rv_photo;
            // Only the reference is bound, and bind sets no adapter or layout manager on the list.
            RecyclerView photoList = (RecyclerView) rootView.findViewById(id);
            if (photoList == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView content = (TextView) rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.tv_device_name;
            // Five TextViews are looked up one after another. Each cast throws ClassCastException
            // if the view with that id is not a TextView.
            TextView deviceName = (TextView) rootView.findViewById(id);
            if (deviceName == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView state = (TextView) rootView.findViewById(id);
            if (state == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView time = (TextView) rootView.findViewById(id);
            if (time == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView title = (TextView) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.view_divider;
            // The divider accepts any View type, so this lookup fails only when view_divider is
            // absent.
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            return new ItemFeedbackHistoryBinding((ConstraintLayout) rootView, deviceIcon,
                    photoList, content, deviceName, state, time, title, divider);
        }
        // Example: if tv_state and tv_title are both absent, the checks stop at tv_state, so id
        // equals R.id.tv_state and the message names only that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
