/*
 * Binds the device scan layout, a ConstraintLayout holding a next button, a device image, a step
 * progress bar, a title view and three text views. The inflate overloads build the tree from
 * R.layout.activity_device_scan, optionally add it to a parent and pass it to bind, which checks
 * the seven ids one after another. Only when all seven are found does it build the binding;
 * otherwise the lookup stops and a NullPointerException names the first missing id.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;

public final class ActivityDeviceScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView though bound from btn_next, so the layout may use a TextView or any
   * subclass of it, such as Button.
   */
  @NonNull
  public final TextView nextButton;

  @NonNull
  public final ImageView deviceImage;

  /**
   * Bound from pb_step1; this class neither sets nor reads its progress.
   */
  @NonNull
  public final ProgressBar stepProgress;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final TextView tipsOperationText;

  @NonNull
  public final TextView wifiNameText;

  private ActivityDeviceScanBinding(@NonNull ConstraintLayout rootView, @NonNull TextView nextButton,
      @NonNull ImageView deviceImage, @NonNull ProgressBar stepProgress,
      @NonNull CommonTitleView titleView, @NonNull TextView tipsText,
      @NonNull TextView tipsOperationText, @NonNull TextView wifiNameText) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.deviceImage = deviceImage;
    this.stepProgress = stepProgress;
    this.titleView = titleView;
    this.tipsText = tipsText;
    this.tipsOperationText = tipsOperationText;
    this.wifiNameText = wifiNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false, so adding the view is left to the check below.
    View root = inflater.inflate(R.layout.activity_device_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceScanBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_next;
      TextView nextButton = rootView.findViewById(id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView deviceImage = rootView.findViewById(id);
      if (deviceImage == null) {
        break missingId;
      }

      id = R.id.pb_step1;
      ProgressBar stepProgress = rootView.findViewById(id);
      if (stepProgress == null) {
        break missingId;
      }

      id = R.id.titleView;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tipsText = rootView.findViewById(id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.tv_tips_operation;
      TextView tipsOperationText = rootView.findViewById(id);
      if (tipsOperationText == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView wifiNameText = rootView.findViewById(id);
      if (wifiNameText == null) {
        break missingId;
      }

      // All seven views were found. The root is cast to ConstraintLayout only now, so a root of
      // another class fails here with a ClassCastException.
      return new ActivityDeviceScanBinding((ConstraintLayout) rootView, nextButton, deviceImage,
          stepProgress, titleView, tipsText, tipsOperationText, wifiNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
