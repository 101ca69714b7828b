/*
 * Binds WifiSelectActivity's title view, Wi-Fi RecyclerView and refresh layout into its fields,
 * and clears them on unbind. With one argument the search root is the activity's decor view.
 */
package com.mivaro.smartlife.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WifiSelectActivity_ViewBinding implements Unbinder {
  private WifiSelectActivity target;

  @UiThread
  public WifiSelectActivity_ViewBinding(WifiSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WifiSelectActivity_ViewBinding(WifiSelectActivity target, View source) {
    this.target = target;

    // Required lookups: a missing id throws at construction, with the quoted field name in the
    // error.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", CommonTitleView.class);
    target.rvWifi = Utils.findRequiredViewAsType(source, R.id.rv_wifi, "field 'rvWifi'", RecyclerView.class);
    // The field name mSmartRefreshLayout differs from its id srl_wifi; the quoted string only
    // labels the field in error messages.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_wifi, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WifiSelectActivity target = this.target;
    // A second unbind throws, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.rvWifi = null;
    target.mSmartRefreshLayout = null;
  }
}
