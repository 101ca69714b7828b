/*
 * Turns the activity_device_connect layout into a typed holder. inflate builds the view tree and
 * passes it to bind. bind finds the four required children by id, wraps the two included
 * sub-layouts in their own binding classes and keeps all of them in final fields. If any required
 * child is absent, bind throws instead of returning a partial object.
 */
package com.mivaro.smartlife.connect.databinding;

import android.dreame.module.view.CommonTitleView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.smartlife.connect.R;

public final class ActivityDeviceConnectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final LayoutConnectManualBinding layoutManual;

  @NonNull
  public final LayoutConnectStepBinding layoutStep;

  @NonNull
  public final CommonTitleView titleView;

  private ActivityDeviceConnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flRoot, @NonNull LayoutConnectManualBinding layoutManual,
      @NonNull LayoutConnectStepBinding layoutStep, @NonNull CommonTitleView titleView) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.layoutManual = layoutManual;
    this.layoutStep = layoutStep;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // container. Attaching is done by hand below, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_device_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceConnectBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first absent
    // view. For example, with fl_root present and layout_manual absent, the error names
    // layout_manual.
    missingId: {
      id = R.id.fl_root;
      FrameLayout flRoot = ViewBindings.findChildViewById(rootView, id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.layout_manual;
      View layoutManual = ViewBindings.findChildViewById(rootView, id);
      if (layoutManual == null) {
        break missingId;
      }
      // The include is found as a plain View and then wrapped by its own binding, which is exposed
      // as layoutManual.
      LayoutConnectManualBinding binding_layoutManual = LayoutConnectManualBinding.bind(layoutManual);

      id = R.id.layout_step;
      View layoutStep = ViewBindings.findChildViewById(rootView, id);
      if (layoutStep == null) {
        break missingId;
      }
      LayoutConnectStepBinding binding_layoutStep = LayoutConnectStepBinding.bind(layoutStep);

      id = R.id.titleView;
      CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a ConstraintLayout; any other root type gives a
      // ClassCastException here.
      return new ActivityDeviceConnectBinding((ConstraintLayout) rootView, flRoot,
          binding_layoutManual, binding_layoutStep, titleView);
    }
    // Reached only through break; getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
