/*
 * Binds the connect-step-one layout, which holds a frame container, a title view and two included
 * sub-layouts. For each included part, bind finds the root view of the include by id and wraps it
 * in that part's own binding through its bind method. Callers then reach the nested views through
 * manualLayout and stepLayout. If any of the four ids this class checks cannot be found, the
 * process stops with an exception that names it.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;

public final class ActivityConnect1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  /**
   * This is the nested binding for the view with id layout_manual; its views are reached through
   * this object rather than through fields on this class.
   */
  @NonNull
  public final LayoutConnectManualBinding manualLayout;

  @NonNull
  public final LayoutConnectStepBinding stepLayout;

  @NonNull
  public final CommonTitleView titleView;

  private ActivityConnect1Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flRoot, @NonNull LayoutConnectManualBinding manualLayout,
      @NonNull LayoutConnectStepBinding stepLayout, @NonNull CommonTitleView titleView) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.manualLayout = manualLayout;
    this.stepLayout = stepLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConnect1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnect1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_connect_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConnect1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.fl_root;
      FrameLayout flRoot = rootView.findViewById(id);
      if (flRoot == null) {
        break missingId;
      }

      // Only the root of the include is checked here. Resolving the views inside it is left to
      // LayoutConnectManualBinding.bind, which runs before the remaining lookups.
      id = R.id.layout_manual;
      View layoutManual = rootView.findViewById(id);
      if (layoutManual == null) {
        break missingId;
      }
      LayoutConnectManualBinding manualLayout = LayoutConnectManualBinding.bind(layoutManual);

      // If layout_step is absent, the manual binding already built is discarded and the error
      // names layout_step.
      id = R.id.layout_step;
      View layoutStep = rootView.findViewById(id);
      if (layoutStep == null) {
        break missingId;
      }
      LayoutConnectStepBinding stepLayout = LayoutConnectStepBinding.bind(layoutStep);

      id = R.id.titleView;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new ActivityConnect1Binding((ConstraintLayout) rootView, flRoot, manualLayout,
          stepLayout, titleView);
    }
    // id still holds the last lookup, so the message names whichever of fl_root, layout_manual,
    // layout_step or titleView failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
