/*
 * Inflates or binds the layout_select_appwidget_large_multi layout and exposes what it holds. Both
 * inflate overloads end in bind. bind needs a FrameLayout root with a child whose id is
 * layout_multi. It passes that child to WidgetDeviceLargeWithFastCommandBinding.bind, so callers
 * reach the inner views through a nested binding, not a plain view.
 */
package com.mivaro.smartlife.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.smartlife.widget.R;

public final class LayoutSelectAppwidgetLargeMultiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding built from the layout_multi child; its own fields reach the views inside that
   * included layout.
   */
  @NonNull
  public final WidgetDeviceLargeWithFastCommandBinding layoutMulti;

  private LayoutSelectAppwidgetLargeMultiBinding(@NonNull FrameLayout rootView,
      @NonNull WidgetDeviceLargeWithFastCommandBinding layoutMulti) {
    this.rootView = rootView;
    this.layoutMulti = layoutMulti;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectAppwidgetLargeMultiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectAppwidgetLargeMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from
    // parent, yet return the root itself instead of parent.
    View root = inflater.inflate(R.layout.layout_select_appwidget_large_multi, parent, false);
    // A true flag needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectAppwidgetLargeMultiBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.layout_multi;
      View layoutMulti = ViewBindings.findChildViewById(rootView, id);
      if (layoutMulti == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own required children and can throw in the
      // same way.
      WidgetDeviceLargeWithFastCommandBinding binding_layoutMulti = WidgetDeviceLargeWithFastCommandBinding.bind(layoutMulti);

      // A root that is not a FrameLayout fails here with ClassCastException.
      return new LayoutSelectAppwidgetLargeMultiBinding((FrameLayout) rootView, binding_layoutMulti);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
