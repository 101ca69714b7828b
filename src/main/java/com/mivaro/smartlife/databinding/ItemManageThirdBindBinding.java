/*
 * Inflates a list row with a CheckBox, a name label and a divider inside a ConstraintLayout root,
 * and binds them into non-null fields. inflate builds the tree from item_manage_third_bind and
 * passes it to bind. bind checks the three ids in order and throws a NullPointerException naming
 * the first one that is missing.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;

public final class ItemManageThirdBindBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final CheckBox cbSetting;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewDivider;

  /**
   * The constructor is private, so instances come only from bind after all three lookups succeed.
   */
  private ItemManageThirdBindBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CheckBox cbSetting, @NonNull TextView tvName, @NonNull View viewDivider) {
    this.rootLayout = rootLayout;
    this.cbSetting = cbSetting;
    this.tvName = tvName;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemManageThirdBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemManageThirdBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching is done by addView below, which fails
    // with a NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_manage_third_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemManageThirdBindBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The three lookups run in order and stop at the first miss. A layout lacking both tv_name and
    // view_divider reports tv_name.
    missingId: {
      id = R.id.cb_setting;
      // The type is inferred from the assignment, so a view under cb_setting that is not a
      // CheckBox throws ClassCastException instead of being reported as missing.
      CheckBox cbSetting = rootView.findViewById(id);
      if (cbSetting == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root cast runs last and throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ItemManageThirdBindBinding((ConstraintLayout) rootView, cbSetting, tvName,
          viewDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
