/*
 * Binds the widget_device_large layout: a LinearLayout root holding two ImageViews and two
 * TextViews, each looked up by id in bind. The inflate overloads inflate the layout and hand the
 * root to bind. bind returns a binding only when all four children resolve, and otherwise throws a
 * NullPointerException that names the first missing id. widgetView is the root itself, so it and
 * getRoot return the same object.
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

public final class WidgetDeviceLargeBinding implements ViewBinding {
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

  /**
   * Same object as rootView; bind takes it from the root, not from a child lookup.
   */
  @NonNull
  public final LinearLayout widgetView;

  /**
   * Private; bind is the only caller, and it passes views already checked for null.
   */
  private WidgetDeviceLargeBinding(@NonNull LinearLayout rootView,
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
  public static WidgetDeviceLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDeviceLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, but passing the parent lets the root's layout params be built
    // for it.
    View root = inflater.inflate(R.layout.widget_device_large, parent, false);
    // attachToParent true with a null parent fails with NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDeviceLargeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break carries the id of the view that was not found,
    // for example R.id.tv_device_name when both image views were found but the name text is
    // absent.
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

      // widgetView is taken from the root itself rather than searched for among its children. A
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout widgetView = (LinearLayout) rootView;

      return new WidgetDeviceLargeBinding((LinearLayout) rootView, ivChangeDevice, ivDevice,
          tvDeviceName, tvDeviceStatus, widgetView);
    }
    // Only reached by a break, and it turns the last assigned id into a readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
