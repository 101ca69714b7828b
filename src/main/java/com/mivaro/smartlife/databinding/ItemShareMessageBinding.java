/*
 * Holds typed references to the item_share_message layout, whose root is a SwipeLayout containing,
 * among other views, a delete RelativeLayout, an item FrameLayout, a status Button and content,
 * device name and time TextViews. bind looks up nine children by id in a fixed order and builds
 * the holder only when all are found. It throws a NullPointerException for the first missing one.
 * The inflate overloads inflate the layout and defer to bind, so both paths share the same checks.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;
import com.mivaro.smartlife.R;

public final class ItemShareMessageBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final Button status;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout delete;

  @NonNull
  public final FrameLayout item;

  /**
   * Same object as rootView, because bind casts the root instead of searching for it.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView time;

  private ItemShareMessageBinding(@NonNull SwipeLayout rootView, @NonNull View background,
      @NonNull Button status, @NonNull ConstraintLayout container, @NonNull View divider,
      @NonNull RelativeLayout delete, @NonNull FrameLayout item, @NonNull SwipeLayout swipeLayout,
      @NonNull TextView content, @NonNull TextView deviceName, @NonNull TextView time) {
    this.rootView = rootView;
    this.background = background;
    this.status = status;
    this.container = container;
    this.divider = divider;
    this.delete = delete;
    this.item = item;
    this.swipeLayout = swipeLayout;
    this.content = content;
    this.deviceName = deviceName;
    this.time = time;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    // Returned as SwipeLayout rather than View, so callers get that type without casting.
    return rootView;
  }

  @NonNull
  public static ItemShareMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from it. addView
    // below requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_share_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bg_view;
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btn_status;
      Button status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rl_delete;
      RelativeLayout delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.rl_item;
      FrameLayout item = rootView.findViewById(id);
      if (item == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a SwipeLayout, before
      // any of the remaining text views are checked.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.tv_content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      return new ItemShareMessageBinding((SwipeLayout) rootView, background, status, container,
          divider, delete, item, swipeLayout, content, deviceName, time);
    }
    // Example: if bg_view, btn_status and cl_container are found but divider is not, id holds
    // R.id.divider here and the remaining five lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
