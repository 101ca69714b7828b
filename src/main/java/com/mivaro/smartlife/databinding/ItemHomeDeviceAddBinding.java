/*
 * Inflates the home device "add" menu row and binds its root, two images, a name label and a
 * divider into non-null fields. inflate builds the tree and then calls bind. bind looks up each id
 * in turn and throws a NullPointerException naming the first one it cannot find.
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

public final class ItemHomeDeviceAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivMsgInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewDivider;

  /**
   * The constructor is private, so every instance goes through bind and its presence checks.
   */
  private ItemHomeDeviceAddBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView ivIcon, @NonNull ImageView ivMsgInfo, @NonNull TextView tvName,
      @NonNull View viewDivider) {
    this.rootLayout = rootLayout;
    this.ivIcon = ivIcon;
    this.ivMsgInfo = ivMsgInfo;
    this.tvName = tvName;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemHomeDeviceAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeDeviceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. With attachToParent true, the addView call below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_device_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeDeviceAddBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The four lookups run in field order. The first miss skips the rest and jumps to the throw
    // with id still set to that miss.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_msg_info;
      ImageView ivMsgInfo = rootView.findViewById(id);
      if (ivMsgInfo == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // The divider is looked up as a plain View, so any view class under view_divider satisfies
      // this check.
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException even though all
      // four children were found.
      return new ItemHomeDeviceAddBinding((ConstraintLayout) rootView, ivIcon, ivMsgInfo, tvName,
          viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
