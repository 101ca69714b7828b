/*
 * Inflates or binds the layout_select_appwidget_small_multi layout. The inflate paths end in bind.
 * bind locates the layout_multi child and converts it into a WidgetDeviceSmallMultiRowBinding. It
 * then pairs that with the FrameLayout root in an immutable binding, and throws if the child is
 * missing.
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

public final class LayoutSelectAppwidgetSmallMultiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding for layout_multi; the inner views are reached through this object.
   */
  @NonNull
  public final WidgetDeviceSmallMultiRowBinding layoutMulti;

  private LayoutSelectAppwidgetSmallMultiBinding(@NonNull FrameLayout rootView,
      @NonNull WidgetDeviceSmallMultiRowBinding layoutMulti) {
    this.rootView = rootView;
    this.layoutMulti = layoutMulti;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectAppwidgetSmallMultiBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectAppwidgetSmallMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_select_appwidget_small_multi, parent, false);
    // A true flag with a null parent would throw here, so callers passing true must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectAppwidgetSmallMultiBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    // Each lookup first stores its id, so on a break id names the view that was not found.
    missingId: {
      id = R.id.layout_multi;
      View layoutMulti = ViewBindings.findChildViewById(rootView, id);
      if (layoutMulti == null) {
        break missingId;
      }
      // The nested bind may itself throw if the included layout lacks one of its required
      // children.
      WidgetDeviceSmallMultiRowBinding binding_layoutMulti = WidgetDeviceSmallMultiRowBinding.bind(layoutMulti);

      return new LayoutSelectAppwidgetSmallMultiBinding((FrameLayout) rootView, binding_layoutMulti);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Converts the failed id to its resource name for the message, e.g. one ending in
    // id/layout_multi.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
