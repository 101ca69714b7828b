/*
 * Fills the fragment's @BindView fields from a root view and clears them again. The constructor
 * looks up each layout id in source and casts the view to the field's type. unbind sets every
 * field to null and drops the fragment reference, so it can run only once per binding.
 */
package com.mivaro.smartlife.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivaro.smartlife.R;

/**
 * Holds the fragment between binding and unbinding; null means unbind has already run.
 */
public class ConnectDialogFragment_ViewBinding implements Unbinder {
  private ConnectDialogFragment target;

  @UiThread
  public ConnectDialogFragment_ViewBinding(ConnectDialogFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or the view has another
    // type, and its message names the quoted field.
    target.ivDevice = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'ivDevice'", ImageView.class);
    target.llStep1 = Utils.findRequiredViewAsType(source, R.id.ll_step1, "field 'llStep1'", LinearLayout.class);
    target.ivStep1 = Utils.findRequiredViewAsType(source, R.id.iv_step1, "field 'ivStep1'", ImageView.class);
    target.tvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step1, "field 'tvStep1'", TextView.class);
    target.llStep2 = Utils.findRequiredViewAsType(source, R.id.ll_step2, "field 'llStep2'", LinearLayout.class);
    target.ivStep2 = Utils.findRequiredViewAsType(source, R.id.iv_step2, "field 'ivStep2'", ImageView.class);
    target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step2, "field 'tvStep2'", TextView.class);
    target.llStep3 = Utils.findRequiredViewAsType(source, R.id.ll_step3, "field 'llStep3'", LinearLayout.class);
    target.ivStep3 = Utils.findRequiredViewAsType(source, R.id.iv_step3, "field 'ivStep3'", ImageView.class);
    target.tvStep3 = Utils.findRequiredViewAsType(source, R.id.tv_step3, "field 'tvStep3'", TextView.class);
    target.llStep4 = Utils.findRequiredViewAsType(source, R.id.ll_step4, "field 'llStep4'", LinearLayout.class);
    target.ivStep4 = Utils.findRequiredViewAsType(source, R.id.iv_step4, "field 'ivStep4'", ImageView.class);
    target.tvStep4 = Utils.findRequiredViewAsType(source, R.id.tv_step4, "field 'tvStep4'", TextView.class);
    target.pbStep1 = Utils.findRequiredViewAsType(source, R.id.pb_step1, "field 'pbStep1'", ProgressBar.class);
    target.pbStep2 = Utils.findRequiredViewAsType(source, R.id.pb_step2, "field 'pbStep2'", ProgressBar.class);
    target.pbStep3 = Utils.findRequiredViewAsType(source, R.id.pb_step3, "field 'pbStep3'", ProgressBar.class);
    target.pbStep4 = Utils.findRequiredViewAsType(source, R.id.pb_step4, "field 'pbStep4'", ProgressBar.class);
    target.llSuccess = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'llSuccess'", LinearLayout.class);
    target.llFailed = Utils.findRequiredViewAsType(source, R.id.ll_failed, "field 'llFailed'", LinearLayout.class);
    target.llStep = Utils.findRequiredViewAsType(source, R.id.ll_step, "field 'llStep'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectDialogFragment target = this.target;
    // A second call throws IllegalStateException, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every view field to null stops the fragment from holding the destroyed view
    // hierarchy.
    target.ivDevice = null;
    target.llStep1 = null;
    target.ivStep1 = null;
    target.tvStep1 = null;
    target.llStep2 = null;
    target.ivStep2 = null;
    target.tvStep2 = null;
    target.llStep3 = null;
    target.ivStep3 = null;
    target.tvStep3 = null;
    target.llStep4 = null;
    target.ivStep4 = null;
    target.tvStep4 = null;
    target.pbStep1 = null;
    target.pbStep2 = null;
    target.pbStep3 = null;
    target.pbStep4 = null;
    target.llSuccess = null;
    target.llFailed = null;
    target.llStep = null;
  }
}
