/*
 * Binds the item_device_nearby_scan layout, whose ConstraintLayout root holds a CheckBox, an
 * ImageView and a TextView, to typed fields. Inflate creates the tree and hands it to bind. bind
 * resolves the three children by ID, stopping at the first missing one with a
 * NullPointerException, and builds the instance that callers read through its fields and getRoot.
 */
package com.mivaro.smartlife.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.smartlife.connect.R;

public final class ItemDeviceNearbyScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbSwitch;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final TextView tvDeviceName;

  private ItemDeviceNearbyScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbSwitch, @NonNull ImageView ivDevice, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.cbSwitch = cbSwitch;
    this.ivDevice = ivDevice;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceNearbyScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceNearbyScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device_nearby_scan, parent, false);
    // Attaching needs a non-null parent; with attachToParent true and parent null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceNearbyScanBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cb_switch, iv_device, tv_device_name in that order. A null result breaks out
    // with id on that ID, so only one missing view is reported per call even if several are
    // absent.
    missingId: {
      id = R.id.cb_switch;
      // findChildViewById is generic, so a view with this ID that is not a CheckBox throws
      // ClassCastException on assignment instead of yielding null.
      CheckBox cbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (cbSwitch == null) {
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

      return new ItemDeviceNearbyScanBinding((ConstraintLayout) rootView, cbSwitch, ivDevice,
          tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
