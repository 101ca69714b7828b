/*
 * Inflates or binds the layout_select_appwidget_medium_multi layout. inflate hands the new root to
 * bind. bind finds the child with id layout_multi and turns it into a
 * WidgetDeviceMediumWithStatusBinding. The outer binding keeps the FrameLayout root and that
 * nested binding, and both stay fixed once built.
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

public final class LayoutSelectAppwidgetMediumMultiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding for layout_multi; callers go through it to reach the included layout's views.
   */
  @NonNull
  public final WidgetDeviceMediumWithStatusBinding layoutMulti;

  private LayoutSelectAppwidgetMediumMultiBinding(@NonNull FrameLayout rootView,
      @NonNull WidgetDeviceMediumWithStatusBinding layoutMulti) {
    this.rootView = rootView;
    this.layoutMulti = layoutMulti;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectAppwidgetMediumMultiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectAppwidgetMediumMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the return value as the inflated
    // root; a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_select_appwidget_medium_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectAppwidgetMediumMultiBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    // Leaving this block without returning happens solely through a break, so the code after it
    // runs just when a lookup failed.
    missingId: {
      id = R.id.layout_multi;
      View layoutMulti = ViewBindings.findChildViewById(rootView, id);
      if (layoutMulti == null) {
        break missingId;
      }
      // The nested bind performs its own required-view checks on the included layout and can throw
      // from there.
      WidgetDeviceMediumWithStatusBinding binding_layoutMulti = WidgetDeviceMediumWithStatusBinding.bind(layoutMulti);

      return new LayoutSelectAppwidgetMediumMultiBinding((FrameLayout) rootView, binding_layoutMulti);
    }
    // Builds the error from the id's resource name, so the exception names layout_multi rather
    // than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
