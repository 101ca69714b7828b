/*
 * Binds FeedbackHomeActivity's six view fields (title bar, device label, device list, refresh
 * layout and the two problem rows) to views found by id under the window's decor view or a given
 * root view. unbind sets each field back to null. Butterknife's findRequiredViewAsType fails as
 * soon as binding runs if an id is missing or its view has the wrong type, so the layout must hold
 * all six.
 */
package com.mivaro.smartlife.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FeedbackHomeActivity_ViewBinding implements Unbinder {
  private FeedbackHomeActivity target;

  @UiThread
  public FeedbackHomeActivity_ViewBinding(FeedbackHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackHomeActivity_ViewBinding(FeedbackHomeActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.bbl, "field 'bbl'", CommonTitleView.class);
    target.tvMineDevice = Utils.findRequiredViewAsType(source, R.id.tv_mine_device, "field 'tvMineDevice'", TextView.class);
    target.rvDevice = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rvDevice'", RecyclerView.class);
    target.llAppProblem = Utils.findRequiredViewAsType(source, R.id.ll_app_problem, "field 'llAppProblem'", LinearLayout.class);
    target.llOtherProblem = Utils.findRequiredViewAsType(source, R.id.ll_other_problem, "field 'llOtherProblem'", LinearLayout.class);
    target.srlDevice = Utils.findRequiredViewAsType(source, R.id.srl_device, "field 'srlDevice'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackHomeActivity target = this.target;
    // Nulling target marks the binding as cleared, so a second unbind throws here instead of
    // touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.tvMineDevice = null;
    target.rvDevice = null;
    target.llAppProblem = null;
    target.llOtherProblem = null;
    target.srlDevice = null;
  }
}
