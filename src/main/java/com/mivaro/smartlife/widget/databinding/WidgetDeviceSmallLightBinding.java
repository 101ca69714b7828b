/*
 * Binds the widget_device_small_light layout, whose root is a RelativeLayout rather than a
 * LinearLayout, to eight typed child views: four images, two LinearLayout holders and two text
 * views. Callers either use an inflate overload, which inflates the layout and passes the root to
 * bind, or call bind on a root they already have. Unlike the medium light binding there is no
 * ivDevice field here. bind checks each child in a fixed order and throws on the first absent one,
 * so the fields are all non-null once an instance exists.
 */
package com.mivaro.smartlife.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.smartlife.widget.R;

public final class WidgetDeviceSmallLightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivChangeDevice;

  @NonNull
  public final ImageView ivOnlineStatus;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayout llPower;

  @NonNull
  public final LinearLayout llRefresh;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvOnlineStatus;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private WidgetDeviceSmallLightBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivChangeDevice, @NonNull ImageView ivOnlineStatus,
      @NonNull ImageView ivPower, @NonNull ImageView ivRefresh, @NonNull LinearLayout llPower,
      @NonNull LinearLayout llRefresh, @NonNull TextView tvDeviceName,
      @NonNull TextView tvOnlineStatus) {
    this.rootView = rootView;
    this.ivChangeDevice = ivChangeDevice;
    this.ivOnlineStatus = ivOnlineStatus;
    this.ivPower = ivPower;
    this.ivRefresh = ivRefresh;
    this.llPower = llPower;
    this.llRefresh = llRefresh;
    this.tvDeviceName = tvDeviceName;
    this.tvOnlineStatus = tvOnlineStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDeviceSmallLightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against a
    // container and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDeviceSmallLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build matching layout params while still
    // returning the inflated root itself.
    View root = inflater.inflate(R.layout.widget_device_small_light, parent, false);
    // attachToParent true requires a non-null parent because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDeviceSmallLightBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Order matters only for reporting: lookups run from iv_change_device to tv_online_status, and
    // the first null one ends the block with id still holding its value.
    missingId: {
      id = R.id.iv_change_device;
      ImageView ivChangeDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeDevice == null) {
        break missingId;
      }

      id = R.id.iv_online_status;
      ImageView ivOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineStatus == null) {
        break missingId;
      }

      id = R.id.iv_power;
      ImageView ivPower = ViewBindings.findChildViewById(rootView, id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ll_power;
      LinearLayout llPower = ViewBindings.findChildViewById(rootView, id);
      if (llPower == null) {
        break missingId;
      }

      id = R.id.ll_refresh;
      LinearLayout llRefresh = ViewBindings.findChildViewById(rootView, id);
      if (llRefresh == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_online_status;
      TextView tvOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineStatus == null) {
        break missingId;
      }

      // Casting to RelativeLayout requires the root to have that type; a root of another type
      // throws ClassCastException after all eight lookups succeed.
      return new WidgetDeviceSmallLightBinding((RelativeLayout) rootView, ivChangeDevice,
          ivOnlineStatus, ivPower, ivRefresh, llPower, llRefresh, tvDeviceName, tvOnlineStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces as NullPointerException carrying the id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
