/*
 * Looks up the rv_device RecyclerView and the refresh_layout SmartRefreshLayout inside a source
 * view and assigns them to a ShareDeviceListFragment's fields. unbind nulls those fields again and
 * works only once for each binding object.
 */
package com.mivaro.smartlife.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivaro.smartlife.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShareDeviceListFragment_ViewBinding implements Unbinder {
  private ShareDeviceListFragment target;

  @UiThread
  public ShareDeviceListFragment_ViewBinding(ShareDeviceListFragment target, View source) {
    // The target is kept so that unbind can later clear the fields of this same fragment.
    this.target = target;

    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDeviceListFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDevice = null;
    target.refreshLayout = null;
  }
}
