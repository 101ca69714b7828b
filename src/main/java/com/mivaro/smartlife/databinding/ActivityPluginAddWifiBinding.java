/*
 * Binds a layout with a LinearLayout root and nine required children: a TextView exposed as
 * btnNext, a CheckBox, two LimitEditText fields, a FrameLayout, an ImageView, a CommonTitleView
 * and two TextViews. Both inflate overloads lead to bind. bind resolves the nine children in a
 * fixed order and builds the holder only if all of them are found. No field can be null or
 * reassigned after construction.
 */
package com.mivaro.smartlife.databinding;

import android.dreame.module.view.CommonTitleView;
import android.dreame.module.view.input.LimitEditText;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.smartlife.R;

public final class ActivityPluginAddWifiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final CheckBox cbShowHide;

  @NonNull
  public final LimitEditText etWifiName;

  @NonNull
  public final LimitEditText etWifiPassword;

  @NonNull
  public final FrameLayout flItem;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final TextView tvWifiTip;

  @NonNull
  public final TextView tvWifiWarning;

  /**
   * Private; its only caller is bind, after all nine views have passed their null checks.
   */
  private ActivityPluginAddWifiBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNext,
      @NonNull CheckBox cbShowHide, @NonNull LimitEditText etWifiName,
      @NonNull LimitEditText etWifiPassword, @NonNull FrameLayout flItem,
      @NonNull ImageView ivMore, @NonNull CommonTitleView titleView, @NonNull TextView tvWifiTip,
      @NonNull TextView tvWifiWarning) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.cbShowHide = cbShowHide;
    this.etWifiName = etWifiName;
    this.etWifiPassword = etWifiPassword;
    this.flItem = flItem;
    this.ivMore = ivMore;
    this.titleView = titleView;
    this.tvWifiTip = tvWifiTip;
    this.tvWifiWarning = tvWifiWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent. The root gets no parent layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityPluginAddWifiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPluginAddWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_plugin_add_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPluginAddWifiBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // The nine lookups run in field order. If et_wifi_password and iv_more are both missing, the
    // block exits at et_wifi_password, so only that name reaches the exception and iv_more is
    // never searched.
    missingId: {
      id = R.id.btn_next;
      // Looked up as a TextView, so a Button placed under this id still matches, because Button
      // extends TextView.
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cb_show_hide;
      CheckBox cbShowHide = ViewBindings.findChildViewById(rootView, id);
      if (cbShowHide == null) {
        break missingId;
      }

      id = R.id.et_wifi_name;
      LimitEditText etWifiName = ViewBindings.findChildViewById(rootView, id);
      if (etWifiName == null) {
        break missingId;
      }

      id = R.id.et_wifi_password;
      LimitEditText etWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (etWifiPassword == null) {
        break missingId;
      }

      id = R.id.fl_item;
      FrameLayout flItem = ViewBindings.findChildViewById(rootView, id);
      if (flItem == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.titleView;
      CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_wifi_tip;
      TextView tvWifiTip = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiTip == null) {
        break missingId;
      }

      id = R.id.tv_wifi_warning;
      TextView tvWifiWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiWarning == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so any other root type throws
      // ClassCastException at this point.
      return new ActivityPluginAddWifiBinding((LinearLayout) rootView, btnNext, cbShowHide,
          etWifiName, etWifiPassword, flItem, ivMore, titleView, tvWifiTip, tvWifiWarning);
    }
    // Reached only through a break, so id always names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
