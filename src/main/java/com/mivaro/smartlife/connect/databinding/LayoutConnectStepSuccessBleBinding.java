/*
 * Gives typed access to the views of layout_connect_step_success_ble through a ConstraintLayout
 * root and three numbered step groups. Each group is a LinearLayout, ImageView, ProgressBar and
 * TextView, alongside a finish button, a confirm text, a device image and a scroll container. Both
 * inflate overloads pass the inflated root to bind, and bind builds the instance through the
 * private constructor only after every required child has been found. It throws with the resource
 * name of the first child that is missing.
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
 * Every public field is non-null in any returned instance, because bind refuses to construct one
 * otherwise.
 */
public final class LayoutConnectStepSuccessBleBinding implements ViewBinding {
  /**
   * The same object passed into bind, and the value getRoot returns.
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
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep3;

  /**
   * Private so that bind is the single entry point, and it checks each argument before passing it.
   */
  private LayoutConnectStepSuccessBleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnFinish, @NonNull ImageView ivDevice, @NonNull ImageView ivStep1,
      @NonNull ImageView ivStep2, @NonNull ImageView ivStep3, @NonNull ConstraintLayout llBtn,
      @NonNull LinearLayout llStep1, @NonNull LinearLayout llStep2,
      @NonNull LinearLayout llStep3, @NonNull NestedScrollView nsvStep,
      @NonNull ProgressBar pbStep1, @NonNull ProgressBar pbStep2, @NonNull ProgressBar pbStep3,
      @NonNull TextView tvConfirm, @NonNull TextView tvStep1, @NonNull TextView tvStep2,
      @NonNull TextView tvStep3) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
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
    this.tvConfirm = tvConfirm;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_* attributes are not turned into LayoutParams, and the
   * returned root is detached.
   */
  @NonNull
  public static LayoutConnectStepSuccessBleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because parent.addView is called on it
   * without a check.
   */
  @NonNull
  public static LayoutConnectStepSuccessBleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the inflater from attaching the view itself, while parent still supplies
    // matching LayoutParams that addView keeps.
    View root = inflater.inflate(R.layout.layout_connect_step_success_ble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id in lookup order, or ClassCastException
   * if the root is not a ConstraintLayout.
   */
  @NonNull
  public static LayoutConnectStepSuccessBleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before its lookup, so a break leaves id at the failing view's id for
    // the message below.
    missingId: {
      id = R.id.btn_finish;
      // The search covers only the root's descendants, not the root itself.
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

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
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

      // Reached only after all seventeen lookups succeed.
      return new LayoutConnectStepSuccessBleBinding((ConstraintLayout) rootView, btnFinish, ivDevice,
          ivStep1, ivStep2, ivStep3, llBtn, llStep1, llStep2, llStep3, nsvStep, pbStep1, pbStep2,
          pbStep3, tvConfirm, tvStep1, tvStep2, tvStep3);
    }
    // For example, if both tv_step2 and tv_step3 are missing, the lookup of tv_step2 fails first,
    // so only "id/tv_step2" appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
