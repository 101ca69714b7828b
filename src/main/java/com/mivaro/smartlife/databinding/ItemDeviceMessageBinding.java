/*
 * Binds the item_device_message layout, whose SwipeLayout root comes from the com.daimajia.swipe
 * library. It gives typed fields for ten children found by ID and for the root itself, which is
 * also exposed as swipeLayout. Callers go through an inflate method or call bind on an existing
 * tree. bind checks each child in field order and builds the binding only if all are present;
 * otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;
import com.mivaro.smartlife.R;

public final class ItemDeviceMessageBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivUserAvatar;

  /**
   * Typed as ConstraintLayout; if the view under this ID is of another type, the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llItemDeviceNotificationContent;

  @NonNull
  public final RelativeLayout rlDelete;

  /**
   * Same instance as rootView, taken from the root in bind without a lookup.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView tvDeviceDes;

  @NonNull
  public final TextView tvDeviceTime;

  @NonNull
  public final TextView tvItemDeviceNotificationName;

  @NonNull
  public final TextView tvItemDeviceNotificationUnread;

  private ItemDeviceMessageBinding(@NonNull SwipeLayout rootView, @NonNull View bgView,
      @NonNull View divider, @NonNull ImageView ivArrow, @NonNull ImageView ivUserAvatar,
      @NonNull ConstraintLayout llItemDeviceNotificationContent,
      @NonNull RelativeLayout rlDelete, @NonNull SwipeLayout swipeLayout,
      @NonNull TextView tvDeviceDes, @NonNull TextView tvDeviceTime,
      @NonNull TextView tvItemDeviceNotificationName,
      @NonNull TextView tvItemDeviceNotificationUnread) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.divider = divider;
    this.ivArrow = ivArrow;
    this.ivUserAvatar = ivUserAvatar;
    this.llItemDeviceNotificationContent = llItemDeviceNotificationContent;
    this.rlDelete = rlDelete;
    this.swipeLayout = swipeLayout;
    this.tvDeviceDes = tvDeviceDes;
    this.tvDeviceTime = tvDeviceTime;
    this.tvItemDeviceNotificationName = tvItemDeviceNotificationName;
    this.tvItemDeviceNotificationUnread = tvItemDeviceNotificationUnread;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied as layout params
    // until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the new SwipeLayout root, not parent; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.item_device_message, parent, false);
    // When true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Any break leaves the block with id set to the lookup that failed; for example, if rl_delete
    // is missing, the later text views are never searched and the message names rl_delete.
    missingId: {
      View bgView = rootView.findViewById(id = R.id.bg_view);
      if (bgView == null) {
        break missingId;
      }

      View divider = rootView.findViewById(id = R.id.divider);
      if (divider == null) {
        break missingId;
      }

      ImageView ivArrow = rootView.findViewById(id = R.id.iv_arrow);
      if (ivArrow == null) {
        break missingId;
      }

      ImageView ivUserAvatar = rootView.findViewById(id = R.id.iv_user_avatar);
      if (ivUserAvatar == null) {
        break missingId;
      }

      ConstraintLayout llItemDeviceNotificationContent = rootView.findViewById(id = R.id.ll_item_device_notification_content);
      if (llItemDeviceNotificationContent == null) {
        break missingId;
      }

      RelativeLayout rlDelete = rootView.findViewById(id = R.id.rl_delete);
      if (rlDelete == null) {
        break missingId;
      }

      // The root needs no null check; the cast fails with ClassCastException if the layout root is
      // not a SwipeLayout.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      TextView tvDeviceDes = rootView.findViewById(id = R.id.tv_device_des);
      if (tvDeviceDes == null) {
        break missingId;
      }

      TextView tvDeviceTime = rootView.findViewById(id = R.id.tv_device_time);
      if (tvDeviceTime == null) {
        break missingId;
      }

      TextView tvItemDeviceNotificationName = rootView.findViewById(id = R.id.tv_item_device_notification_name);
      if (tvItemDeviceNotificationName == null) {
        break missingId;
      }

      TextView tvItemDeviceNotificationUnread = rootView.findViewById(id = R.id.tv_item_device_notification_unread);
      if (tvItemDeviceNotificationUnread == null) {
        break missingId;
      }

      return new ItemDeviceMessageBinding((SwipeLayout) rootView, bgView, divider, ivArrow,
          ivUserAvatar, llItemDeviceNotificationContent, rlDelete, swipeLayout, tvDeviceDes,
          tvDeviceTime, tvItemDeviceNotificationName, tvItemDeviceNotificationUnread);
    }
    // getResourceName gives the readable name of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
