/*
 * Binds the activity_qr_scan_tips layout: a LinearLayout root holding an ImageView, a nested
 * ConstraintLayout, a TextView and a plain View. Inflation and direct binding both end in bind,
 * which checks the four ids in order. It builds the binding only when all four are found, and
 * otherwise throws naming the first id it could not find.
 */
package com.mivaro.smartlife.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.smartlife.connect.R;

public final class ActivityQrScanTipsBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot returns that type. The cast in bind fails with
   * ClassCastException if the layout root is any other class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final View viewStatusBar;

  private ActivityQrScanTipsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLeft,
      @NonNull ConstraintLayout title, @NonNull TextView tvCenterTitle,
      @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.title = title;
    this.tvCenterTitle = tvCenterTitle;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrScanTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrScanTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent only supplies layout params. When attachToParent is true,
    // the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_qr_scan_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrScanTipsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // If iv_left resolves but title does not, id holds R.id.title when the break fires. The
    // message then names title, and tv_center_title and view_status_bar are never looked up.
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.title;
      ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      // Declared as plain View, so any view class under view_status_bar passes. The earlier
      // lookups throw ClassCastException if the found view is not of their declared type.
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      return new ActivityQrScanTipsBinding((LinearLayout) rootView, ivLeft, title, tvCenterTitle,
          viewStatusBar);
    }
    // Converts the numeric id to its package:type/entry resource name so the exception says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
