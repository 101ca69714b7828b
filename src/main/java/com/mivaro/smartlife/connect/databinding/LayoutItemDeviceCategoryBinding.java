/*
 * Gives typed access to a device category entry. Its LinearLayout root holds an indicator image
 * and a title text. inflate creates the tree and passes the root to bind, which checks each
 * required child before building the binding. llContent and getRoot refer to the same view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.smartlife.connect.R;

public final class LayoutItemDeviceCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvTitle;

  private LayoutItemDeviceCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIndicator, @NonNull LinearLayout llContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIndicator = ivIndicator;
    this.llContent = llContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemDeviceCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemDeviceCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout parameters during inflation. The view is attached afterwards,
    // and only if attachToParent is set, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_device_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemDeviceCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each search so that the error after a break reports the view that was
      // missing.
      id = R.id.iv_indicator;
      ImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

      // The content container is the root, so there is no search for it and it cannot be missing.
      // A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llContent = (LinearLayout) rootView;

      // Runs only after iv_indicator was found. If both children are missing, the message names
      // iv_indicator.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutItemDeviceCategoryBinding((LinearLayout) rootView, ivIndicator, llContent,
          tvTitle);
    }
    // The message carries the resource name, package:id/entry, of the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
