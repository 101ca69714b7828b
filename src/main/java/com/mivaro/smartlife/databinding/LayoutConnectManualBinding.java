/*
 * Holds typed references to the views of the manual connection layout: a settings button, a device
 * image, a scroll view, three tip texts and a Wi-Fi name text. Both inflate overloads build the
 * tree from R.layout.layout_connect_manual and pass its root to bind. bind finds the seven
 * children by id and takes the root itself as the content layout. The first child that is absent
 * ends binding with a NullPointerException naming its id; the instance keeps only the references.
 */
package com.mivaro.smartlife.databinding;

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

import com.mivaro.smartlife.R;

public final class LayoutConnectManualBinding implements ViewBinding {
  /**
   * Same object as contentLayout, since bind passes the root for both; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView settingWifiButton;

  /**
   * Not a child view: bind fills it with the root cast to ConstraintLayout, so changing it through
   * this field changes the root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final NestedScrollView topScrollView;

  @NonNull
  public final TextView tip1Text;

  @NonNull
  public final TextView tip2Text;

  @NonNull
  public final TextView tip3Text;

  @NonNull
  public final TextView wifiNameText;

  private LayoutConnectManualBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView settingWifiButton, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView deviceImage, @NonNull NestedScrollView topScrollView,
      @NonNull TextView tip1Text, @NonNull TextView tip2Text, @NonNull TextView tip3Text,
      @NonNull TextView wifiNameText) {
    this.rootView = rootView;
    this.settingWifiButton = settingWifiButton;
    this.contentLayout = contentLayout;
    this.deviceImage = deviceImage;
    this.topScrollView = topScrollView;
    this.tip1Text = tip1Text;
    this.tip2Text = tip2Text;
    this.tip3Text = tip3Text;
    this.wifiNameText = wifiNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConnectManualBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConnectManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes the inflater return the layout root rather than the parent;
    // attaching happens through addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_connect_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConnectManualBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup and the block is left on the first null result, so after the
    // block id names the first missing view in the order below; if btn_setting_wifi is absent, no
    // other lookup runs.
    missingId: {
      id = R.id.btn_setting_wifi;
      TextView settingWifiButton = (TextView) rootView.findViewById(id);
      if (settingWifiButton == null) {
        break missingId;
      }

      // No lookup and no change to id here; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast instead of the missing-view exception.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.iv_device;
      ImageView deviceImage = (ImageView) rootView.findViewById(id);
      if (deviceImage == null) {
        break missingId;
      }

      id = R.id.nsv_top;
      NestedScrollView topScrollView = (NestedScrollView) rootView.findViewById(id);
      if (topScrollView == null) {
        break missingId;
      }

      id = R.id.tv_tip_1;
      TextView tip1Text = (TextView) rootView.findViewById(id);
      if (tip1Text == null) {
        break missingId;
      }

      id = R.id.tv_tip_2;
      TextView tip2Text = (TextView) rootView.findViewById(id);
      if (tip2Text == null) {
        break missingId;
      }

      id = R.id.tv_tip_3;
      TextView tip3Text = (TextView) rootView.findViewById(id);
      if (tip3Text == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView wifiNameText = (TextView) rootView.findViewById(id);
      if (wifiNameText == null) {
        break missingId;
      }

      return new LayoutConnectManualBinding((ConstraintLayout) rootView, settingWifiButton,
          contentLayout, deviceImage, topScrollView, tip1Text, tip2Text, tip3Text, wifiNameText);
    }
    // Turns the stored id into its full resource name, such as package:id/tv_tip_2 when that view
    // was the first missing one, and throws.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
