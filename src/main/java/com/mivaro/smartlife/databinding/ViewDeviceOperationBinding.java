/*
 * Gives typed access to the view_device_operation layout: a ConstraintLayout root holding a
 * monitor image and a monitor label. inflate builds the tree and passes it to bind, which finds
 * both children and throws NullPointerException naming the first one absent.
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

public final class ViewDeviceOperationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView ivDeviceMonitor;

  @NonNull
  public final TextView tvDeviceMonitor;

  /**
   * Reached only from bind after both lookups return non-null views.
   */
  private ViewDeviceOperationBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView ivDeviceMonitor, @NonNull TextView tvDeviceMonitor) {
    this.root = root;
    this.ivDeviceMonitor = ivDeviceMonitor;
    this.tvDeviceMonitor = tvDeviceMonitor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewDeviceOperationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeviceOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens in the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_device_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeviceOperationBinding bind(@NonNull View rootView) {
    int id;
    // If iv_device_monitor is missing, the break leaves id set to it and tv_device_monitor is
    // never looked up.
    missingId: {
      id = R.id.iv_device_monitor;
      ImageView ivDeviceMonitor = (ImageView) rootView.findViewById(id);
      if (ivDeviceMonitor == null) {
        break missingId;
      }

      id = R.id.tv_device_monitor;
      TextView tvDeviceMonitor = (TextView) rootView.findViewById(id);
      if (tvDeviceMonitor == null) {
        break missingId;
      }

      return new ViewDeviceOperationBinding((ConstraintLayout) rootView, ivDeviceMonitor,
          tvDeviceMonitor);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
