/*
 * Holds typed references to the views of the share-message detail layout, whose root is a
 * ConstraintLayout. Callers either inflate the layout, which passes the new root on to bind, or
 * hand an already inflated root straight to bind. bind looks up the ten child views by id and
 * builds the object only once every one of them is found. All references are final and set once in
 * the private constructor, so a binding stays tied to the view tree it was built from.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;

public final class ActivityShareMessageDetailBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as ConstraintLayout rather
   * than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnReject;

  @NonNull
  public final Guideline glBottom;

  @NonNull
  public final Guideline glLeft;

  @NonNull
  public final Guideline glRight;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDevicePic;

  /**
   * Typed as a plain View, and bind applies no cast to it, so any view class placed under the
   * space id is accepted.
   */
  @NonNull
  public final View space;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvTitle;

  private ActivityShareMessageDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAccept, @NonNull Button btnReject, @NonNull Guideline glBottom,
      @NonNull Guideline glLeft, @NonNull Guideline glRight, @NonNull ImageView ivBack,
      @NonNull ImageView ivDevicePic, @NonNull View space, @NonNull TextView tvDeviceName,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnReject = btnReject;
    this.glBottom = glBottom;
    this.glLeft = glLeft;
    this.glRight = glRight;
    this.ivBack = ivBack;
    this.ivDevicePic = ivDevicePic;
    this.space = space;
    this.tvDeviceName = tvDeviceName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is attached nowhere;
    // the caller must add it to a window or parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but attach set to false, so it can build layout params from the
    // parent while attaching is left to the check below. When attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_share_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareMessageDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error below reports.
    int id;
    // findViewById searches rootView and all of its descendants. The lookups run in the order
    // below, so if both btn_reject and tv_title are absent, control breaks out at btn_reject and
    // only that id is reported.
    missingId: {
      id = R.id.btn_accept;
      Button btnAccept = (Button) rootView.findViewById(id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      Button btnReject = (Button) rootView.findViewById(id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.gl_bottom;
      Guideline glBottom = (Guideline) rootView.findViewById(id);
      if (glBottom == null) {
        break missingId;
      }

      id = R.id.gl_left;
      Guideline glLeft = (Guideline) rootView.findViewById(id);
      if (glLeft == null) {
        break missingId;
      }

      id = R.id.gl_right;
      Guideline glRight = (Guideline) rootView.findViewById(id);
      if (glRight == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_device_pic;
      ImageView ivDevicePic = (ImageView) rootView.findViewById(id);
      if (ivDevicePic == null) {
        break missingId;
      }

      id = R.id.space;
      View space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = (TextView) rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other root class throws ClassCastException
      // here, even after every child was found.
      return new ActivityShareMessageDetailBinding((ConstraintLayout) rootView, btnAccept,
          btnReject, glBottom, glLeft, glRight, ivBack, ivDevicePic, space, tvDeviceName, tvTitle);
    }
    // getResourceName turns the numeric id into its resource name, in the package:type/entry form,
    // so the message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
