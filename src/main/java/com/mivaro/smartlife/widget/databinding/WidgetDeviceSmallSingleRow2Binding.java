/*
 * Holds direct references to the views of the widget_device_small_single_row2 layout, so callers
 * reach them without repeated lookups. The static inflate methods create the view tree from that
 * layout and pass it to bind. bind finds each required child by id in a fixed order and builds the
 * binding through the private constructor. bind can also be called alone on a tree that already
 * exists. Any missing child stops binding with an exception naming the first id that was not
 * found.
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

public final class WidgetDeviceSmallSingleRow2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flDeviceClean;

  @NonNull
  public final FrameLayout flDeviceEmpty;

  @NonNull
  public final FrameLayout flDeviceMonitor;

  @NonNull
  public final ImageView ivChangeDevice;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivDeviceClean;

  @NonNull
  public final ImageView ivDeviceMonitor;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceStatus;

  /**
   * Not a separate child: bind fills it with the root view itself, so it and getRoot refer to one
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout widgetView;

  private WidgetDeviceSmallSingleRow2Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flDeviceClean, @NonNull FrameLayout flDeviceEmpty,
      @NonNull FrameLayout flDeviceMonitor, @NonNull ImageView ivChangeDevice,
      @NonNull ImageView ivDevice, @NonNull ImageView ivDeviceClean,
      @NonNull ImageView ivDeviceMonitor, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceStatus, @NonNull LinearLayout widgetView) {
    this.rootView = rootView;
    this.flDeviceClean = flDeviceClean;
    this.flDeviceEmpty = flDeviceEmpty;
    this.flDeviceMonitor = flDeviceMonitor;
    this.ivChangeDevice = ivChangeDevice;
    this.ivDevice = ivDevice;
    this.ivDeviceClean = ivDeviceClean;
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
  public static WidgetDeviceSmallSingleRow2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDeviceSmallSingleRow2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout parameters for the root from
    // parent, while the decision to attach is left to the lines below; attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_device_small_single_row2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDeviceSmallSingleRow2Binding bind(@NonNull View rootView) {
    // The first child view that cannot be found leaves the block with its id kept for the error.
    int id;
    // Lookups run in this order and stop at the first null; for example, if fl_device_clean is
    // found but fl_device_empty is not, id still holds R.id.fl_device_empty when the block is
    // left.
    missingId: {
      id = R.id.fl_device_clean;
      FrameLayout flDeviceClean = ViewBindings.findChildViewById(rootView, id);
      if (flDeviceClean == null) {
        break missingId;
      }

      id = R.id.fl_device_empty;
      FrameLayout flDeviceEmpty = ViewBindings.findChildViewById(rootView, id);
      if (flDeviceEmpty == null) {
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

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_device_clean;
      ImageView ivDeviceClean = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceClean == null) {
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

      // The cast runs only after every child was found, so a missing child is reported before a
      // root that is not a LinearLayout would throw ClassCastException.
      LinearLayout widgetView = (LinearLayout) rootView;

      return new WidgetDeviceSmallSingleRow2Binding((LinearLayout) rootView, flDeviceClean,
          flDeviceEmpty, flDeviceMonitor, ivChangeDevice, ivDevice, ivDeviceClean, ivDeviceMonitor,
          tvDeviceName, tvDeviceStatus, widgetView);
    }
    // getResourceName turns the id into its package:id/name form for the message, e.g. ending in
    // id/tv_device_status when that view was the one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
