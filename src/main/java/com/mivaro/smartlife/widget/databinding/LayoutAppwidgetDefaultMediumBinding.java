/*
 * Binds the medium default widget layout, a LinearLayout root with two required children: an
 * ImageView iv_goto and a TextView tv_desc. inflate loads the layout_appwidget_default_medium
 * resource and passes the root to bind. bind resolves iv_goto and then tv_desc. It returns the
 * binding only if both exist, and otherwise throws NullPointerException naming the missing id.
 */
package com.mivaro.smartlife.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.smartlife.widget.R;

public final class LayoutAppwidgetDefaultMediumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGoto;

  @NonNull
  public final TextView tvDesc;

  private LayoutAppwidgetDefaultMediumBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGoto, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivGoto = ivGoto;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppwidgetDefaultMediumBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no container layout params are built for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppwidgetDefaultMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that the new root is returned and bound. Adding to parent is then done by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_appwidget_default_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppwidgetDefaultMediumBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // Checked first, so when neither view exists the error names iv_goto.
      id = R.id.iv_goto;
      ImageView ivGoto = ViewBindings.findChildViewById(rootView, id);
      if (ivGoto == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new LayoutAppwidgetDefaultMediumBinding((LinearLayout) rootView, ivGoto, tvDesc);
    }
    // The raw int id is turned into a readable resource name, for example one ending in id/iv_goto
    // when the image view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
