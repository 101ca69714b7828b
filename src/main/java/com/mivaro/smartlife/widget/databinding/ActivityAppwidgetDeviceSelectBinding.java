/*
 * Wraps the device-selection screen layout, whose root is a LinearLayout, and exposes six of its
 * child views as final fields so callers need no findViewById. Both inflate overloads end in bind.
 * bind looks up each required child by id in a fixed order. It then either builds the instance
 * through the private constructor or throws, naming the first id it could not find. An instance
 * holds no other state, and each field is set once in the constructor.
 */
package com.mivaro.smartlife.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.smartlife.widget.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityAppwidgetDeviceSelectBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root it is given to that type. Callers reach it
   * through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBind;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvDeviceList;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final TextView tvLinkTips;

  @NonNull
  public final View viewStatusBar;

  private ActivityAppwidgetDeviceSelectBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBind, @NonNull ImageView ivBack, @NonNull RecyclerView rvDeviceList,
      @NonNull SmartRefreshLayout srlRefresh, @NonNull TextView tvLinkTips,
      @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.ivBack = ivBack;
    this.rvDeviceList = rvDeviceList;
    this.srlRefresh = srlRefresh;
    this.tvLinkTips = tvLinkTips;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppwidgetDeviceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppwidgetDeviceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still uses parent to build matching layout params, and it
    // returns the new root. With attach true it would return parent, and bind would search the
    // wrong view. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_appwidget_device_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppwidgetDeviceSelectBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in this order, so if btn_bind and iv_back are both absent, the error names
      // btn_bind only.
      id = R.id.btn_bind;
      Button btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_device_list;
      RecyclerView rvDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceList == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.tv_link_tips;
      TextView tvLinkTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkTips == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // This throws ClassCastException if the root is not a LinearLayout, even when every child
      // was found.
      return new ActivityAppwidgetDeviceSelectBinding((LinearLayout) rootView, btnBind, ivBack,
          rvDeviceList, srlRefresh, tvLinkTips, viewStatusBar);
    }
    // getResourceName turns the int id into its package:id/name form for the message, for example
    // one ending in id/tv_link_tips when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
