/*
 * Binds the configure layout, whose FrameLayout root is the only view it holds, since no child
 * fields are declared.
 */
package com.mivaro.smartlife.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.widget.R;

public final class AppwidgetConfigureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private AppwidgetConfigureBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppwidgetConfigureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppwidgetConfigureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the new root because attach is false. A null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.appwidget_configure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppwidgetConfigureBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard against a null root. Casting null
    // succeeds, so without the check a binding with a null root would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AppwidgetConfigureBinding((FrameLayout) rootView);
  }
}
