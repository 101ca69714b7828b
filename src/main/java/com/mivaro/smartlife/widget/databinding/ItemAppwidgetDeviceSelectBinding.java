/*
 * Binds one device row of the selection list: a ConstraintLayout root with six children, including
 * a nested ConstraintLayout, a CheckedTextView, a FrameLayout, an icon and two TextViews. inflate
 * creates the row view and passes it to bind. bind finds each child by id in turn and builds the
 * binding only when all six are present. A missing child raises NullPointerException with that
 * child's resource name. Every field is final and assigned once.
 */
package com.mivaro.smartlife.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.smartlife.widget.R;

public final class ItemAppwidgetDeviceSelectBinding implements ViewBinding {
  /**
   * The row's own top view, distinct from clBg, which bind finds as a child by id. Both are
   * ConstraintLayouts.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved by R.id.cl_bg inside the root, so it can never be the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final CheckedTextView ctvSelect;

  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final TextView tvDeviceName;

  @NonNull
  public final TextView tvDeviceShare;

  private ItemAppwidgetDeviceSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBg, @NonNull CheckedTextView ctvSelect,
      @NonNull FrameLayout flBg, @NonNull ImageView ivDeviceIcon, @NonNull TextView tvDeviceName,
      @NonNull TextView tvDeviceShare) {
    this.rootView = rootView;
    this.clBg = clBg;
    this.ctvSelect = ctvSelect;
    this.flBg = flBg;
    this.ivDeviceIcon = ivDeviceIcon;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceShare = tvDeviceShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppwidgetDeviceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row's width and height attributes are not turned into container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppwidgetDeviceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When the row goes into a RecyclerView, attachToParent should be false because the
    // RecyclerView adds item views itself. Passing the list as parent still lets the inflater
    // build matching layout params. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_appwidget_device_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppwidgetDeviceSelectBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // The order here decides which id is reported. If cl_bg and fl_bg are both absent, the
      // message names cl_bg.
      id = R.id.cl_bg;
      ConstraintLayout clBg = ViewBindings.findChildViewById(rootView, id);
      if (clBg == null) {
        break missingId;
      }

      id = R.id.ctv_select;
      CheckedTextView ctvSelect = ViewBindings.findChildViewById(rootView, id);
      if (ctvSelect == null) {
        break missingId;
      }

      id = R.id.fl_bg;
      FrameLayout flBg = ViewBindings.findChildViewById(rootView, id);
      if (flBg == null) {
        break missingId;
      }

      id = R.id.iv_device_icon;
      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_share;
      TextView tvDeviceShare = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceShare == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemAppwidgetDeviceSelectBinding((ConstraintLayout) rootView, clBg, ctvSelect,
          flBg, ivDeviceIcon, tvDeviceName, tvDeviceShare);
    }
    // The message gives the id's resource name, for example one ending in id/tv_device_share when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
