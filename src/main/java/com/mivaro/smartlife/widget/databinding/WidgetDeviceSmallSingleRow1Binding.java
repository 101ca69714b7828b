/*
 * Binds the widget_device_small_single_row1 layout, a LinearLayout root with two FrameLayout
 * slots, four image views and two text views. The charging and clean slots each have an image view
 * looked up separately, alongside ivDevice and ivChangeDevice. The inflate overloads inflate the
 * layout and hand its root to bind; bind resolves the eight children in a fixed order, uses the
 * root as widgetView, and throws on the first child it cannot find, so all fields are non-null
 * once an instance exists.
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

public final class WidgetDeviceSmallSingleRow1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flDeviceCharging;

  @NonNull
  public final FrameLayout flDeviceClean;

  @NonNull
  public final ImageView ivChangeDevice;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivDeviceCharging;

  @NonNull
  public final ImageView ivDeviceClean;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final LinearLayout widgetView;

  /**
   * Private, so bind is the only caller, and it passes the root both as rootView and as
   * widgetView.
   */
  private WidgetDeviceSmallSingleRow1Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flDeviceCharging, @NonNull FrameLayout flDeviceClean,
      @NonNull ImageView ivChangeDevice, @NonNull ImageView ivDevice,
      @NonNull ImageView ivDeviceCharging, @NonNull ImageView ivDeviceClean,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceStatus,
      @NonNull LinearLayout widgetView) {
    this.rootView = rootView;
    this.flDeviceCharging = flDeviceCharging;
    this.flDeviceClean = flDeviceClean;
    this.ivChangeDevice = ivChangeDevice;
    this.ivDevice = ivDevice;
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
  public static WidgetDeviceSmallSingleRow1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root is left detached and its layout params are not built
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDeviceSmallSingleRow1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the layout params here; attaching happens below so the returned root is
    // the layout's own view.
    View root = inflater.inflate(R.layout.widget_device_small_single_row1, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDeviceSmallSingleRow1Binding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Each lookup sets id before searching; the first null ends the block with id naming that
    // view. With fl_device_clean and tv_device_status both absent, the message names
    // fl_device_clean because the FrameLayouts are checked first.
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

      // The root doubles as widgetView; a root that is not a LinearLayout throws
      // ClassCastException here, after all eight lookups passed.
      LinearLayout widgetView = (LinearLayout) rootView;

      return new WidgetDeviceSmallSingleRow1Binding((LinearLayout) rootView, flDeviceCharging,
          flDeviceClean, ivChangeDevice, ivDevice, ivDeviceCharging, ivDeviceClean, tvDeviceName,
          tvDeviceStatus, widgetView);
    }
    // getResourceName yields the full package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
