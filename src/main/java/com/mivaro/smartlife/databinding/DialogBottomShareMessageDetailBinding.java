/*
 * Holds typed references to the dialog_bottom_share_message_detail layout under a ConstraintLayout
 * root. That means one FrameLayout, two AppCompatImageViews and four AppCompatTextViews. The
 * inflate overloads inflate the layout and pass it to bind, which can also wrap an existing root.
 * bind searches the seven ids one after another. Only when every search finds a view does it call
 * the private constructor; otherwise it throws a NullPointerException naming the first id not
 * found. The fields are final, so a returned instance always refers to the same views.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.smartlife.R;

public final class DialogBottomShareMessageDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final AppCompatImageView ivCancel;

  @NonNull
  public final AppCompatImageView ivDeviceIcon;

  @NonNull
  public final AppCompatTextView tvAccept;

  @NonNull
  public final AppCompatTextView tvDeviceName;

  @NonNull
  public final AppCompatTextView tvMessageContent;

  @NonNull
  public final AppCompatTextView tvReject;

  /**
   * Reached only from bind, after all seven views have been found, so no field is ever null.
   */
  private DialogBottomShareMessageDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flBg, @NonNull AppCompatImageView ivCancel,
      @NonNull AppCompatImageView ivDeviceIcon, @NonNull AppCompatTextView tvAccept,
      @NonNull AppCompatTextView tvDeviceName, @NonNull AppCompatTextView tvMessageContent,
      @NonNull AppCompatTextView tvReject) {
    this.rootView = rootView;
    this.flBg = flBg;
    this.ivCancel = ivCancel;
    this.ivDeviceIcon = ivDeviceIcon;
    this.tvAccept = tvAccept;
    this.tvDeviceName = tvDeviceName;
    this.tvMessageContent = tvMessageContent;
    this.tvReject = tvReject;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomShareMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so the result has no parent and no
    // resolved layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomShareMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; a non-null parent only shapes the layout
    // params, and the code below does any attaching.
    View root = inflater.inflate(R.layout.dialog_bottom_share_message_detail, parent, false);
    // Passing true with a null parent makes addView throw before bind ever runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a layout with a missing view is already in parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static DialogBottomShareMessageDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores the id before its lookup so that the shared throw below can report it.
      // Moving an assignment after its lookup would misreport a failure.
      id = R.id.fl_bg;
      // A view with this id but of a different class throws ClassCastException here instead of
      // taking the missing-id path.
      FrameLayout flBg = ViewBindings.findChildViewById(rootView, id);
      if (flBg == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      AppCompatImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_device_icon;
      AppCompatImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.tv_accept;
      AppCompatTextView tvAccept = ViewBindings.findChildViewById(rootView, id);
      if (tvAccept == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      AppCompatTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_message_content;
      AppCompatTextView tvMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageContent == null) {
        break missingId;
      }

      id = R.id.tv_reject;
      AppCompatTextView tvReject = ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      // Assumes the layout root is a ConstraintLayout; any other root type fails this cast after
      // all seven lookups have passed.
      return new DialogBottomShareMessageDetailBinding((ConstraintLayout) rootView, flBg, ivCancel,
          ivDeviceIcon, tvAccept, tvDeviceName, tvMessageContent, tvReject);
    }
    // With both tv_accept and tv_reject missing, id still holds tv_accept, the earlier lookup, so
    // only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
