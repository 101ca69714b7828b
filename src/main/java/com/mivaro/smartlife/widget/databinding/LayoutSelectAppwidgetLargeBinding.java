/*
 * Binds a FrameLayout layout that embeds one included layout under the id layout_single. bind
 * finds that child view and wraps it by calling WidgetDeviceLargeBinding.bind. The resulting
 * nested binding is stored in layoutSingle, so callers reach the included views through it. A
 * missing layout_single raises NullPointerException naming that id.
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

public final class LayoutSelectAppwidgetLargeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the nested binding built from the layout_single child, not the child view itself.
   */
  @NonNull
  public final WidgetDeviceLargeBinding layoutSingle;

  private LayoutSelectAppwidgetLargeBinding(@NonNull FrameLayout rootView,
      @NonNull WidgetDeviceLargeBinding layoutSingle) {
    this.rootView = rootView;
    this.layoutSingle = layoutSingle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectAppwidgetLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectAppwidgetLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the returned root is the new FrameLayout. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_select_appwidget_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectAppwidgetLargeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.layout_single;
      // Found as a plain View, because its typed wrapper comes from the nested bind call that
      // follows.
      View layoutSingle = ViewBindings.findChildViewById(rootView, id);
      if (layoutSingle == null) {
        break missingId;
      }
      // This runs only after layout_single was found, so the nested bind never receives null from
      // here.
      WidgetDeviceLargeBinding binding_layoutSingle = WidgetDeviceLargeBinding.bind(layoutSingle);

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new LayoutSelectAppwidgetLargeBinding((FrameLayout) rootView, binding_layoutSingle);
    }
    // Reaching this point always means layout_single was absent, since it is the only lookup in
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
