/*
 * Gives typed access to the views of the widget_device_medium_light layout, whose root is a
 * LinearLayout holding five image views, two LinearLayout holders and two text views. Both inflate
 * overloads end in bind, and bind can also be called on a root inflated elsewhere. bind resolves
 * each child once and fails fast on the first absent one, so the public fields are set once and
 * are non-null afterwards.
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

public final class WidgetDeviceMediumLightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
   * Private, so instances exist only through bind, which has already checked that each view it
   * passes is non-null.
   */
  private WidgetDeviceMediumLightBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivChangeDevice, @NonNull ImageView ivDevice,
      @NonNull ImageView ivOnlineStatus, @NonNull ImageView ivPower, @NonNull ImageView ivRefresh,
      @NonNull LinearLayout llPower, @NonNull LinearLayout llRefresh,
      @NonNull TextView tvDeviceName, @NonNull TextView tvOnlineStatus) {
    this.rootView = rootView;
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDeviceMediumLightBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater builds no layout params from a container, and nothing gets
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDeviceMediumLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attaching stays
    // false here and is done below, so the value kept is the layout root and not parent.
    View root = inflater.inflate(R.layout.widget_device_medium_light, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in a fixed order and breaks out of the labelled block at the first miss,
   * so the code after the block runs only on failure. If iv_power and ll_refresh were both absent,
   * the break happens with id set to iv_power, and only that name is reported.
   */
  @NonNull
  public static WidgetDeviceMediumLightBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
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

      // The cast requires rootView to be a LinearLayout; another root type throws
      // ClassCastException here even though all children were found.
      return new WidgetDeviceMediumLightBinding((LinearLayout) rootView, ivChangeDevice, ivDevice,
          ivOnlineStatus, ivPower, ivRefresh, llPower, llRefresh, tvDeviceName, tvOnlineStatus);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
