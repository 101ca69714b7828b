/*
 * Holds typed references for the activity_device_scan_qr_tips layout: a ConstraintLayout root with
 * an indicator, a LottieAnimationView exposed as ivDevice, a play image, a title and two text
 * views. inflate creates the tree, and bind resolves the six children in order. A holder exists
 * only when every child was found; the first absent id ends bind with a NullPointerException.
 */
package com.mivaro.smartlife.connect.databinding;

import android.dreame.module.view.CommonTitleView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mivaro.feature.connect.views.ConnectIndicatorView;
import com.mivaro.smartlife.connect.R;

public final class ActivityDeviceScanQrTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConnectIndicatorView indicator;

  /**
   * Typed as LottieAnimationView, so the layout element iv_device must be one, and the Lottie
   * animation API is reachable through this field.
   */
  @NonNull
  public final LottieAnimationView ivDevice;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  private ActivityDeviceScanQrTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConnectIndicatorView indicator, @NonNull LottieAnimationView ivDevice,
      @NonNull ImageView ivPlay, @NonNull CommonTitleView titleView, @NonNull TextView tvConfirm,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.ivDevice = ivDevice;
    this.ivPlay = ivPlay;
    this.titleView = titleView;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceScanQrTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceScanQrTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned holder's root is the layout's own root, because attaching happens separately
    // after inflation.
    View root = inflater.inflate(R.layout.activity_device_scan_qr_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceScanQrTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indicator;
      ConnectIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // R.id.iv_device is also looked up in ActivityDeviceQrNetBinding as an ImageView. Each
      // binding checks only its own layout, so the element type can differ between them.
      id = R.id.iv_device;
      LottieAnimationView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.titleView;
      CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Only this private constructor sets the fields, and only after all six lookups succeed, so
      // none of them is null on a returned holder.
      return new ActivityDeviceScanQrTipsBinding((ConstraintLayout) rootView, indicator, ivDevice,
          ivPlay, titleView, tvConfirm, tvContent);
    }
    // The message names the id last stored in id; for example, tv_content when only that view is
    // absent from the inflated layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
