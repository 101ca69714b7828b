/*
 * Inflates or binds the layout_select_appwidget_small layout. inflate creates the view tree and
 * passes it to bind. bind requires a FrameLayout root containing a child with id layout_single,
 * which it wraps as a WidgetDeviceSmallSingleRowBinding. A missing child ends in a
 * NullPointerException naming its id.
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

public final class LayoutSelectAppwidgetSmallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding for the layout_single child, never null after construction.
   */
  @NonNull
  public final WidgetDeviceSmallSingleRowBinding layoutSingle;

  private LayoutSelectAppwidgetSmallBinding(@NonNull FrameLayout rootView,
      @NonNull WidgetDeviceSmallSingleRowBinding layoutSingle) {
    this.rootView = rootView;
    this.layoutSingle = layoutSingle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectAppwidgetSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectAppwidgetSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_select_appwidget_small, parent, false);
    // Requires a non-null parent, since addView is called on it when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectAppwidgetSmallBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.layout_single;
      // Returns null when no view with this id exists under rootView, which leads to the break
      // below.
      View layoutSingle = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingle == null) {
        break missingId;
      }
      WidgetDeviceSmallSingleRowBinding binding_layoutSingle = WidgetDeviceSmallSingleRowBinding.bind(layoutSingle);

      // The cast requires the root to be a FrameLayout; any other type throws ClassCastException.
      return new LayoutSelectAppwidgetSmallBinding((FrameLayout) rootView, binding_layoutSingle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
