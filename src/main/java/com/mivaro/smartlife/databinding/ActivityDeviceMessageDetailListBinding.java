/*
 * Binds the device message detail layout: a SmartRefreshLayout, a RecyclerView of entries, a title
 * view and a delete text view under a LinearLayout root. Callers either inflate
 * R.layout.activity_device_message_detail_list through one of the inflate overloads or pass an
 * existing root to bind. Both paths end in the same id-by-id lookup, which yields a binding only
 * when all four views are present and otherwise throws a NullPointerException naming the first
 * missing id.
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

public final class ActivityDeviceMessageDetailListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView detailList;

  @NonNull
  public final CommonTitleView titleView;

  /**
   * Found under tv_activity_device_notification_detail_delete. Because the field is typed
   * TextView, any TextView subclass with that id also binds.
   */
  @NonNull
  public final TextView deleteText;

  private ActivityDeviceMessageDetailListBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView detailList,
      @NonNull CommonTitleView titleView, @NonNull TextView deleteText) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.detailList = detailList;
    this.titleView = titleView;
    this.deleteText = deleteText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceMessageDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceMessageDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever attachToParent says, so the inflater never adds the root
    // itself; a non-null parent only lends its layout params.
    View root = inflater.inflate(R.layout.activity_device_message_detail_list, parent, false);
    // Passing true with a null parent fails on this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceMessageDetailListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_activity_device_notification_detail;
      RecyclerView detailList = rootView.findViewById(id);
      if (detailList == null) {
        break missingId;
      }

      id = R.id.titleView;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_activity_device_notification_detail_delete;
      TextView deleteText = rootView.findViewById(id);
      if (deleteText == null) {
        break missingId;
      }

      return new ActivityDeviceMessageDetailListBinding((LinearLayout) rootView, refreshLayout,
          detailList, titleView, deleteText);
    }
    // The message carries the full resource name; for example, a missing refresh_layout gives one
    // ending in id/refresh_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
