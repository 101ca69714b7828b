/*
 * Binds the views of the layout_connect_manual layout to typed fields, using a ConstraintLayout
 * root. inflate creates the tree and passes its root to bind. bind resolves ten descendant views
 * by id and reuses the root itself as clManual, then hands them all to the private constructor. If
 * any lookup returns null, bind throws instead of returning a partial binding.
 */
package com.mivaro.smartlife.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mivaro.feature.connect.views.ConnectIndicatorView;
import com.mivaro.smartlife.connect.R;

public final class LayoutConnectManualBinding implements ViewBinding {
  /**
   * Same object as clManual, since bind passes the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnSettingWifi;

  /**
   * Not looked up by id: it is the bound root cast to ConstraintLayout, so it is identical to
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout clManual;

  @NonNull
  public final ConnectIndicatorView indicator;

  @NonNull
  public final LottieAnimationView ivDevice;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final NestedScrollView nsvTop;

  @NonNull
  public final TextView tvChangeQrnet;

  @NonNull
  public final TextView tvTip1;

  @NonNull
  public final TextView tvTip2;

  @NonNull
  public final TextView tvTip3;

  @NonNull
  public final TextView tvWifiName;

  @NonNull
  public final TextView tvWifiNoFound;

  /**
   * Only bind calls this, and only once all eleven views are non-null.
   */
  private LayoutConnectManualBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnSettingWifi, @NonNull ConstraintLayout clManual,
      @NonNull ConnectIndicatorView indicator, @NonNull LottieAnimationView ivDevice,
      @NonNull ImageView ivPlay, @NonNull NestedScrollView nsvTop,
      @NonNull TextView tvChangeQrnet, @NonNull TextView tvTip1, @NonNull TextView tvTip2,
      @NonNull TextView tvTip3, @NonNull TextView tvWifiName, @NonNull TextView tvWifiNoFound) {
    this.rootView = rootView;
    this.btnSettingWifi = btnSettingWifi;
    this.clManual = clManual;
    this.indicator = indicator;
    this.ivDevice = ivDevice;
    this.ivPlay = ivPlay;
    this.nsvTop = nsvTop;
    this.tvChangeQrnet = tvChangeQrnet;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
    this.tvWifiName = tvWifiName;
    this.tvWifiNoFound = tvWifiNoFound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConnectManualBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are created for the root, and its layout_ attributes
    // are ignored until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConnectManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root itself; parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.layout_connect_manual, parent, false);
    if (attachToParent) {
      // Attached manually so bind receives the layout root rather than parent. attachToParent true
      // with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConnectManualBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, leaving id set to the view that was absent so
    // the error below can name it.
    missingId: {
      id = R.id.btn_setting_wifi;
      TextView btnSettingWifi = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingWifi == null) {
        break missingId;
      }

      // This cast runs before the later lookups. A root that is not a ConstraintLayout therefore
      // throws ClassCastException, even when some other view such as indicator is also missing.
      ConstraintLayout clManual = (ConstraintLayout) rootView;

      id = R.id.indicator;
      // The descendant with this id must be a ConnectIndicatorView; findChildViewById is generic,
      // so a different view type fails when assigned to this variable.
      ConnectIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_device;
      // The assignment to LottieAnimationView checks the found view's type, just as the other
      // typed lookups do.
      LottieAnimationView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.nsv_top;
      NestedScrollView nsvTop = ViewBindings.findChildViewById(rootView, id);
      if (nsvTop == null) {
        break missingId;
      }

      id = R.id.tv_change_qrnet;
      TextView tvChangeQrnet = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeQrnet == null) {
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

      id = R.id.tv_tip_3;
      TextView tvTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip3 == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiName == null) {
        break missingId;
      }

      id = R.id.tv_wifi_no_found;
      TextView tvWifiNoFound = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiNoFound == null) {
        break missingId;
      }

      // The root appears twice: once as the binding's root and once as clManual.
      return new LayoutConnectManualBinding((ConstraintLayout) rootView, btnSettingWifi, clManual,
          indicator, ivDevice, ivPlay, nsvTop, tvChangeQrnet, tvTip1, tvTip2, tvTip3, tvWifiName,
          tvWifiNoFound);
    }
    // getResourceName turns the numeric id into package:id/name form. Example: if only tv_tip_2 is
    // absent, the message ends with its full tv_tip_2 name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
