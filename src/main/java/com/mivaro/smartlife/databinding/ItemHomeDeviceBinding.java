/*
 * Inflates the swipeable home device row and binds its SwipeLayout root plus twelve children into
 * non-null fields. The children are frames and a linear layout for the row and its side panels,
 * four images and four labels. inflate builds the tree and calls bind. bind checks each child id
 * in sequence and throws a NullPointerException naming the first one that is absent. The root
 * itself is exposed twice, through getRoot and through the swipeLayout field.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;
import com.mivaro.smartlife.R;

public final class ItemHomeDeviceBinding implements ViewBinding {
  /**
   * rootLayout and swipeLayout refer to the same SwipeLayout object, because bind fills both from
   * rootView.
   */
  @NonNull
  private final SwipeLayout rootLayout;

  @NonNull
  public final FrameLayout flDelete;

  @NonNull
  public final LinearLayout flItem;

  @NonNull
  public final FrameLayout flShare;

  @NonNull
  public final ImageView ivCharge;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceState;

  @NonNull
  public final TextView tvFrom;

  /**
   * The constructor is private, so instances exist only after bind has confirmed all twelve child
   * lookups.
   */
  private ItemHomeDeviceBinding(@NonNull SwipeLayout rootLayout, @NonNull FrameLayout flDelete,
      @NonNull LinearLayout flItem, @NonNull FrameLayout flShare, @NonNull ImageView ivCharge,
      @NonNull ImageView ivPic, @NonNull ImageView ivPower, @NonNull ImageView ivVideo,
      @NonNull LinearLayout llRight, @NonNull SwipeLayout swipeLayout, @NonNull TextView tvDelete,
      @NonNull TextView tvDeviceName, @NonNull TextView tvDeviceState, @NonNull TextView tvFrom) {
    this.rootLayout = rootLayout;
    this.flDelete = flDelete;
    this.flItem = flItem;
    this.flShare = flShare;
    this.ivCharge = ivCharge;
    this.ivPic = ivPic;
    this.ivPower = ivPower;
    this.ivVideo = ivVideo;
    this.llRight = llRight;
    this.swipeLayout = swipeLayout;
    this.tvDelete = tvDelete;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceState = tvDeviceState;
    this.tvFrom = tvFrom;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemHomeDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params. The addView call below attaches the
    // row, and it fails with a NullPointerException if attachToParent is true while parent is
    // null.
    View root = inflater.inflate(R.layout.item_home_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeDeviceBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each failed check breaks to the throw below with id holding the failing id. For example, a
    // layout without iv_video stops at the seventh lookup, and the message names iv_video even if
    // later ids are also missing.
    missingId: {
      id = R.id.fl_delete;
      FrameLayout flDelete = rootView.findViewById(id);
      if (flDelete == null) {
        break missingId;
      }

      id = R.id.fl_item;
      LinearLayout flItem = rootView.findViewById(id);
      if (flItem == null) {
        break missingId;
      }

      id = R.id.fl_share;
      FrameLayout flShare = rootView.findViewById(id);
      if (flShare == null) {
        break missingId;
      }

      id = R.id.iv_charge;
      ImageView ivCharge = rootView.findViewById(id);
      if (ivCharge == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_power;
      ImageView ivPower = rootView.findViewById(id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.ll_right;
      LinearLayout llRight = rootView.findViewById(id);
      if (llRight == null) {
        break missingId;
      }

      // There is no lookup here: the swipe layout is the root itself. This cast runs before the
      // tv_delete check, so a root that is not a SwipeLayout throws ClassCastException before the
      // last four views are checked.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = rootView.findViewById(id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_state;
      TextView tvDeviceState = rootView.findViewById(id);
      if (tvDeviceState == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      // This repeats the cast done for swipeLayout, so the first constructor argument and
      // swipeLayout are the same instance.
      return new ItemHomeDeviceBinding((SwipeLayout) rootView, flDelete, flItem, flShare,
          ivCharge, ivPic, ivPower, ivVideo, llRight, swipeLayout, tvDelete, tvDeviceName,
          tvDeviceState, tvFrom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
