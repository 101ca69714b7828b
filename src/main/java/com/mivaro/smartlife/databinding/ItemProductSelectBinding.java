/*
 * Holds typed references to the item_product_select layout's views: two ImageViews and two
 * TextViews under a ConstraintLayout root. The inflate overloads build the layout and delegate to
 * bind. bind checks the four ids in a fixed order and either returns the complete holder or throws
 * for the first id it cannot find. Every field is final and set once in the private constructor,
 * which only bind calls, after all of its null checks have passed.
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

public final class ItemProductSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final ImageView more;

  @NonNull
  public final TextView deviceDes;

  @NonNull
  public final TextView deviceName;

  private ItemProductSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView deviceIcon, @NonNull ImageView more, @NonNull TextView deviceDes,
      @NonNull TextView deviceName) {
    this.rootView = rootView;
    this.deviceIcon = deviceIcon;
    this.more = more;
    this.deviceDes = deviceDes;
    this.deviceName = deviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The return type narrows ViewBinding's View to ConstraintLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ItemProductSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params here. Adding to it happens below, and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_product_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order (icon, more, description, name), which decides which id is
      // reported when several are missing.
      id = R.id.iv_device_icon;
      ImageView deviceIcon = rootView.findViewById(id);
      if (deviceIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      id = R.id.tv_device_des;
      TextView deviceDes = rootView.findViewById(id);
      if (deviceDes == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      TextView deviceName = rootView.findViewById(id);
      if (deviceName == null) {
        break missingId;
      }

      return new ItemProductSelectBinding((ConstraintLayout) rootView, deviceIcon, more, deviceDes,
          deviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
