/*
 * Binds the views of the widget_device_small_single_row layout: inflate builds the tree from that
 * layout and hands it to bind. bind looks up five required children by id and wraps them, with the
 * root, in a holder whose fields cannot be reassigned. Callers with an existing tree call bind
 * directly. A missing child ends binding with a NullPointerException that names the first absent
 * id.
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

public final class WidgetDeviceSmallSingleRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChangeDevice;

  @NonNull
  public final ImageView ivDeviceCharging;

  @NonNull
  public final ImageView ivDeviceClean;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceStatus;

  /**
   * Filled by bind with the root view, so it is the same LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout widgetView;

  private WidgetDeviceSmallSingleRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivChangeDevice, @NonNull ImageView ivDeviceCharging,
      @NonNull ImageView ivDeviceClean, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceStatus, @NonNull LinearLayout widgetView) {
    this.rootView = rootView;
    this.ivChangeDevice = ivChangeDevice;
    this.ivDeviceCharging = ivDeviceCharging;
    this.ivDeviceClean = ivDeviceClean;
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
  public static WidgetDeviceSmallSingleRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is created without a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDeviceSmallSingleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_device_small_single_row, parent, false);
    // Attaching is done here by hand rather than by the inflater; with attachToParent true, a null
    // parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDeviceSmallSingleRowBinding bind(@NonNull View rootView) {
    // The first child view that cannot be found leaves the block with its id kept for the error.
    int id;
    // Each lookup sets id first, so breaking out leaves the id of the missing view; with
    // iv_change_device present but iv_device_charging absent, the error names iv_device_charging
    // and the later three are never searched.
    missingId: {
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

      // Reached only when all five children exist; a root that is not a LinearLayout fails here
      // with ClassCastException.
      LinearLayout widgetView = (LinearLayout) rootView;

      return new WidgetDeviceSmallSingleRowBinding((LinearLayout) rootView, ivChangeDevice,
          ivDeviceCharging, ivDeviceClean, tvDeviceName, tvDeviceStatus, widgetView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
