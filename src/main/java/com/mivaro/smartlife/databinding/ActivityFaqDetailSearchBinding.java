/*
 * Holds references to the views of the activity_faq_detail_search layout: an ExpandableListView, a
 * SmartRefreshLayout and a nested LayoutSearchFaqBinding for the search view. The inflate
 * overloads inflate the layout and pass its root to bind. bind looks up each id in order and
 * builds the instance, or throws as soon as a required view is absent.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityFaqDetailSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ExpandableListView deviceListView;

  /**
   * A binding rather than a view: it wraps the view found under R.id.search.
   */
  @NonNull
  public final LayoutSearchFaqBinding searchBinding;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityFaqDetailSearchBinding(@NonNull LinearLayout rootLayout,
      @NonNull ExpandableListView deviceListView, @NonNull LayoutSearchFaqBinding searchBinding,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootLayout = rootLayout;
    this.deviceListView = deviceListView;
    this.searchBinding = searchBinding;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityFaqDetailSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqDetailSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false; when the caller asks to attach, addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_faq_detail_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqDetailSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.elv_device;
      ExpandableListView deviceListView = rootView.findViewById(id);
      if (deviceListView == null) {
        break missingId;
      }

      id = R.id.search;
      View search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }
      // Binding the search view's own children is delegated to LayoutSearchFaqBinding.bind, and
      // that happens before srl_refresh is checked.
      LayoutSearchFaqBinding searchBinding = LayoutSearchFaqBinding.bind(search);

      id = R.id.srl_refresh;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new ActivityFaqDetailSearchBinding((LinearLayout) rootView, deviceListView,
          searchBinding, refreshLayout);
    }
    // id holds whichever lookup failed first, such as R.id.srl_refresh when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
