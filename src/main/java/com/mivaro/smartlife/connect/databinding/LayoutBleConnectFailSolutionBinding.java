/*
 * Binds the layout_ble_connect_fail_solution layout, whose only bound view is its LinearLayout
 * root, stored both as the root and as llRoot. bind needs no ID lookups, so it has no missing-view
 * error path.
 */
package com.mivaro.smartlife.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.connect.R;

public final class LayoutBleConnectFailSolutionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  private LayoutBleConnectFailSolutionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot) {
    this.rootView = rootView;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBleConnectFailSolutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBleConnectFailSolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_ble_connect_fail_solution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBleConnectFailSolutionBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null argument at runtime, so this check throws a
    // NullPointerException with the parameter name instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object becomes llRoot and the root; a root of another type fails here with
    // ClassCastException.
    LinearLayout llRoot = (LinearLayout) rootView;

    return new LayoutBleConnectFailSolutionBinding((LinearLayout) rootView, llRoot);
  }
}
