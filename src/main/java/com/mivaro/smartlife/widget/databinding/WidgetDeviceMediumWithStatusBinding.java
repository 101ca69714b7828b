/*
 * Binds the widget_device_medium_with_status layout, a LinearLayout root with two image views and
 * two text views, to final typed fields. The inflate overloads inflate the layout and hand its
 * root to bind, which checks the four children in order and throws on the first absent one.
 * widgetView is not looked up: it is the root itself, so it and getRoot() refer to one object.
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

public final class WidgetDeviceMediumWithStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChangeDevice;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final LinearLayout widgetView;

  private WidgetDeviceMediumWithStatusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivChangeDevice, @NonNull ImageView ivDevice,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceStatus,
      @NonNull LinearLayout widgetView) {
    this.rootView = rootView;
    this.ivChangeDevice = ivChangeDevice;
    this.ivDevice = ivDevice;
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
  public static WidgetDeviceMediumWithStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDeviceMediumWithStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done separately so bind receives the
    // inflated root, not parent.
    View root = inflater.inflate(R.layout.widget_device_medium_with_status, parent, false);
    // Needs a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDeviceMediumWithStatusBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Each step stores its id before searching, so a break carries the id of the first missing
    // child; with tv_device_name absent, the message names tv_device_name.
    missingId: {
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

      // The root is reused as widgetView rather than searched for, so widgetView and rootView are
      // the same LinearLayout, and a root of another type fails with ClassCastException here.
      LinearLayout widgetView = (LinearLayout) rootView;

      return new WidgetDeviceMediumWithStatusBinding((LinearLayout) rootView, ivChangeDevice,
          ivDevice, tvDeviceName, tvDeviceStatus, widgetView);
    }
    // Builds the message from the full resource name of the last id tried, which is the missing
    // one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
