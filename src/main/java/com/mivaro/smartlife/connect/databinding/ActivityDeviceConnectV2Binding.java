/*
 * Binds the activity_device_connect_v2 layout: a LinearLayout root holding the layout_step include
 * and a title view. It lacks the fl_root frame and layout_manual include that
 * ActivityDeviceConnectBinding needs. bind wraps the step include in LayoutConnectStepBinding and
 * returns a holder only when both children exist.
 */
package com.mivaro.smartlife.connect.databinding;

import android.dreame.module.view.CommonTitleView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.smartlife.connect.R;

public final class ActivityDeviceConnectV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutConnectStepBinding layoutStep;

  @NonNull
  public final CommonTitleView titleView;

  private ActivityDeviceConnectV2Binding(@NonNull LinearLayout rootView,
      @NonNull LayoutConnectStepBinding layoutStep, @NonNull CommonTitleView titleView) {
    this.rootView = rootView;
    this.layoutStep = layoutStep;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceConnectV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attach, so no container shapes the root's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceConnectV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_connect_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceConnectV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_step;
      View layoutStep = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep == null) {
        break missingId;
      }
      // The step include is wrapped as soon as it is found, before titleView is checked. If
      // titleView is missing, this wrapper is discarded when bind throws.
      LayoutConnectStepBinding binding_layoutStep = LayoutConnectStepBinding.bind(layoutStep);

      id = R.id.titleView;
      CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Requires the inflated root to be a LinearLayout, unlike the ConstraintLayout root of
      // ActivityDeviceConnectBinding; another root type fails this cast.
      return new ActivityDeviceConnectV2Binding((LinearLayout) rootView, binding_layoutStep,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
