/*
 * Binds the widget_device_large_light layout, whose root is a RelativeLayout holding ten required
 * children: a header LinearLayout, five ImageViews, two more LinearLayouts and two TextViews. The
 * inflate overloads inflate the layout and pass the root to bind. bind checks the ten ids one
 * after another, from header_layout to tv_online_status. It constructs the binding only when every
 * lookup succeeds. The first id that finds nothing stops the search and is reported by resource
 * name in a NullPointerException, so a binding that exists has all ten fields non-null.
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

public final class WidgetDeviceLargeLightBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, and getRoot returns this narrower type rather than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView ivChangeDevice;

  @NonNull
  public final ImageView ivDevice;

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
   * Private; bind supplies all eleven views after confirming that none is null.
   */
  private WidgetDeviceLargeLightBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull ImageView ivChangeDevice,
      @NonNull ImageView ivDevice, @NonNull ImageView ivOnlineStatus, @NonNull ImageView ivPower,
      @NonNull ImageView ivRefresh, @NonNull LinearLayout llPower, @NonNull LinearLayout llRefresh,
      @NonNull TextView tvDeviceName, @NonNull TextView tvOnlineStatus) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.ivChangeDevice = ivChangeDevice;
    this.ivDevice = ivDevice;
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
  public static WidgetDeviceLargeLightBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDeviceLargeLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A given parent still shapes the root's layout
    // params, and adding to it happens in the next step.
    View root = inflater.inflate(R.layout.widget_device_large_light, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException at addView, so
    // callers asking to attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDeviceLargeLightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each search, id is set to the id being looked for, so breaking out leaves the missing
    // view's id in place. For example, if iv_power resolves but iv_refresh does not, the five
    // lookups before it succeeded and id equals R.id.iv_refresh. Lookups after that point are
    // never made.
    missingId: {
      id = R.id.header_layout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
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

      // The unchecked cast requires the layout's top element to be a RelativeLayout; anything else
      // throws ClassCastException here instead of the missing-view exception.
      return new WidgetDeviceLargeLightBinding((RelativeLayout) rootView, headerLayout,
          ivChangeDevice, ivDevice, ivOnlineStatus, ivPower, ivRefresh, llPower, llRefresh,
          tvDeviceName, tvOnlineStatus);
    }
    // Only a break reaches this point. The resource name of the last id set becomes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
