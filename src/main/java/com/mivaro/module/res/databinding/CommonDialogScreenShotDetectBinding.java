/*
 * Binds the common_dialog_screen_shot_detect layout to typed references for its RelativeLayout
 * root, a divider, a cancel image and two text views. The inflate overloads inflate the layout and
 * pass its root to bind. bind looks up four children by id in order and throws a
 * NullPointerException naming the first missing id. The container reference needs no lookup
 * because it is the root itself.
 */
package com.mivaro.module.res.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.module.res.R;

public final class CommonDialogScreenShotDetectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvContactUs;

  @NonNull
  public final TextView tvFeedback;

  private CommonDialogScreenShotDetectBinding(@NonNull RelativeLayout rootView,
      @NonNull View divider1, @NonNull ImageView ivCancel, @NonNull RelativeLayout rlContainer,
      @NonNull TextView tvContactUs, @NonNull TextView tvFeedback) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.ivCancel = ivCancel;
    this.rlContainer = rlContainer;
    this.tvContactUs = tvContactUs;
    this.tvFeedback = tvFeedback;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogScreenShotDetectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogScreenShotDetectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false even when attaching, so the parent only supplies layout params; parent must
    // be non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.common_dialog_screen_shot_detect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogScreenShotDetectBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, after a break, it still holds the id of the
    // view that was not found.
    missingId: {
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      // rlContainer is the root cast rather than a looked-up child, so it and getRoot() return the
      // same object; a root of any other type throws ClassCastException here.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.tv_contact_us;
      TextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      return new CommonDialogScreenShotDetectBinding((RelativeLayout) rootView, divider1, ivCancel,
          rlContainer, tvContactUs, tvFeedback);
    }
    // getResourceName gives the package:type/entry form; if the first three lookups succeed and
    // tv_feedback is absent, the message ends in id/tv_feedback.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
