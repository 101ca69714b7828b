/*
 * ButterKnife binding that fills each of HomeFragment's @BindView fields from the inflated root
 * view and sets them back to null on unbind.
 */
package com.mivaro.smartlife.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivaro.smartlife.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so a layout change breaks here at bind time.
    target.tvMyHome = Utils.findRequiredViewAsType(source, R.id.tv_my_home, "field 'tvMyHome'", TextView.class);
    target.tvHomeId = Utils.findRequiredViewAsType(source, R.id.tv_home_id, "field 'tvHomeId'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.ivHaveDeviceFlag = Utils.findRequiredViewAsType(source, R.id.iv_device_flag, "field 'ivHaveDeviceFlag'", ImageView.class);
    target.srlDevice = Utils.findRequiredViewAsType(source, R.id.srl_device, "field 'srlDevice'", SmartRefreshLayout.class);
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // The target is cleared before the fields, so a second unbind throws rather than doing the
    // work twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMyHome = null;
    target.tvHomeId = null;
    target.ivAdd = null;
    target.ivHaveDeviceFlag = null;
    target.srlDevice = null;
    target.rvDevice = null;
  }
}
