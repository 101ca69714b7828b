/*
 * Wraps the layout_feedback_empty_device view tree, whose root must be a LinearLayout, and binds
 * no child views, so bind() checks only the root before storing it for getRoot().
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;

public final class LayoutFeedbackEmptyDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutFeedbackEmptyDeviceBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedbackEmptyDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedbackEmptyDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for its layout params, with attach forced off; the view
    // is added on the next line when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_feedback_empty_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedbackEmptyDeviceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    return new LayoutFeedbackEmptyDeviceBinding((LinearLayout) rootView);
  }
}
