/*
 * Inflates or binds the layout_select_appwidget_medium layout. Both inflate overloads funnel into
 * bind. bind looks up the single child with id layout_single under a FrameLayout root and wraps it
 * in a WidgetDeviceMediumBinding. If that child is absent, it throws rather than returning a
 * partly filled binding.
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

public final class LayoutSelectAppwidgetMediumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding for the layout_single child; it is set once in the constructor and never null
   * after a successful bind.
   */
  @NonNull
  public final WidgetDeviceMediumBinding layoutSingle;

  private LayoutSelectAppwidgetMediumBinding(@NonNull FrameLayout rootView,
      @NonNull WidgetDeviceMediumBinding layoutSingle) {
    this.rootView = rootView;
    this.layoutSingle = layoutSingle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectAppwidgetMediumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectAppwidgetMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and attached below only on request, so the returned binding
    // wraps the inflated root and not the parent.
    View root = inflater.inflate(R.layout.layout_select_appwidget_medium, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectAppwidgetMediumBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.layout_single;
      View layoutSingle = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingle == null) {
        break missingId;
      }
      // Validation continues inside the nested binding, which may throw for its own missing views.
      WidgetDeviceMediumBinding binding_layoutSingle = WidgetDeviceMediumBinding.bind(layoutSingle);

      return new LayoutSelectAppwidgetMediumBinding((FrameLayout) rootView, binding_layoutSingle);
    }
    // getResourceName turns the numeric id into its package:id/name form, here ending in
    // id/layout_single, so the message names the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
