/*
 * Binds the views of the product selection screen to the activity's fields and clears them again.
 * A constructor looks up each required view by id under a source view, which is the window's decor
 * view by default, and stores it in the matching field of the target. unbind nulls those same
 * fields and drops the target reference, so it can run only once.
 */
package com.mivaro.smartlife.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductSelectListActivity_ViewBinding implements Unbinder {
  private ProductSelectListActivity target;

  @UiThread
  public ProductSelectListActivity_ViewBinding(ProductSelectListActivity target) {
    // The decor view spans the whole window, so the activity's layout must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductSelectListActivity_ViewBinding(ProductSelectListActivity target, View source) {
    this.target = target;

    // Each lookup must find a view of the given class under source, otherwise it throws; the
    // quoted field name only labels that failure.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", CommonTitleView.class);
    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_device_list, "field 'rvDeviceList'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_device, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.rvWifiDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_wifi_device_list, "field 'rvWifiDeviceList'", RecyclerView.class);
    target.lav = Utils.findRequiredViewAsType(source, R.id.lav, "field 'lav'", LottieAnimationView.class);
    target.ivSearching = Utils.findRequiredViewAsType(source, R.id.iv_searching, "field 'ivSearching'", ImageView.class);
    target.gpAnimation = Utils.findRequiredViewAsType(source, R.id.gp_animation, "field 'gpAnimation'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSelectListActivity target = this.target;
    // A second unbind call fails here instead of silently repeating the clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.rvDeviceList = null;
    target.mSmartRefreshLayout = null;
    target.rvWifiDeviceList = null;
    target.lav = null;
    target.ivSearching = null;
    target.gpAnimation = null;
  }
}
