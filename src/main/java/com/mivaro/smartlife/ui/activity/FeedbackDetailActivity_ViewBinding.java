/*
 * Binds the 17 views of the feedback detail layout to the matching package-visible fields of
 * FeedbackDetailActivity and clears them again on unbind. The constructor fills every field before
 * the activity's own setup code can use them. unbind nulls all fields and may be called only once.
 * The ids and field names mirror the activity's @BindView annotations.
 */
package com.mivaro.smartlife.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;

/**
 * Non-null from construction until unbind; the null check in unbind relies on this.
 */
public class FeedbackDetailActivity_ViewBinding implements Unbinder {
  private FeedbackDetailActivity target;

  /**
   * Searches the whole window by using the activity's decor view as the root for every lookup.
   */
  @UiThread
  public FeedbackDetailActivity_ViewBinding(FeedbackDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. A missing id or a view of another class makes ButterKnife throw with
   * the quoted field name, so the layout must contain all 17 ids.
   */
  @UiThread
  public FeedbackDetailActivity_ViewBinding(FeedbackDetailActivity target, View source) {
    this.target = target;

    // Order here does not matter, because each field is looked up independently under source.
    target.bbl = Utils.findRequiredViewAsType(source, R.id.bbl, "field 'bbl'", CommonTitleView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tvFeedbackType = Utils.findRequiredViewAsType(source, R.id.tv_feedback_type, "field 'tvFeedbackType'", TextView.class);
    target.tvFeedbackContent = Utils.findRequiredViewAsType(source, R.id.tv_feedback_content, "field 'tvFeedbackContent'", TextView.class);
    target.llFeedbackDeviceType = Utils.findRequiredViewAsType(source, R.id.ll_feedback_device_type, "field 'llFeedbackDeviceType'", LinearLayout.class);
    target.ivDevice = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'ivDevice'", ImageView.class);
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tvDevice'", TextView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.rvFeedbackChat = Utils.findRequiredViewAsType(source, R.id.rv_feedback_chat, "field 'rvFeedbackChat'", RecyclerView.class);
    target.etChatContent = Utils.findRequiredViewAsType(source, R.id.et_chat_content, "field 'etChatContent'", EditText.class);
    target.tvChatSend = Utils.findRequiredViewAsType(source, R.id.tv_chat_send, "field 'tvChatSend'", TextView.class);
    target.ivChatAdd = Utils.findRequiredViewAsType(source, R.id.iv_chat_add, "field 'ivChatAdd'", ImageView.class);
    target.clInput = Utils.findRequiredViewAsType(source, R.id.cl_input, "field 'clInput'", ConstraintLayout.class);
    target.tvAsk = Utils.findRequiredViewAsType(source, R.id.tv_ask, "field 'tvAsk'", TextView.class);
    target.tvNoReply = Utils.findRequiredViewAsType(source, R.id.tv_no_reply, "field 'tvNoReply'", TextView.class);
    target.fakeLayout = Utils.findRequiredViewAsType(source, R.id.fake_layout, "field 'fakeLayout'", FrameLayout.class);
  }

  /**
   * Subclasses that override unbind must call this version, or the activity keeps its view
   * references.
   */
  @Override
  @CallSuper
  public void unbind() {
    FeedbackDetailActivity target = this.target;
    // A second unbind throws instead of acting as a no-op, which exposes double release in the
    // caller.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be garbage-collected even if the activity object is still
    // referenced elsewhere.
    target.bbl = null;
    target.scrollView = null;
    target.tvFeedbackType = null;
    target.tvFeedbackContent = null;
    target.llFeedbackDeviceType = null;
    target.ivDevice = null;
    target.tvDevice = null;
    target.rvPhoto = null;
    target.tvCount = null;
    target.rvFeedbackChat = null;
    target.etChatContent = null;
    target.tvChatSend = null;
    target.ivChatAdd = null;
    target.clInput = null;
    target.tvAsk = null;
    target.tvNoReply = null;
    target.fakeLayout = null;
  }
}
