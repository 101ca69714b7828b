/*
 * Sets the seven view fields of ShareMessageDetailDialogFragment from a root view and clears them
 * again. The constructor looks up each id with the Utils.findRequiredView helpers, passing a
 * description naming the target field. unbind sets every field to null and works only once.
 */
package com.mivaro.smartlife.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivaro.smartlife.R;

public class ShareMessageDetailDialogFragment_ViewBinding implements Unbinder {
  private ShareMessageDetailDialogFragment target;

  @UiThread
  public ShareMessageDetailDialogFragment_ViewBinding(ShareMessageDetailDialogFragment target,
      View source) {
    this.target = target;

    // Each typed lookup also checks the view's class. R.id.space is taken as a plain View, since
    // the fragment only changes its visibility.
    target.btnReject = Utils.findRequiredViewAsType(source, R.id.btn_reject, "field 'btnReject'", Button.class);
    target.btnAccept = Utils.findRequiredViewAsType(source, R.id.btn_accept, "field 'btnAccept'", Button.class);
    target.viewSpace = Utils.findRequiredView(source, R.id.space, "field 'viewSpace'");
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivDevicePic = Utils.findRequiredViewAsType(source, R.id.iv_device_pic, "field 'ivDevicePic'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareMessageDetailDialogFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binding holds no
    // reference to the fragment afterwards.
    this.target = null;

    target.btnReject = null;
    target.btnAccept = null;
    target.viewSpace = null;
    target.ivBack = null;
    target.ivDevicePic = null;
    target.tvTitle = null;
    target.tvDeviceName = null;
  }
}
