/*
 * Wraps the header of the step failure info layout, whose FrameLayout root has no child views that
 * need binding.
 */
package com.mivaro.smartlife.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.connect.R;

public final class LayoutStepFailInfoHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutStepFailInfoHeaderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStepFailInfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStepFailInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters. The view is added to it afterwards
    // if attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_step_fail_info_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStepFailInfoHeaderBinding bind(@NonNull View rootView) {
    // Casting null would succeed, and nothing else here touches rootView, so without this check a
    // null root could end up inside the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutStepFailInfoHeaderBinding((FrameLayout) rootView);
  }
}
