/*
 * Wraps a layout whose only bound view is its LinearLayout root, exposing it both as the root and
 * as llTipsWifi. inflate inflates R.layout.layout_wifi_error and calls bind, which does no child
 * lookups.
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

public final class LayoutWifiErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, so changes made through either reference act on one
   * view.
   */
  @NonNull
  public final LinearLayout llTipsWifi;

  private LayoutWifiErrorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llTipsWifi) {
    this.rootView = rootView;
    this.llTipsWifi = llTipsWifi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWifiErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWifiErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_wifi_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * No child is searched for, so the missing-view exception cannot arise here; a null root or a
   * root that is not a LinearLayout are the only ways this fails.
   */
  @NonNull
  public static LayoutWifiErrorBinding bind(@NonNull View rootView) {
    // Without a lookup, a null root would otherwise surface only at the cast; this check names the
    // parameter instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout llTipsWifi = (LinearLayout) rootView;

    return new LayoutWifiErrorBinding((LinearLayout) rootView, llTipsWifi);
  }
}
