/*
 * Binds the views of the layout_connect_step layout to typed fields under a ConstraintLayout root.
 * inflate builds the tree and passes its root to bind. bind takes the root itself as clStep and
 * looks up twenty descendant views by id, in a fixed order. Four of those ids form each of three
 * numbered groups: an ImageView, a LinearLayout, a ProgressBar and a TextView for step 1, 2 and 3.
 * The first missing id makes bind throw, so a binding either holds every view or is never created.
 */
package com.mivaro.smartlife.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.feature.connect.views.ConnectIndicatorView;
import com.mivaro.smartlife.connect.R;

public final class LayoutConnectStepBinding implements ViewBinding {
  /**
   * Same object as clStep, because bind uses the passed root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnFinish;

  /**
   * Not found by id: it is the root cast to ConstraintLayout, so getRoot() and clStep are one
   * view.
   */
  @NonNull
  public final ConstraintLayout clStep;

  @NonNull
  public final ConnectIndicatorView indicator;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivStep1;

  @NonNull
  public final ImageView ivStep2;

  @NonNull
  public final ImageView ivStep3;

  /**
   * Looked up as a ConstraintLayout, so the view with id ll_btn must be of that type or the
   * assignment in bind fails.
   */
  @NonNull
  public final ConstraintLayout llBtn;

  @NonNull
  public final LinearLayout llStep1;

  @NonNull
  public final LinearLayout llStep2;

  @NonNull
  public final LinearLayout llStep3;

  @NonNull
  public final NestedScrollView nsvStep;

  @NonNull
  public final ProgressBar pbStep1;

  @NonNull
  public final ProgressBar pbStep2;

  @NonNull
  public final ProgressBar pbStep3;

  @NonNull
  public final TextView tvFailReason;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep3;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so bind is the only route to an instance and the non-null checks cannot be skipped.
   */
  private LayoutConnectStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnFinish, @NonNull ConstraintLayout clStep,
      @NonNull ConnectIndicatorView indicator, @NonNull ImageView ivDevice,
      @NonNull ImageView ivStep1, @NonNull ImageView ivStep2, @NonNull ImageView ivStep3,
      @NonNull ConstraintLayout llBtn, @NonNull LinearLayout llStep1,
      @NonNull LinearLayout llStep2, @NonNull LinearLayout llStep3,
      @NonNull NestedScrollView nsvStep, @NonNull ProgressBar pbStep1,
      @NonNull ProgressBar pbStep2, @NonNull ProgressBar pbStep3, @NonNull TextView tvFailReason,
      @NonNull TextView tvStep1, @NonNull TextView tvStep2, @NonNull TextView tvStep3,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.clStep = clStep;
    this.indicator = indicator;
    this.ivDevice = ivDevice;
    this.ivStep1 = ivStep1;
    this.ivStep2 = ivStep2;
    this.ivStep3 = ivStep3;
    this.llBtn = llBtn;
    this.llStep1 = llStep1;
    this.llStep2 = llStep2;
    this.llStep3 = llStep3;
    this.nsvStep = nsvStep;
    this.pbStep1 = pbStep1;
    this.pbStep2 = pbStep2;
    this.pbStep3 = pbStep3;
    this.tvFailReason = tvFailReason;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConnectStepBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root and its layout_ attributes
    // are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConnectStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root instead of parent. parent, if
    // non-null, only provides layout params.
    View root = inflater.inflate(R.layout.layout_connect_step, parent, false);
    if (attachToParent) {
      // Adding by hand keeps root as the view to bind. Calling with attachToParent true and a null
      // parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConnectStepBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order and stop at the first null. Only the earliest missing view
    // is reported, even if several are absent.
    missingId: {
      id = R.id.btn_finish;
      TextView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      // This cast precedes every lookup but btn_finish. A root of another type throws
      // ClassCastException before later ids are checked.
      ConstraintLayout clStep = (ConstraintLayout) rootView;

      id = R.id.indicator;
      // findChildViewById searches the root's descendants and infers its return type from this
      // variable, so a view of another class at this id fails the assignment.
      ConnectIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_step1;
      ImageView ivStep1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStep1 == null) {
        break missingId;
      }

      id = R.id.iv_step2;
      ImageView ivStep2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStep2 == null) {
        break missingId;
      }

      id = R.id.iv_step3;
      ImageView ivStep3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStep3 == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      ConstraintLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.ll_step1;
      LinearLayout llStep1 = ViewBindings.findChildViewById(rootView, id);
      if (llStep1 == null) {
        break missingId;
      }

      id = R.id.ll_step2;
      LinearLayout llStep2 = ViewBindings.findChildViewById(rootView, id);
      if (llStep2 == null) {
        break missingId;
      }

      id = R.id.ll_step3;
      LinearLayout llStep3 = ViewBindings.findChildViewById(rootView, id);
      if (llStep3 == null) {
        break missingId;
      }

      id = R.id.nsv_step;
      NestedScrollView nsvStep = ViewBindings.findChildViewById(rootView, id);
      if (nsvStep == null) {
        break missingId;
      }

      // The three ProgressBars are checked after the scroll view and before the failure and step
      // text views, which sets which id a broken layout reports first.
      id = R.id.pb_step1;
      ProgressBar pbStep1 = ViewBindings.findChildViewById(rootView, id);
      if (pbStep1 == null) {
        break missingId;
      }

      id = R.id.pb_step2;
      ProgressBar pbStep2 = ViewBindings.findChildViewById(rootView, id);
      if (pbStep2 == null) {
        break missingId;
      }

      id = R.id.pb_step3;
      ProgressBar pbStep3 = ViewBindings.findChildViewById(rootView, id);
      if (pbStep3 == null) {
        break missingId;
      }

      id = R.id.tv_fail_reason;
      TextView tvFailReason = ViewBindings.findChildViewById(rootView, id);
      if (tvFailReason == null) {
        break missingId;
      }

      id = R.id.tv_step1;
      TextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tv_step2;
      TextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tv_step3;
      TextView tvStep3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3 == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // clStep and the first argument are the same root view.
      return new LayoutConnectStepBinding((ConstraintLayout) rootView, btnFinish, clStep, indicator,
          ivDevice, ivStep1, ivStep2, ivStep3, llBtn, llStep1, llStep2, llStep3, nsvStep, pbStep1,
          pbStep2, pbStep3, tvFailReason, tvStep1, tvStep2, tvStep3, tvTips);
    }
    // Example: if every view through pb_step3 exists but tv_fail_reason does not, id holds
    // R.id.tv_fail_reason and getResourceName yields its package:id/tv_fail_reason name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not a resource exception, signals the missing view; callers catching
    // other types will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
