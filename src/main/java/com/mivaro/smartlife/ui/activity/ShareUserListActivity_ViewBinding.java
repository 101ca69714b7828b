/*
 * Looks up ShareUserListActivity's four annotated views by id, assigns them into its fields, and
 * clears them again on unbind. The one-argument constructor searches the activity's decor view;
 * the two-argument one searches any root it is given.
 */
package com.mivaro.smartlife.ui.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShareUserListActivity_ViewBinding implements Unbinder {
  private ShareUserListActivity target;

  @UiThread
  public ShareUserListActivity_ViewBinding(ShareUserListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareUserListActivity_ViewBinding(ShareUserListActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has another type, naming the field
    // in the message, so a layout without these views fails at bind time rather than later.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", CommonTitleView.class);
    target.btnShare = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'btnShare'", Button.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvShareUser = Utils.findRequiredViewAsType(source, R.id.rv_share_user, "field 'rvShareUser'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareUserListActivity target = this.target;
    // The target is cleared below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.btnShare = null;
    target.refreshLayout = null;
    target.rvShareUser = null;
  }
}
