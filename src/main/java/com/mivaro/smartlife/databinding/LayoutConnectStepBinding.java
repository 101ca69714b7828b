/*
 * Holds typed references to the views of the connection progress layout: a finish button, a device
 * image, a failure reason text, and four numbered steps that each have an image, a row layout, a
 * progress bar and a text. Both inflate overloads build the tree from R.layout.layout_connect_step
 * and pass its root to bind. bind looks up 21 children by id and reuses the root as the content
 * layout, then passes all 23 views to the private constructor. The first absent child stops
 * binding with a NullPointerException naming its id. The instance only keeps the references.
 */
package com.mivaro.smartlife.databinding;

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

import com.mivaro.smartlife.R;

public final class LayoutConnectStepBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the same object as contentLayout because bind passes the root
   * for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView finishButton;

  /**
   * Filled with the root view itself rather than a looked-up child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView deviceImage;

  /**
   * step1Image to step4Image pair with the stepNLayout, stepNProgress and stepNText fields by the
   * digit in their ids, iv_stepN, ll_stepN, pb_stepN and tv_stepN; that shared suffix is the only
   * link between the four views of one step.
   */
  @NonNull
  public final ImageView step1Image;

  @NonNull
  public final ImageView step2Image;

  @NonNull
  public final ImageView step3Image;

  @NonNull
  public final ImageView step4Image;

  /**
   * Bound from ll_btn but cast to ConstraintLayout, so the layout must declare that view as a
   * ConstraintLayout or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final LinearLayout step1Layout;

  @NonNull
  public final LinearLayout step2Layout;

  @NonNull
  public final LinearLayout step3Layout;

  @NonNull
  public final LinearLayout step4Layout;

  @NonNull
  public final NestedScrollView stepScrollView;

  @NonNull
  public final ProgressBar step1Progress;

  @NonNull
  public final ProgressBar step2Progress;

  @NonNull
  public final ProgressBar step3Progress;

  @NonNull
  public final ProgressBar step4Progress;

  /**
   * Bound from tv_fail_reason; it is a separate view from the four step texts.
   */
  @NonNull
  public final TextView failReasonText;

  @NonNull
  public final TextView step1Text;

  @NonNull
  public final TextView step2Text;

  @NonNull
  public final TextView step3Text;

  @NonNull
  public final TextView step4Text;

  /**
   * Parameter order matches the lookup order in bind, with contentLayout after finishButton; a new
   * view must be added in the same place in the field list, the parameters, the assignments and
   * the call in bind.
   */
  private LayoutConnectStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView finishButton, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView deviceImage, @NonNull ImageView step1Image,
      @NonNull ImageView step2Image, @NonNull ImageView step3Image, @NonNull ImageView step4Image,
      @NonNull ConstraintLayout buttonLayout, @NonNull LinearLayout step1Layout,
      @NonNull LinearLayout step2Layout, @NonNull LinearLayout step3Layout,
      @NonNull LinearLayout step4Layout, @NonNull NestedScrollView stepScrollView,
      @NonNull ProgressBar step1Progress, @NonNull ProgressBar step2Progress,
      @NonNull ProgressBar step3Progress, @NonNull ProgressBar step4Progress,
      @NonNull TextView failReasonText, @NonNull TextView step1Text, @NonNull TextView step2Text,
      @NonNull TextView step3Text, @NonNull TextView step4Text) {
    this.rootView = rootView;
    this.finishButton = finishButton;
    this.contentLayout = contentLayout;
    this.deviceImage = deviceImage;
    this.step1Image = step1Image;
    this.step2Image = step2Image;
    this.step3Image = step3Image;
    this.step4Image = step4Image;
    this.buttonLayout = buttonLayout;
    this.step1Layout = step1Layout;
    this.step2Layout = step2Layout;
    this.step3Layout = step3Layout;
    this.step4Layout = step4Layout;
    this.stepScrollView = stepScrollView;
    this.step1Progress = step1Progress;
    this.step2Progress = step2Progress;
    this.step3Progress = step3Progress;
    this.step4Progress = step4Progress;
    this.failReasonText = failReasonText;
    this.step1Text = step1Text;
    this.step2Text = step2Text;
    this.step3Text = step3Text;
    this.step4Text = step4Text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConnectStepBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConnectStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root and not the parent; the parent
    // only shapes layout params, and addView below attaches the root, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_connect_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConnectStepBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each of the 21 lookups and the block is left on the first null, so
    // afterwards id holds the earliest missing view; with both pb_step2 and tv_step3 absent, the
    // error names pb_step2 only, and none of the views after it are searched.
    missingId: {
      id = R.id.btn_finish;
      TextView finishButton = (TextView) rootView.findViewById(id);
      if (finishButton == null) {
        break missingId;
      }

      // The root is cast here with no lookup and id is left alone, so a root of the wrong type
      // throws ClassCastException at this point rather than the missing-view exception.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.iv_device;
      ImageView deviceImage = (ImageView) rootView.findViewById(id);
      if (deviceImage == null) {
        break missingId;
      }

      id = R.id.iv_step1;
      ImageView step1Image = (ImageView) rootView.findViewById(id);
      if (step1Image == null) {
        break missingId;
      }

      id = R.id.iv_step2;
      ImageView step2Image = (ImageView) rootView.findViewById(id);
      if (step2Image == null) {
        break missingId;
      }

      id = R.id.iv_step3;
      ImageView step3Image = (ImageView) rootView.findViewById(id);
      if (step3Image == null) {
        break missingId;
      }

      id = R.id.iv_step4;
      ImageView step4Image = (ImageView) rootView.findViewById(id);
      if (step4Image == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      ConstraintLayout buttonLayout = (ConstraintLayout) rootView.findViewById(id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.ll_step1;
      LinearLayout step1Layout = (LinearLayout) rootView.findViewById(id);
      if (step1Layout == null) {
        break missingId;
      }

      id = R.id.ll_step2;
      LinearLayout step2Layout = (LinearLayout) rootView.findViewById(id);
      if (step2Layout == null) {
        break missingId;
      }

      id = R.id.ll_step3;
      LinearLayout step3Layout = (LinearLayout) rootView.findViewById(id);
      if (step3Layout == null) {
        break missingId;
      }

      id = R.id.ll_step4;
      LinearLayout step4Layout = (LinearLayout) rootView.findViewById(id);
      if (step4Layout == null) {
        break missingId;
      }

      id = R.id.nsv_step;
      NestedScrollView stepScrollView = (NestedScrollView) rootView.findViewById(id);
      if (stepScrollView == null) {
        break missingId;
      }

      id = R.id.pb_step1;
      ProgressBar step1Progress = (ProgressBar) rootView.findViewById(id);
      if (step1Progress == null) {
        break missingId;
      }

      id = R.id.pb_step2;
      ProgressBar step2Progress = (ProgressBar) rootView.findViewById(id);
      if (step2Progress == null) {
        break missingId;
      }

      id = R.id.pb_step3;
      ProgressBar step3Progress = (ProgressBar) rootView.findViewById(id);
      if (step3Progress == null) {
        break missingId;
      }

      id = R.id.pb_step4;
      ProgressBar step4Progress = (ProgressBar) rootView.findViewById(id);
      if (step4Progress == null) {
        break missingId;
      }

      id = R.id.tv_fail_reason;
      TextView failReasonText = (TextView) rootView.findViewById(id);
      if (failReasonText == null) {
        break missingId;
      }

      id = R.id.tv_step1;
      TextView step1Text = (TextView) rootView.findViewById(id);
      if (step1Text == null) {
        break missingId;
      }

      id = R.id.tv_step2;
      TextView step2Text = (TextView) rootView.findViewById(id);
      if (step2Text == null) {
        break missingId;
      }

      id = R.id.tv_step3;
      TextView step3Text = (TextView) rootView.findViewById(id);
      if (step3Text == null) {
        break missingId;
      }

      id = R.id.tv_step4;
      TextView step4Text = (TextView) rootView.findViewById(id);
      if (step4Text == null) {
        break missingId;
      }

      // Reached only when all 21 lookups returned views; the root is cast again for the rootView
      // parameter.
      return new LayoutConnectStepBinding((ConstraintLayout) rootView, finishButton, contentLayout,
          deviceImage, step1Image, step2Image, step3Image, step4Image, buttonLayout, step1Layout,
          step2Layout, step3Layout, step4Layout, stepScrollView, step1Progress, step2Progress,
          step3Progress, step4Progress, failReasonText, step1Text, step2Text, step3Text, step4Text
          );
    }
    // Maps the stored id to its full resource name, of the form package:id/name, and throws with
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
