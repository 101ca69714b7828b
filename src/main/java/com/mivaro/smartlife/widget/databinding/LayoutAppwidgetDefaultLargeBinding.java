/*
 * Binds the large default widget layout, a LinearLayout root holding an ImageView and a TextView.
 * inflate loads the layout_appwidget_default_large resource and passes the root to bind. bind
 * requires both children: it checks iv_goto before tv_desc and throws NullPointerException naming
 * the first one absent. Fields are final and set once in the private constructor.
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

public final class LayoutAppwidgetDefaultLargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGoto;

  @NonNull
  public final TextView tvDesc;

  private LayoutAppwidgetDefaultLargeBinding(@NonNull LinearLayout rootView,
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
  public static LayoutAppwidgetDefaultLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppwidgetDefaultLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the root because attach is false. That root is what bind searches. A
    // null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_appwidget_default_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppwidgetDefaultLargeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // If both views are absent, iv_goto is reported, since it is checked first.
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

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new LayoutAppwidgetDefaultLargeBinding((LinearLayout) rootView, ivGoto, tvDesc);
    }
    // The message holds the resource name, for example one ending in id/tv_desc when only the text
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
