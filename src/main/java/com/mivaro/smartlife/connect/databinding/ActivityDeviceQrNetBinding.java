/*
 * Gives typed access to the nine required views of the activity_device_qr_net layout: a
 * LinearLayout root with a check box, a ConnectIndicatorView, two images, a title and four text
 * views. inflate builds the tree and calls bind, which looks the views up in a fixed order. bind
 * stops at the first absent view and throws a NullPointerException that names it. Otherwise it
 * passes all nine to the private constructor, so a returned holder has every field set.
 */
package com.mivaro.smartlife.connect.databinding;

import android.dreame.module.view.CommonTitleView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.feature.connect.views.ConnectIndicatorView;
import com.mivaro.smartlife.connect.R;

public final class ActivityDeviceQrNetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox ctvStatus;

  @NonNull
  public final ConnectIndicatorView indicator;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivQrnetHelp;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final TextView tvChangeAp;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  private ActivityDeviceQrNetBinding(@NonNull LinearLayout rootView, @NonNull CheckBox ctvStatus,
      @NonNull ConnectIndicatorView indicator, @NonNull ImageView ivDevice,
      @NonNull ImageView ivQrnetHelp, @NonNull CommonTitleView titleView,
      @NonNull TextView tvChangeAp, @NonNull TextView tvConfirm, @NonNull TextView tvTip1,
      @NonNull TextView tvTip2) {
    this.rootView = rootView;
    this.ctvStatus = ctvStatus;
    this.indicator = indicator;
    this.ivDevice = ivDevice;
    this.ivQrnetHelp = ivQrnetHelp;
    this.titleView = titleView;
    this.tvChangeAp = tvChangeAp;
    this.tvConfirm = tvConfirm;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceQrNetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceQrNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but attach set to false. Attaching is done separately, so the
    // returned root is this layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_device_qr_net, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceQrNetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: ctv_status, indicator, iv_device, iv_qrnet_help, titleView,
    // tv_change_ap, tv_confirm, tv_tip_1, tv_tip_2. If, say, only tv_tip_1 and tv_tip_2 are
    // absent, id ends as tv_tip_1 and only that one is reported.
    missingId: {
      id = R.id.ctv_status;
      CheckBox ctvStatus = ViewBindings.findChildViewById(rootView, id);
      if (ctvStatus == null) {
        break missingId;
      }

      id = R.id.indicator;
      ConnectIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_qrnet_help;
      ImageView ivQrnetHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivQrnetHelp == null) {
        break missingId;
      }

      id = R.id.titleView;
      CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_change_ap;
      TextView tvChangeAp = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeAp == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_tip_1;
      TextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip_2;
      TextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. Swapping the two ImageViews or
      // any of the four TextViews would still compile but put views in the wrong fields.
      return new ActivityDeviceQrNetBinding((LinearLayout) rootView, ctvStatus, indicator, ivDevice,
          ivQrnetHelp, titleView, tvChangeAp, tvConfirm, tvTip1, tvTip2);
    }
    // getResourceName gives the package-qualified resource name of the id, not just its short
    // entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
