/*
 * Binds AccountSettingActivity's eight view fields to views looked up by id and clears them on
 * unbind. The one-argument constructor looks views up from the activity window's decor view.
 * unbind nulls the target reference before clearing the fields, so a repeated call fails fast.
 */
package com.mivaro.smartlife.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.mivaro.smartlife.widget.MineItemView;
import com.mivaro.smartlife.widget.MineItemView2;

public class AccountSettingActivity_ViewBinding implements Unbinder {
  private AccountSettingActivity target;

  @UiThread
  public AccountSettingActivity_ViewBinding(AccountSettingActivity target) {
    // Delegates to the two-argument form with the decor view, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSettingActivity_ViewBinding(AccountSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the given
    // class, so a layout change must keep these ids and types.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", CommonTitleView.class);
    // The quoted field names are used only in the exception message for a failed lookup.
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", MineItemView.class);
    target.llEmail = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'llEmail'", MineItemView.class);
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", MineItemView.class);
    target.llThirdAccount = Utils.findRequiredViewAsType(source, R.id.ll_third_account, "field 'llThirdAccount'", MineItemView2.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.ll_account, "field 'tvAccount'", MineItemView.class);
    target.llLogoff = Utils.findRequiredViewAsType(source, R.id.ll_logoff, "field 'llLogoff'", MineItemView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSettingActivity target = this.target;
    // Calling unbind twice throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.llPhone = null;
    target.llEmail = null;
    target.llPassword = null;
    target.llThirdAccount = null;
    target.tvAccount = null;
    target.llLogoff = null;
    target.refreshLayout = null;
  }
}
