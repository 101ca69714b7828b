/*
 * Binds one fast-command item view: inflate creates the widget_item_fast_command tree, and bind
 * finds its icon and text children by id. bind returns a holder with both children plus the root
 * LinearLayout. A missing child makes bind throw with the absent id's resource name.
 */
package com.mivaro.smartlife.widget.databinding;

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

import com.mivaro.smartlife.widget.R;

public final class WidgetItemFastCommandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFastCommand;

  /**
   * Set by bind to the root view itself, not to a child found by id.
   */
  @NonNull
  public final LinearLayout llItemFastCommand;

  @NonNull
  public final TextView tvFastCommand;

  private WidgetItemFastCommandBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFastCommand, @NonNull LinearLayout llItemFastCommand,
      @NonNull TextView tvFastCommand) {
    this.rootView = rootView;
    this.ivFastCommand = ivFastCommand;
    this.llItemFastCommand = llItemFastCommand;
    this.tvFastCommand = tvFastCommand;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetItemFastCommandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetItemFastCommandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, parent only supplies layout parameters here; attaching happens
    // below when requested.
    View root = inflater.inflate(R.layout.widget_item_fast_command, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetItemFastCommandBinding bind(@NonNull View rootView) {
    // The first child view that cannot be found leaves the block with its id kept for the error.
    int id;
    missingId: {
      id = R.id.iv_fast_command;
      ImageView ivFastCommand = ViewBindings.findChildViewById(rootView, id);
      if (ivFastCommand == null) {
        break missingId;
      }

      // This cast sits between the two lookups, so a root that is not a LinearLayout throws
      // ClassCastException once iv_fast_command is found, before tv_fast_command is checked.
      LinearLayout llItemFastCommand = (LinearLayout) rootView;

      id = R.id.tv_fast_command;
      TextView tvFastCommand = ViewBindings.findChildViewById(rootView, id);
      if (tvFastCommand == null) {
        break missingId;
      }

      return new WidgetItemFastCommandBinding((LinearLayout) rootView, ivFastCommand,
          llItemFastCommand, tvFastCommand);
    }
    // Only reached from break missingId, with id holding either iv_fast_command or
    // tv_fast_command.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
