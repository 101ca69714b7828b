/*
 * Binds the item_feedback_comment layout, a LinearLayout root, to a holder with photo list,
 * content, nickname, time and divider views. inflate loads the layout and passes its root to bind.
 * bind looks the five views up in that order and creates the holder only when all exist. The
 * RecyclerView is stored as a plain reference, and no adapter or layout manager is set on it here.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;

public final class ItemFeedbackCommentBinding implements ViewBinding {
    /**
     * Same root that bind receives. bind casts it to LinearLayout, so any other root type throws
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView photoList;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView nickname;

    @NonNull
    public final TextView time;

    @NonNull
    public final View divider;

    private ItemFeedbackCommentBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView photoList, @NonNull TextView content, @NonNull TextView nickname,
            @NonNull TextView time, @NonNull View divider) {
        this.rootView = rootView;
        this.photoList = photoList;
        this.content = content;
        this.nickname = nickname;
        this.time = time;
        this.divider = divider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFeedbackCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFeedbackCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        View root = inflater.inflate(R.layout.item_feedback_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFeedbackCommentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        missingId: {
            id = R.id.rv_photo;
            RecyclerView photoList = (RecyclerView) rootView.findViewById(id);
            // The lookup order fixes which id is reported: if both rv_photo and tv_time are
            // absent, the error names rv_photo.
            if (photoList == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView content = (TextView) rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            TextView nickname = (TextView) rootView.findViewById(id);
            if (nickname == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView time = (TextView) rootView.findViewById(id);
            if (time == null) {
                break missingId;
            }

            id = R.id.view_divider;
            // The divider is held as a plain View, so any view type with id view_divider satisfies
            // the lookup.
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            return new ItemFeedbackCommentBinding((LinearLayout) rootView, photoList, content,
                    nickname, time, divider);
        }
        // Example: with every view present except view_divider, all four earlier checks pass and
        // id equals R.id.view_divider here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
