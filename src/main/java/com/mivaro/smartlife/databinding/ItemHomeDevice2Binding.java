/*
 * Inflates the second-style home device card and binds its root ConstraintLayout and nine named
 * children, including three DeviceOperationView instances, into non-null fields. inflate creates
 * the tree from the item_home_device2 layout and passes it to bind. bind resolves each id in the
 * order the fields are declared and returns a binding only when all nine lookups succeed.
 * Otherwise it throws a NullPointerException that names the first missing id. The fields are final
 * and public, so adapter code reads the views directly instead of searching the tree again.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.DeviceOperationView;

public final class ItemHomeDevice2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final DeviceOperationView clCharging;

  @NonNull
  public final DeviceOperationView clClean;

  @NonNull
  public final DeviceOperationView clMonitor;

  @NonNull
  public final ImageView ivDeviceMore;

  @NonNull
  public final ImageView ivDevicePic;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceShare;

  @NonNull
  public final TextView tvDeviceState;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every view is present.
   */
  private ItemHomeDevice2Binding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout clBottom, @NonNull DeviceOperationView clCharging,
      @NonNull DeviceOperationView clClean, @NonNull DeviceOperationView clMonitor,
      @NonNull ImageView ivDeviceMore, @NonNull ImageView ivDevicePic,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceShare,
      @NonNull TextView tvDeviceState) {
    this.rootLayout = rootLayout;
    this.clBottom = clBottom;
    this.clCharging = clCharging;
    this.clClean = clClean;
    this.clMonitor = clMonitor;
    this.ivDeviceMore = ivDeviceMore;
    this.ivDevicePic = ivDevicePic;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceShare = tvDeviceShare;
    this.tvDeviceState = tvDeviceState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemHomeDevice2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeDevice2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to resolve layout params. Attaching happens separately
    // through addView, and that call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_device2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeDevice2Binding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The lookups run in a fixed order and stop at the first miss. For example, if both cl_clean
    // and tv_device_name were absent, the message would name cl_clean, because it is checked third
    // and tv_device_name seventh.
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_charging;
      // findViewById infers the target type from the assignment. A view under cl_charging that is
      // not a DeviceOperationView throws ClassCastException here rather than being reported as
      // missing.
      DeviceOperationView clCharging = rootView.findViewById(id);
      if (clCharging == null) {
        break missingId;
      }

      id = R.id.cl_clean;
      DeviceOperationView clClean = rootView.findViewById(id);
      if (clClean == null) {
        break missingId;
      }

      id = R.id.cl_monitor;
      DeviceOperationView clMonitor = rootView.findViewById(id);
      if (clMonitor == null) {
        break missingId;
      }

      id = R.id.iv_device_more;
      ImageView ivDeviceMore = rootView.findViewById(id);
      if (ivDeviceMore == null) {
        break missingId;
      }

      id = R.id.iv_device_pic;
      ImageView ivDevicePic = rootView.findViewById(id);
      if (ivDevicePic == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_share;
      TextView tvDeviceShare = rootView.findViewById(id);
      if (tvDeviceShare == null) {
        break missingId;
      }

      id = R.id.tv_device_state;
      TextView tvDeviceState = rootView.findViewById(id);
      if (tvDeviceState == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed. A root that is not a
      // ConstraintLayout therefore fails after the missing-view checks, with ClassCastException.
      return new ItemHomeDevice2Binding((ConstraintLayout) rootView, clBottom, clCharging, clClean,
          clMonitor, ivDeviceMore, ivDevicePic, tvDeviceName, tvDeviceShare, tvDeviceState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
