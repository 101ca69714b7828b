/*
 * Binds the activity_device_rename layout, whose LinearLayout root holds btn_finish, a
 * CommonInputTextField et_device_name, an icon, a title and a tv_device_name text view. inflate
 * builds the tree and hands it to bind. bind resolves these five children in order and returns a
 * holder only when all are present; otherwise it throws, naming the first missing id.
 */
package com.mivaro.smartlife.connect.databinding;

import android.dreame.module.view.CommonTitleView;
import android.dreame.module.view.input.CommonInputTextField;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.smartlife.connect.R;

public final class ActivityDeviceRenameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnFinish;

  @NonNull
  public final CommonInputTextField etDeviceName;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final TextView tvDeviceName;

  private ActivityDeviceRenameBinding(@NonNull LinearLayout rootView, @NonNull TextView btnFinish,
      @NonNull CommonInputTextField etDeviceName, @NonNull ImageView ivDeviceIcon,
      @NonNull CommonTitleView titleView, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.etDeviceName = etDeviceName;
    this.ivDeviceIcon = ivDeviceIcon;
    this.titleView = titleView;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceRenameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceRenameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent set to true and a null parent, addView below fails, so callers passing
    // true must supply a container.
    View root = inflater.inflate(R.layout.activity_device_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceRenameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_finish;
      // findChildViewById takes its return type from the variable, so an element of another class
      // under this id gives a ClassCastException here, not null.
      TextView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.et_device_name;
      CommonInputTextField etDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (etDeviceName == null) {
        break missingId;
      }

      id = R.id.iv_device_icon;
      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.titleView;
      CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // tv_device_name is checked last, so it is reported only when the four earlier views were
      // all found.
      id = R.id.tv_device_name;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // btnFinish and tvDeviceName are both TextViews, so only their position in this call decides
      // which field gets which view.
      return new ActivityDeviceRenameBinding((LinearLayout) rootView, btnFinish, etDeviceName,
          ivDeviceIcon, titleView, tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
