/*
 * Inflates the home-screen "add device" tile layout and binds its root, one image and one label
 * into non-null fields. inflate builds the tree and then calls bind. bind can also be used on its
 * own for a tree that is already inflated.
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

public final class ItemHomeDevice2AddDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivDevicePic;

  @NonNull
  public final TextView tvAdd;

  private ItemHomeDevice2AddDeviceBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView ivDevicePic, @NonNull TextView tvAdd) {
    this.rootLayout = rootLayout;
    this.ivDevicePic = ivDevicePic;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemHomeDevice2AddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeDevice2AddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, the view is added
    // by the next statement, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_device2_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeDevice2AddDeviceBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // iv_device_pic is checked before tv_add. If both are missing, the exception names
    // iv_device_pic.
    missingId: {
      id = R.id.iv_device_pic;
      ImageView ivDevicePic = rootView.findViewById(id);
      if (ivDevicePic == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      return new ItemHomeDevice2AddDeviceBinding((ConstraintLayout) rootView, ivDevicePic, tvAdd);
    }
    // getResourceName turns the failing numeric id into its full resource name, so the message
    // names the view the layout lacks, for example tv_add.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
