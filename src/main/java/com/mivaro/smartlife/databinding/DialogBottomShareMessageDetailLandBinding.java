/*
 * Holds the same seven typed view references as DialogBottomShareMessageDetailBinding, but reads
 * them from the dialog_bottom_share_message_detail_land layout. That layout therefore has to
 * declare the same ids with compatible view classes under a ConstraintLayout root. Callers inflate
 * through the overloads or pass an existing root to bind. bind checks the ids in the same fixed
 * order and either builds the instance or throws with the name of the first missing id.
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

public final class DialogBottomShareMessageDetailLandBinding implements ViewBinding {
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
   * Private, so bind is the only path in; each argument has already been checked for null there.
   */
  private DialogBottomShareMessageDetailLandBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogBottomShareMessageDetailLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; callers must add the returned root
    // to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomShareMessageDetailLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here; when it is requested, the view is added to parent just below.
    View root = inflater.inflate(R.layout.dialog_bottom_share_message_detail_land, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature, but this call needs it non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomShareMessageDetailLandBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The search covers only the root's descendants, so giving the root itself this id would not
      // satisfy the check.
      id = R.id.fl_bg;
      // A wrong view class for this id throws ClassCastException on assignment, before the null
      // check is reached.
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

      // This is the last lookup; reaching the return below means all seven ids were found.
      id = R.id.tv_reject;
      AppCompatTextView tvReject = ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      // A root of any class other than ConstraintLayout fails here, even though every child lookup
      // succeeded.
      return new DialogBottomShareMessageDetailLandBinding((ConstraintLayout) rootView, flBg,
          ivCancel, ivDeviceIcon, tvAccept, tvDeviceName, tvMessageContent, tvReject);
    }
    // id is always assigned before the first break, so it names the lookup that failed, for
    // example tv_device_name when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
