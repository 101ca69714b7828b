/*
 * Holds typed references to the views of the layout_connect_step_ble layout. Control runs from
 * either inflate overload into bind, and bind into the private constructor. bind looks up each
 * required child by id in a fixed order and stops at the first one that is absent, throwing an
 * exception that names it. The result exposes a ConstraintLayout root and four numbered groups of
 * step views, each made of a LinearLayout, ImageView, ProgressBar and TextView, plus a finish
 * button, a device image, a fail-reason text and a scroll container.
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

import com.mivaro.smartlife.connect.R;

/**
 * Instances exist only when every one of the listed views was found, so no public field is ever
 * null once a binding is returned.
 */
public final class LayoutConnectStepBleBinding implements ViewBinding {
  /**
   * The same object that bind received, cast to ConstraintLayout; getRoot hands it back for use
   * with setContentView or as a fragment view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnFinish;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivStep1;

  @NonNull
  public final ImageView ivStep2;

  @NonNull
  public final ImageView ivStep3;

  @NonNull
  public final ImageView ivStep4;

  @NonNull
  public final ConstraintLayout llBtn;

  @NonNull
  public final LinearLayout llStep1;

  @NonNull
  public final LinearLayout llStep2;

  @NonNull
  public final LinearLayout llStep3;

  @NonNull
  public final LinearLayout llStep4;

  @NonNull
  public final NestedScrollView nsvStep;

  @NonNull
  public final ProgressBar pbStep1;

  @NonNull
  public final ProgressBar pbStep2;

  @NonNull
  public final ProgressBar pbStep3;

  @NonNull
  public final ProgressBar pbStep4;

  @NonNull
  public final TextView tvFailReason;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep3;

  @NonNull
  public final TextView tvStep4;

  /**
   * Private, so bind is the only way to get an instance, and it passes each view only after its
   * null check has passed.
   */
  private LayoutConnectStepBleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnFinish, @NonNull ImageView ivDevice, @NonNull ImageView ivStep1,
      @NonNull ImageView ivStep2, @NonNull ImageView ivStep3, @NonNull ImageView ivStep4,
      @NonNull ConstraintLayout llBtn, @NonNull LinearLayout llStep1,
      @NonNull LinearLayout llStep2, @NonNull LinearLayout llStep3, @NonNull LinearLayout llStep4,
      @NonNull NestedScrollView nsvStep, @NonNull ProgressBar pbStep1,
      @NonNull ProgressBar pbStep2, @NonNull ProgressBar pbStep3, @NonNull ProgressBar pbStep4,
      @NonNull TextView tvFailReason, @NonNull TextView tvStep1, @NonNull TextView tvStep2,
      @NonNull TextView tvStep3, @NonNull TextView tvStep4) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.ivDevice = ivDevice;
    this.ivStep1 = ivStep1;
    this.ivStep2 = ivStep2;
    this.ivStep3 = ivStep3;
    this.ivStep4 = ivStep4;
    this.llBtn = llBtn;
    this.llStep1 = llStep1;
    this.llStep2 = llStep2;
    this.llStep3 = llStep3;
    this.llStep4 = llStep4;
    this.nsvStep = nsvStep;
    this.pbStep1 = pbStep1;
    this.pbStep2 = pbStep2;
    this.pbStep3 = pbStep3;
    this.pbStep4 = pbStep4;
    this.tvFailReason = tvFailReason;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
    this.tvStep4 = tvStep4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes have no parent to build
   * LayoutParams from and the view stays detached until a caller adds it somewhere.
   */
  @NonNull
  public static LayoutConnectStepBleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static LayoutConnectStepBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the inflater build LayoutParams suited to that parent
    // without attaching the view, so attaching stays under this method's control.
    View root = inflater.inflate(R.layout.layout_connect_step_ble, parent, false);
    if (attachToParent) {
      // addView keeps the LayoutParams set during inflation, so the result matches inflating with
      // attachToParent set to true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view of this layout, for example one from a fragment's
   * onCreateView. It throws NullPointerException for the first required id not found, and
   * ClassCastException if the root is not a ConstraintLayout.
   */
  @NonNull
  public static LayoutConnectStepBleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being searched for, so when a lookup fails and the break leaves the
    // block, the code after it knows which view was missing.
    missingId: {
      id = R.id.btn_finish;
      // The search covers the root's descendants rather than the root itself, so a root view with
      // the id btn_finish would not match.
      TextView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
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

      id = R.id.iv_step4;
      ImageView ivStep4 = ViewBindings.findChildViewById(rootView, id);
      if (ivStep4 == null) {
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

      id = R.id.ll_step4;
      LinearLayout llStep4 = ViewBindings.findChildViewById(rootView, id);
      if (llStep4 == null) {
        break missingId;
      }

      id = R.id.nsv_step;
      NestedScrollView nsvStep = ViewBindings.findChildViewById(rootView, id);
      if (nsvStep == null) {
        break missingId;
      }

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

      id = R.id.pb_step4;
      ProgressBar pbStep4 = ViewBindings.findChildViewById(rootView, id);
      if (pbStep4 == null) {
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

      id = R.id.tv_step4;
      TextView tvStep4 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep4 == null) {
        break missingId;
      }

      // This runs only after all twenty-one lookups have succeeded; the root cast depends on the
      // layout's top element being a ConstraintLayout.
      return new LayoutConnectStepBleBinding((ConstraintLayout) rootView, btnFinish, ivDevice,
          ivStep1, ivStep2, ivStep3, ivStep4, llBtn, llStep1, llStep2, llStep3, llStep4, nsvStep,
          pbStep1, pbStep2, pbStep3, pbStep4, tvFailReason, tvStep1, tvStep2, tvStep3, tvStep4);
    }
    // The message uses the full resource name, not the number. For example, if pb_step3 is absent,
    // all the earlier lookups succeed, the break happens with id set to R.id.pb_step3, and the
    // text ends in the package-qualified "id/pb_step3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
