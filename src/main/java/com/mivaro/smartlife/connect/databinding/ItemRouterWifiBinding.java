/*
 * Binds the item_router_wifi layout to typed references for its ConstraintLayout root, three
 * ImageViews and a Wi-Fi-name TextView. Both inflate overloads end in bind, which finds the four
 * children by ID in declaration order. bind throws a NullPointerException naming the first absent
 * child, and otherwise returns a holder whose public final fields give direct access to each view.
 */
package com.mivaro.smartlife.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.smartlife.connect.R;

public final class ItemRouterWifiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivWifi;

  @NonNull
  public final TextView tvWifiName;

  private ItemRouterWifiBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLock,
      @NonNull ImageView ivRight, @NonNull ImageView ivWifi, @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.ivLock = ivLock;
    this.ivRight = ivRight;
    this.ivWifi = ivWifi;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRouterWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRouterWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams for it. false keeps attaching
    // under this method's control and makes root the layout's root.
    View root = inflater.inflate(R.layout.item_router_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRouterWifiBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every failed lookup one exit. id always holds the last ID tried, so
    // if iv_lock is found but iv_right is not, the message names iv_right.
    missingId: {
      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      ImageView ivWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      return new ItemRouterWifiBinding((ConstraintLayout) rootView, ivLock, ivRight, ivWifi,
          tvWifiName);
    }
    // Resolves the numeric ID to its resource name so the error reads as a layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
