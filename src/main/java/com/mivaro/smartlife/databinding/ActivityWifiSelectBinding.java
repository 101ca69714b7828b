/*
 * Gives typed access to the activity_wifi_select layout: a RecyclerView, a SmartRefreshLayout from
 * the scwang library, and a CommonTitleView under a LinearLayout root. Callers either inflate
 * through the overloads or call bind on an existing root. bind looks up the three ids in order,
 * and the instance exists only when all of them resolve.
 */
package com.mivaro.smartlife.databinding;

import android.dreame.module.view.CommonTitleView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.smartlife.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityWifiSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvWifi;

  @NonNull
  public final SmartRefreshLayout srlWifi;

  @NonNull
  public final CommonTitleView titleView;

  private ActivityWifiSelectBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvWifi,
      @NonNull SmartRefreshLayout srlWifi, @NonNull CommonTitleView titleView) {
    this.rootView = rootView;
    this.rvWifi = rvWifi;
    this.srlWifi = srlWifi;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the XML root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and calling addView separately means bind always receives the
    // layout's own root, not the parent.
    View root = inflater.inflate(R.layout.activity_wifi_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of the lookups decides which id is reported: if rv_wifi and titleView are both
      // missing, only rv_wifi is named.
      id = R.id.rv_wifi;
      RecyclerView rvWifi = ViewBindings.findChildViewById(rootView, id);
      if (rvWifi == null) {
        break missingId;
      }

      id = R.id.srl_wifi;
      SmartRefreshLayout srlWifi = ViewBindings.findChildViewById(rootView, id);
      if (srlWifi == null) {
        break missingId;
      }

      id = R.id.titleView;
      CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast, even after every child has been found.
      return new ActivityWifiSelectBinding((LinearLayout) rootView, rvWifi, srlWifi, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
