/*
 * Inflates or binds the layout_select_appwidget_small_single1 layout. Both inflate overloads end
 * in bind. bind needs a FrameLayout root with a child with id layout_single, which it wraps in a
 * WidgetDeviceSmallSingleRow1Binding. The finished binding holds the root and that nested binding
 * as final fields.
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

public final class LayoutSelectAppwidgetSmallSingle1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding over the layout_single child; non-null once bind succeeds.
   */
  @NonNull
  public final WidgetDeviceSmallSingleRow1Binding layoutSingle;

  private LayoutSelectAppwidgetSmallSingle1Binding(@NonNull FrameLayout rootView,
      @NonNull WidgetDeviceSmallSingleRow1Binding layoutSingle) {
    this.rootView = rootView;
    this.layoutSingle = layoutSingle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectAppwidgetSmallSingle1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectAppwidgetSmallSingle1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned binding always wraps the inflated root; attachment
    // happens explicitly just below.
    View root = inflater.inflate(R.layout.layout_select_appwidget_small_single1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectAppwidgetSmallSingle1Binding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      // Storing the id before the lookup lets the failure path report which view was missing.
      id = R.id.layout_single;
      View layoutSingle = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingle == null) {
        break missingId;
      }
      // The nested bind repeats this required-view check for the included layout's own children.
      WidgetDeviceSmallSingleRow1Binding binding_layoutSingle = WidgetDeviceSmallSingleRow1Binding.bind(layoutSingle);

      return new LayoutSelectAppwidgetSmallSingle1Binding((FrameLayout) rootView, binding_layoutSingle);
    }
    // getResourceName gives the id's package:id/name string, so the exception message names
    // layout_single.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
