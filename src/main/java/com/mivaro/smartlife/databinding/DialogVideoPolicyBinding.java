/*
 * Binds the video policy dialog layout, whose ConstraintLayout root holds four TextViews: title,
 * content, and the positive and negative buttons. Either inflate overload builds the tree from
 * R.layout.dialog_video_policy and passes the root to bind. bind finds each TextView by ID in a
 * fixed order and returns a holder with final references to them. It throws a NullPointerException
 * naming the first ID it could not find.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;

public final class DialogVideoPolicyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView titleText;

  private DialogVideoPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentText, @NonNull TextView negativeButton,
      @NonNull TextView positiveButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only lends layout params. When attachToParent is
    // true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_video_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoPolicyBinding bind(@NonNull View rootView) {
    // The lookup order is tv_content, tv_negative, tv_positive, tv_title. If several are absent,
    // the exception names only the first of these.
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView contentText = rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_negative;
      TextView negativeButton = rootView.findViewById(id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      TextView positiveButton = rootView.findViewById(id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // All four views are TextViews, so only the positional argument order keeps each field
      // matched to its ID; swapping two still compiles. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new DialogVideoPolicyBinding((ConstraintLayout) rootView, contentText, negativeButton,
          positiveButton, titleText);
    }
    // Reached only through a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
