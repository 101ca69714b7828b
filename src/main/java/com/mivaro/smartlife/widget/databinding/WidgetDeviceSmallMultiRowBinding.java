/*
 * Binds the widget_device_small_multi_row layout: a LinearLayout root holding five FrameLayout
 * slots, five image views and two text views. Four slots have a matching image view looked up
 * separately, while flDeviceEmpty has none. The inflate overloads inflate the layout and pass its
 * root to bind, which resolves all twelve children in order, reuses the root as widgetView, and
 * throws on the first child it cannot find.
 */
package com.mivaro.smartlife.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.smartlife.widget.R;

public final class WidgetDeviceSmallMultiRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flDeviceCharging;

  @NonNull
  public final FrameLayout flDeviceClean;

  @NonNull
  public final FrameLayout flDeviceEmpty;

  @NonNull
  public final FrameLayout flDeviceFastCommand;

  @NonNull
  public final FrameLayout flDeviceMonitor;

  @NonNull
  public final ImageView ivChangeDevice;

  @NonNull
  public final ImageView ivDeviceCharging;

  @NonNull
  public final ImageView ivDeviceClean;

  @NonNull
  public final ImageView ivDeviceFastCommand;

  @NonNull
  public final ImageView ivDeviceMonitor;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final LinearLayout widgetView;

  /**
   * Private, so the only caller is bind, which passes the root twice: as rootView and as
   * widgetView.
   */
  private WidgetDeviceSmallMultiRowBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flDeviceCharging, @NonNull FrameLayout flDeviceClean,
      @NonNull FrameLayout flDeviceEmpty, @NonNull FrameLayout flDeviceFastCommand,
      @NonNull FrameLayout flDeviceMonitor, @NonNull ImageView ivChangeDevice,
      @NonNull ImageView ivDeviceCharging, @NonNull ImageView ivDeviceClean,
      @NonNull ImageView ivDeviceFastCommand, @NonNull ImageView ivDeviceMonitor,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceStatus,
      @NonNull LinearLayout widgetView) {
    this.rootView = rootView;
    this.flDeviceCharging = flDeviceCharging;
    this.flDeviceClean = flDeviceClean;
    this.flDeviceEmpty = flDeviceEmpty;
    this.flDeviceFastCommand = flDeviceFastCommand;
    this.flDeviceMonitor = flDeviceMonitor;
    this.ivChangeDevice = ivChangeDevice;
    this.ivDeviceCharging = ivDeviceCharging;
    this.ivDeviceClean = ivDeviceClean;
    this.ivDeviceFastCommand = ivDeviceFastCommand;
    this.ivDeviceMonitor = ivDeviceMonitor;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceStatus = tvDeviceStatus;
    this.widgetView = widgetView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDeviceSmallMultiRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root is not attached and gets no layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDeviceSmallMultiRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; the root is attached by hand below so the value
    // bound is the inflated root, not parent.
    View root = inflater.inflate(R.layout.widget_device_small_multi_row, parent, false);
    // True requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDeviceSmallMultiRowBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // The five FrameLayout slots are checked before the image views, so if fl_device_monitor and
    // iv_device_monitor are both absent the error names fl_device_monitor. Each step sets id
    // first, which lets the code after the block report the right name.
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

      // fl_device_empty is required like the others even though no image view is paired with it; a
      // layout lacking it fails binding here.
      id = R.id.fl_device_empty;
      FrameLayout flDeviceEmpty = ViewBindings.findChildViewById(rootView, id);
      if (flDeviceEmpty == null) {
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

      id = R.id.iv_change_device;
      ImageView ivChangeDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeDevice == null) {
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

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_status;
      TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      // widgetView is the root itself, not a searched child; a root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout widgetView = (LinearLayout) rootView;

      return new WidgetDeviceSmallMultiRowBinding((LinearLayout) rootView, flDeviceCharging,
          flDeviceClean, flDeviceEmpty, flDeviceFastCommand, flDeviceMonitor, ivChangeDevice,
          ivDeviceCharging, ivDeviceClean, ivDeviceFastCommand, ivDeviceMonitor, tvDeviceName,
          tvDeviceStatus, widgetView);
    }
    // Converts the last id tried into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException, so a layout missing a child never yields a binding whose
    // @NonNull fields hold null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
