/*
 * Holds typed references to the activity_device_connect_ble layout, whose ConstraintLayout root
 * must contain a FrameLayout fl_root and a CommonTitleView titleView. inflate builds the tree and
 * passes it to bind. bind looks up each child by id and throws a NullPointerException at the first
 * one it cannot find.
 */
package com.mivaro.smartlife.connect.databinding;

import android.dreame.module.view.CommonTitleView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.smartlife.connect.R;

public final class ActivityDeviceConnectBleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final CommonTitleView titleView;

  private ActivityDeviceConnectBleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flRoot, @NonNull CommonTitleView titleView) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceConnectBleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceConnectBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root layout params come from parent when one is given, but the view is added to it only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_device_connect_ble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceConnectBleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // fl_root is checked before titleView, so when both are missing the error names fl_root.
      id = R.id.fl_root;
      FrameLayout flRoot = ViewBindings.findChildViewById(rootView, id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.titleView;
      CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only after both lookups succeed, and this private constructor is called nowhere
      // else, so neither field is null on a returned holder.
      return new ActivityDeviceConnectBleBinding((ConstraintLayout) rootView, flRoot, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
