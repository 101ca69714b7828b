/*
 * Binds the five views of the activity_feedback_home layout: a title view, two LinearLayouts, a
 * RecyclerView and the SmartRefreshLayout that wraps it. Both inflate overloads route into bind,
 * which searches the root for each id in a fixed order and only then calls the private
 * constructor. If a search fails, no holder is built and the error names the missing id. Callers
 * reach the views through the public final fields and the ConstraintLayout root through getRoot.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityFeedbackHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleView titleView;

  /**
   * Looked up by ll_app_problem; it sits beside otherProblemLayout, and the two are told apart
   * only by their ids, since both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout appProblemLayout;

  @NonNull
  public final LinearLayout otherProblemLayout;

  @NonNull
  public final RecyclerView deviceRecyclerView;

  @NonNull
  public final SmartRefreshLayout deviceRefreshLayout;

  private ActivityFeedbackHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleView titleView, @NonNull LinearLayout appProblemLayout,
      @NonNull LinearLayout otherProblemLayout, @NonNull RecyclerView deviceRecyclerView,
      @NonNull SmartRefreshLayout deviceRefreshLayout) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.appProblemLayout = appProblemLayout;
    this.otherProblemLayout = otherProblemLayout;
    this.deviceRecyclerView = deviceRecyclerView;
    this.deviceRefreshLayout = deviceRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, which leaves the root detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false passed here keeps the inflater from attaching the root, so the addView below is
    // the only attach; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackHomeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    // findViewById searches the root and all of its descendants. Ids are tried in the order bbl,
    // ll_app_problem, ll_other_problem, rv_device, srl_device. If both LinearLayouts are missing,
    // only ll_app_problem is reported, because the first break leaves the block.
    missingId: {
      id = R.id.bbl;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.ll_app_problem;
      LinearLayout appProblemLayout = rootView.findViewById(id);
      if (appProblemLayout == null) {
        break missingId;
      }

      id = R.id.ll_other_problem;
      LinearLayout otherProblemLayout = rootView.findViewById(id);
      if (otherProblemLayout == null) {
        break missingId;
      }

      id = R.id.rv_device;
      RecyclerView deviceRecyclerView = rootView.findViewById(id);
      if (deviceRecyclerView == null) {
        break missingId;
      }

      id = R.id.srl_device;
      SmartRefreshLayout deviceRefreshLayout = rootView.findViewById(id);
      if (deviceRefreshLayout == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws before any holder exists.
      return new ActivityFeedbackHomeBinding((ConstraintLayout) rootView, titleView,
          appProblemLayout, otherProblemLayout, deviceRecyclerView, deviceRefreshLayout);
    }
    // getResourceName gives a name of the form package:id/entry, which is added to the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
