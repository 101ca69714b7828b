/*
 * Wraps an empty device entry whose layout has no child views that need binding, so the root
 * LinearLayout is its only field.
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

public final class LayoutItemDeviceEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutItemDeviceEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemDeviceEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemDeviceEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout parameters here. Attaching happens next, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_device_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemDeviceEmptyBinding bind(@NonNull View rootView) {
    // There are no child lookups that would dereference rootView, and casting null succeeds, so
    // this check is what keeps a null root out of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutItemDeviceEmptyBinding((LinearLayout) rootView);
  }
}
