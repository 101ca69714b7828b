/*
 * Inflates or binds the layout_select_appwidget_small_single2 layout. inflate passes the created
 * root to bind. bind fetches the layout_single child and wraps it as a
 * WidgetDeviceSmallSingleRow2Binding. It stores that with the FrameLayout root, and throws a
 * NullPointerException naming the id when the child is absent.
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

public final class LayoutSelectAppwidgetSmallSingle2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding built from the layout_single child; its fields give access to the included
   * layout's views.
   */
  @NonNull
  public final WidgetDeviceSmallSingleRow2Binding layoutSingle;

  private LayoutSelectAppwidgetSmallSingle2Binding(@NonNull FrameLayout rootView,
      @NonNull WidgetDeviceSmallSingleRow2Binding layoutSingle) {
    this.rootView = rootView;
    this.layoutSingle = layoutSingle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectAppwidgetSmallSingle2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is used, so the root gets no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectAppwidgetSmallSingle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the inflated root as the value handed to bind, not the parent.
    View root = inflater.inflate(R.layout.layout_select_appwidget_small_single2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectAppwidgetSmallSingle2Binding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.layout_single;
      // A null result means no such view exists under rootView, and the break jumps to the error
      // path.
      View layoutSingle = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingle == null) {
        break missingId;
      }
      WidgetDeviceSmallSingleRow2Binding binding_layoutSingle = WidgetDeviceSmallSingleRow2Binding.bind(layoutSingle);

      // The root must be a FrameLayout; another type fails this cast with ClassCastException.
      return new LayoutSelectAppwidgetSmallSingle2Binding((FrameLayout) rootView, binding_layoutSingle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached just when a lookup broke out, with id still holding the id of that lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
