/*
 * Binds the item_device_from_other layout, whose root is a SwipeLayout from the com.daimajia.swipe
 * library. It exposes ten children found by ID, plus the root itself under the swipeLayout field.
 * The inflate methods build the tree and pass its root to bind. bind looks each child up in field
 * order and stops at the first absent one with a NullPointerException that names its ID, so
 * callers get either every view or none.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;
import com.mivaro.smartlife.R;

public final class ItemDeviceFromOtherBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final Button btnOperation;

  @NonNull
  public final ConstraintLayout clItemContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flItem;

  @NonNull
  public final ImageView ivDevicePic;

  @NonNull
  public final RelativeLayout rlCancelShare;

  /**
   * Holds the same SwipeLayout instance as rootView; bind takes it from the root rather than by
   * lookup.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView tvDeviceDes;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceTime;

  /**
   * Private, so every instance comes from bind after each child has been checked for null.
   */
  private ItemDeviceFromOtherBinding(@NonNull SwipeLayout rootView, @NonNull View bgView,
      @NonNull Button btnOperation, @NonNull ConstraintLayout clItemContainer,
      @NonNull View divider, @NonNull FrameLayout flItem, @NonNull ImageView ivDevicePic,
      @NonNull RelativeLayout rlCancelShare, @NonNull SwipeLayout swipeLayout,
      @NonNull TextView tvDeviceDes, @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceTime) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.btnOperation = btnOperation;
    this.clItemContainer = clItemContainer;
    this.divider = divider;
    this.flItem = flItem;
    this.ivDevicePic = ivDevicePic;
    this.rlCancelShare = rlCancelShare;
    this.swipeLayout = swipeLayout;
    this.tvDeviceDes = tvDeviceDes;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceTime = tvDeviceTime;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceFromOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes are not turned into layout params until the
    // view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceFromOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the SwipeLayout root that bind expects; with
    // attachToRoot true, inflate would return parent.
    View root = inflater.inflate(R.layout.item_device_from_other, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceFromOtherBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      View bgView = rootView.findViewById(id = R.id.bg_view);
      if (bgView == null) {
        break missingId;
      }

      Button btnOperation = rootView.findViewById(id = R.id.btn_operation);
      if (btnOperation == null) {
        break missingId;
      }

      ConstraintLayout clItemContainer = rootView.findViewById(id = R.id.cl_item_container);
      if (clItemContainer == null) {
        break missingId;
      }

      View divider = rootView.findViewById(id = R.id.divider);
      if (divider == null) {
        break missingId;
      }

      FrameLayout flItem = rootView.findViewById(id = R.id.fl_item);
      if (flItem == null) {
        break missingId;
      }

      ImageView ivDevicePic = rootView.findViewById(id = R.id.iv_device_pic);
      if (ivDevicePic == null) {
        break missingId;
      }

      RelativeLayout rlCancelShare = rootView.findViewById(id = R.id.rl_cancel_share);
      if (rlCancelShare == null) {
        break missingId;
      }

      // No lookup and no null check here, because the root is the SwipeLayout; id keeps the value
      // from rl_cancel_share, which has already passed.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      TextView tvDeviceDes = rootView.findViewById(id = R.id.tv_device_des);
      if (tvDeviceDes == null) {
        break missingId;
      }

      TextView tvDeviceName = rootView.findViewById(id = R.id.tv_device_name);
      if (tvDeviceName == null) {
        break missingId;
      }

      TextView tvDeviceTime = rootView.findViewById(id = R.id.tv_device_time);
      if (tvDeviceTime == null) {
        break missingId;
      }

      return new ItemDeviceFromOtherBinding((SwipeLayout) rootView, bgView, btnOperation,
          clItemContainer, divider, flItem, ivDevicePic, rlCancelShare, swipeLayout, tvDeviceDes,
          tvDeviceName, tvDeviceTime);
    }
    // Turns the numeric ID into its resource name, such as the package-qualified name of
    // tv_device_time, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
