/*
 * Looks up the rv_share_message RecyclerView and the refresh_layout SmartRefreshLayout inside a
 * source view and assigns them to a ShareMessageFragment's fields. unbind nulls those fields again
 * and works only once for each binding object.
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

public class ShareMessageFragment_ViewBinding implements Unbinder {
  private ShareMessageFragment target;

  @UiThread
  public ShareMessageFragment_ViewBinding(ShareMessageFragment target, View source) {
    // The target is stored so that unbind can later clear the fields of this same fragment.
    this.target = target;

    target.rvShareMessage = Utils.findRequiredViewAsType(source, R.id.rv_share_message, "field 'rvShareMessage'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareMessageFragment target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShareMessage = null;
    target.mSmartRefreshLayout = null;
  }
}
