/*
 * Binds the views of the feedback form layout to fields of a FeedbackActivity and later clears
 * those fields. The constructor looks up each view under a root view and stores it in the
 * activity. unbind releases every reference and can run only once per binding.
 */
package com.mivaro.smartlife.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.mivaro.smartlife.widget.PromptEditLayout;

/**
 * Holds the bound activity until unbind sets it to null; a null target marks the binding as
 * already cleared.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Uses the activity's window decor view as the root, so every id is searched across the whole
   * window.
   */
  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the given class. The quoted field name
    // appears in ButterKnife's error if the view is absent, so a layout without any of these ten
    // ids fails here.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.bbl, "field 'bbl'", CommonTitleView.class);
    target.tvFeedbackType = Utils.findRequiredViewAsType(source, R.id.tv_feedback_type, "field 'tvFeedbackType'", TextView.class);
    target.etFeedbackContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'etFeedbackContent'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.pelPhone = Utils.findRequiredViewAsType(source, R.id.pel_phone, "field 'pelPhone'", PromptEditLayout.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    target.llFeedbackDeviceType = Utils.findRequiredViewAsType(source, R.id.ll_feedback_device_type, "field 'llFeedbackDeviceType'", LinearLayout.class);
    target.ivDevice = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'ivDevice'", ImageView.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tvDevice'", TextView.class);
  }

  /**
   * Subclasses that override this must call it, or the fields stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeat call hits the check above even if the
    // nulling below fails part way.
    this.target = null;

    target.titleView = null;
    target.tvFeedbackType = null;
    target.etFeedbackContent = null;
    target.tvCount = null;
    target.rvPhoto = null;
    target.pelPhone = null;
    target.btnSubmit = null;
    target.llFeedbackDeviceType = null;
    target.ivDevice = null;
    target.tvDevice = null;
  }
}
