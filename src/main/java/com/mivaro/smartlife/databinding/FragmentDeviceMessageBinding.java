/*
 * Binds the device message layout: a LinearLayout root containing a SmartRefreshLayout and the
 * RecyclerView for device notifications. inflate builds the tree from
 * R.layout.fragment_device_message and delegates to bind. bind looks up both views by ID and wraps
 * them, with the root, in a holder whose fields are final. A missing view ends binding with a
 * NullPointerException carrying that view's resource name.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentDeviceMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvFragmentDeviceNotification;

  private FragmentDeviceMessageBinding(@NonNull LinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvFragmentDeviceNotification) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvFragmentDeviceNotification = rvFragmentDeviceNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_device_message, parent, false);
    // addView runs after inflating with attach set to false. A caller passing true must therefore
    // also pass a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceMessageBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so the error path below can name it.
    int id;
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_fragment_device_notification;
      // findViewById searches the whole subtree under rootView. The list is found whether or not
      // it sits inside the refresh layout.
      RecyclerView rvFragmentDeviceNotification = rootView.findViewById(id);
      if (rvFragmentDeviceNotification == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root stops being a LinearLayout.
      return new FragmentDeviceMessageBinding((LinearLayout) rootView, refreshLayout,
          rvFragmentDeviceNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
