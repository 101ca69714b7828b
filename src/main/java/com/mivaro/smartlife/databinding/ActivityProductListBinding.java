/*
 * Holds the product list layout's LinearLayout root together with its RecyclerView,
 * SmartRefreshLayout, CommonTitleView and manual-connect TextView as final fields. Both inflate
 * overloads end in bind, which finds each child once by id, so callers read the fields instead of
 * searching the view tree again.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 设备列表页面
 */
public final class ActivityProductListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView addDeviceRv;

  @NonNull
  public final SmartRefreshLayout srlDevice;

  @NonNull
  public final CommonTitleView layoutTitle;

  @NonNull
  public final TextView manual;

  /**
   * Private, so instances come only from bind after all four children were found non-null.
   */
  private ActivityProductListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView addDeviceRv, @NonNull SmartRefreshLayout srlDevice,
      @NonNull CommonTitleView layoutTitle, @NonNull TextView manual) {
    this.rootView = rootView;
    this.addDeviceRv = addDeviceRv;
    this.srlDevice = srlDevice;
    this.layoutTitle = layoutTitle;
    this.manual = manual;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater even when not attaching, so the root's XML layout
   * parameters are built for that parent; attaching afterwards with addView keeps the returned
   * view the inflated root, and parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // After a break, id still holds the id just tried; for example, if only tv_manual_connect is
    // absent, the first three checks pass and the message ends with that id's full resource name.
    missingId: {
      id = R.id.rv_device_list;
      RecyclerView addDeviceRv = rootView.findViewById(id);
      if (addDeviceRv == null) {
        break missingId;
      }

      id = R.id.srl_device;
      SmartRefreshLayout srlDevice = rootView.findViewById(id);
      if (srlDevice == null) {
        break missingId;
      }

      id = R.id.titleView;
      CommonTitleView layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.tv_manual_connect;
      TextView manual = rootView.findViewById(id);
      if (manual == null) {
        break missingId;
      }

      // The lookups do not check the root's type, so a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new ActivityProductListBinding((LinearLayout) rootView, addDeviceRv, srlDevice,
          layoutTitle, manual);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
