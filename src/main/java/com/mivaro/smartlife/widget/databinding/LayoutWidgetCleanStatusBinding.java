/*
 * Wraps a LinearLayout inflated from layout_widget_clean_status and exposes four FrameLayouts and
 * four ImageViews found inside it as public final fields. Callers either inflate the layout
 * through one of the two inflate overloads, which both end in bind, or pass an already inflated
 * root straight to bind. bind looks up each child by resource id in a fixed order. It builds an
 * instance only when all eight are found, so a constructed binding holds no null views. Otherwise
 * the first id that fails to resolve is named in a NullPointerException.
 */
package com.mivaro.smartlife.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.smartlife.widget.R;

public final class LayoutWidgetCleanStatusBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, while the eight child views are public fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flDeviceCharging;

  @NonNull
  public final FrameLayout flDeviceClean;

  @NonNull
  public final FrameLayout flDeviceFastCommand;

  @NonNull
  public final FrameLayout flDeviceMonitor;

  @NonNull
  public final ImageView ivDeviceCharging;

  @NonNull
  public final ImageView ivDeviceClean;

  @NonNull
  public final ImageView ivDeviceFastCommand;

  @NonNull
  public final ImageView ivDeviceMonitor;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has already
   * checked for null.
   */
  private LayoutWidgetCleanStatusBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flDeviceCharging, @NonNull FrameLayout flDeviceClean,
      @NonNull FrameLayout flDeviceFastCommand, @NonNull FrameLayout flDeviceMonitor,
      @NonNull ImageView ivDeviceCharging, @NonNull ImageView ivDeviceClean,
      @NonNull ImageView ivDeviceFastCommand, @NonNull ImageView ivDeviceMonitor) {
    this.rootView = rootView;
    this.flDeviceCharging = flDeviceCharging;
    this.flDeviceClean = flDeviceClean;
    this.flDeviceFastCommand = flDeviceFastCommand;
    this.flDeviceMonitor = flDeviceMonitor;
    this.ivDeviceCharging = ivDeviceCharging;
    this.ivDeviceClean = ivDeviceClean;
    this.ivDeviceFastCommand = ivDeviceFastCommand;
    this.ivDeviceMonitor = ivDeviceMonitor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWidgetCleanStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root gets no layout params from a
    // container, and the caller must attach it somewhere later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWidgetCleanStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent, when given, is still passed so the
    // root's layout params are built for that container, and attaching is done separately below.
    View root = inflater.inflate(R.layout.layout_widget_clean_status, parent, false);
    // If attachToParent is true, parent must be non-null; a null parent reaches addView and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWidgetCleanStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so after a break, id names the view that
    // was not found. For example, if fl_device_clean is absent, the charging frame was found, and
    // id equals R.id.fl_device_clean when control leaves the block.
    missingId: {
      id = R.id.fl_device_charging;
      FrameLayout flDeviceCharging = ViewBindings.findChildViewById(rootView, id);
      if (flDeviceCharging == null) {
        break missingId;
      }

      id = R.id.fl_device_clean;
      FrameLayout flDeviceClean = ViewBindings.findChildViewById(rootView, id);
      if (flDeviceClean == null) {
        break missingId;
      }

      id = R.id.fl_device_fast_command;
      FrameLayout flDeviceFastCommand = ViewBindings.findChildViewById(rootView, id);
      if (flDeviceFastCommand == null) {
        break missingId;
      }

      id = R.id.fl_device_monitor;
      FrameLayout flDeviceMonitor = ViewBindings.findChildViewById(rootView, id);
      if (flDeviceMonitor == null) {
        break missingId;
      }

      id = R.id.iv_device_charging;
      ImageView ivDeviceCharging = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceCharging == null) {
        break missingId;
      }

      id = R.id.iv_device_clean;
      ImageView ivDeviceClean = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceClean == null) {
        break missingId;
      }

      id = R.id.iv_device_fast_command;
      ImageView ivDeviceFastCommand = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceFastCommand == null) {
        break missingId;
      }

      id = R.id.iv_device_monitor;
      ImageView ivDeviceMonitor = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceMonitor == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top element is not a LinearLayout
      // fails here with ClassCastException.
      return new LayoutWidgetCleanStatusBinding((LinearLayout) rootView, flDeviceCharging,
          flDeviceClean, flDeviceFastCommand, flDeviceMonitor, ivDeviceCharging, ivDeviceClean,
          ivDeviceFastCommand, ivDeviceMonitor);
    }
    // Reached only through a break. The resource name of the id that was last set becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
