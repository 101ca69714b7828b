/*
 * Maps the item_feedback_add_photo layout, whose root is a LinearLayout, to a holder with an add
 * icon and a tip layout. inflate creates the view tree and forwards its root to bind. bind locates
 * both children by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;

public final class ItemFeedbackAddPhotoBinding implements ViewBinding {
    /**
     * Returned by getRoot with its LinearLayout type, so callers need no cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView addIcon;

    @NonNull
    public final LinearLayout tipLayout;

    private ItemFeedbackAddPhotoBinding(@NonNull LinearLayout rootView, @NonNull ImageView addIcon,
            @NonNull LinearLayout tipLayout) {
        this.rootView = rootView;
        this.addIcon = addIcon;
        this.tipLayout = tipLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeedbackAddPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFeedbackAddPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true and parent is null, the addView call throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.item_feedback_add_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeedbackAddPhotoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        missingId: {
            id = R.id.iv_add;
            ImageView addIcon = (ImageView) rootView.findViewById(id);
            if (addIcon == null) {
                break missingId;
            }

            id = R.id.ll_tip;
            // The cast requires the view with id ll_tip to be a LinearLayout; any other type
            // throws ClassCastException.
            LinearLayout tipLayout = (LinearLayout) rootView.findViewById(id);
            if (tipLayout == null) {
                break missingId;
            }

            return new ItemFeedbackAddPhotoBinding((LinearLayout) rootView, addIcon, tipLayout);
        }
        // Example: with iv_add found and ll_tip absent, id equals R.id.ll_tip here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
