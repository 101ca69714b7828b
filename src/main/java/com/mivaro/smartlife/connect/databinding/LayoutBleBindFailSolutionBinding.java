/*
 * Binds the layout_ble_bind_fail_solution layout, whose LinearLayout root is exposed both as the
 * root and as llRoot, together with a RecyclerView child. bind casts the root, then looks up the
 * RecyclerView by ID. It throws a NullPointerException naming recyclerView if that child is
 * absent.
 */
package com.mivaro.smartlife.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.smartlife.connect.R;

public final class LayoutBleBindFailSolutionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView recyclerView;

  private LayoutBleBindFailSolutionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llRoot, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBleBindFailSolutionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBleBindFailSolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_ble_bind_fail_solution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBleBindFailSolutionBinding bind(@NonNull View rootView) {
    // The root itself is llRoot, so llRoot and getRoot always return the same object. This cast
    // runs before any lookup, so a non-LinearLayout root throws ClassCastException even when the
    // child exists.
    LinearLayout llRoot = (LinearLayout) rootView;

    int id;
    missingId: {
      // Only one lookup remains, so the error path can only report recyclerView.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new LayoutBleBindFailSolutionBinding((LinearLayout) rootView, llRoot, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
