/*
 * Binds the widget_device_large_with_fast_command layout: a LinearLayout root with two ImageViews,
 * a ListView and three TextViews that bind finds by id, plus widgetView, which is the root itself.
 * The inflate overloads inflate the layout and pass the root to bind. Lookups run in a fixed
 * order, and the binding is built only when all six children are found. The first missing id stops
 * the sequence and is named in a NullPointerException.
 */
package com.mivaro.smartlife.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.smartlife.widget.R;

public final class WidgetDeviceLargeWithFastCommandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivChangeDevice;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ListView lvFastCommand;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceStatus;

  @NonNull
  public final TextView tvFastCommand;

  /**
   * The same object as rootView; bind assigns it from the root, not from a child search.
   */
  @NonNull
  public final LinearLayout widgetView;

  /**
   * Private; bind is the sole caller and passes only views it has found.
   */
  private WidgetDeviceLargeWithFastCommandBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivChangeDevice, @NonNull ImageView ivDevice,
      @NonNull ListView lvFastCommand, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceStatus, @NonNull TextView tvFastCommand,
      @NonNull LinearLayout widgetView) {
    this.rootView = rootView;
    this.ivChangeDevice = ivChangeDevice;
    this.ivDevice = ivDevice;
    this.lvFastCommand = lvFastCommand;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvFastCommand = tvFastCommand;
    this.widgetView = widgetView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDeviceLargeWithFastCommandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDeviceLargeWithFastCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, is passed only so the root's
    // layout params fit it, and attaching is done below.
    View root = inflater.inflate(R.layout.widget_device_large_with_fast_command, parent, false);
    // attachToParent true needs a non-null parent, since addView on a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDeviceLargeWithFastCommandBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id in id before searching, so after a break the exception names
    // exactly the view that was absent.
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

      // The ListView is as required as the other children. If it is missing, the search ends here,
      // and tv_device_name, tv_device_status and tv_fast_command are not checked.
      id = R.id.lv_fast_command;
      ListView lvFastCommand = ViewBindings.findChildViewById(rootView, id);
      if (lvFastCommand == null) {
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

      id = R.id.tv_fast_command;
      TextView tvFastCommand = ViewBindings.findChildViewById(rootView, id);
      if (tvFastCommand == null) {
        break missingId;
      }

      // widgetView is the root itself, cast rather than searched for, so a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout widgetView = (LinearLayout) rootView;

      return new WidgetDeviceLargeWithFastCommandBinding((LinearLayout) rootView, ivChangeDevice,
          ivDevice, lvFastCommand, tvDeviceName, tvDeviceStatus, tvFastCommand, widgetView);
    }
    // Reached only through a break. The last assigned id becomes the resource name shown in the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
