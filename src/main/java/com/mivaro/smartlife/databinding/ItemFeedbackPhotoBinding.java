/*
 * Wraps the item_feedback_photo layout, a ConstraintLayout root with delete, photo and play
 * images, in a holder of typed references. inflate loads the layout detached, optionally adds it
 * to a parent and calls bind. bind finds the three images by id and throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;

public final class ItemFeedbackPhotoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView deleteIcon;

    @NonNull
    public final ImageView photo;

    @NonNull
    public final ImageView playIcon;

    /**
     * Only bind calls this, and only with non-null views, so the fields match their NonNull
     * annotations.
     */
    private ItemFeedbackPhotoBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView deleteIcon, @NonNull ImageView photo, @NonNull ImageView playIcon) {
        this.rootView = rootView;
        this.deleteIcon = deleteIcon;
        this.photo = photo;
        this.playIcon = playIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeedbackPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFeedbackPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the root. addView then attaches it only
        // when asked, and it requires a non-null parent.
        View root = inflater.inflate(R.layout.item_feedback_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeedbackPhotoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        missingId: {
            id = R.id.iv_delete;
            // The delete icon is checked first, so a missing iv_delete is reported even if the
            // other images are also absent.
            ImageView deleteIcon = (ImageView) rootView.findViewById(id);
            if (deleteIcon == null) {
                break missingId;
            }

            id = R.id.iv_photo;
            ImageView photo = (ImageView) rootView.findViewById(id);
            if (photo == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView playIcon = (ImageView) rootView.findViewById(id);
            if (playIcon == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after the
            // lookups have succeeded.
            return new ItemFeedbackPhotoBinding((ConstraintLayout) rootView, deleteIcon, photo,
                    playIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
