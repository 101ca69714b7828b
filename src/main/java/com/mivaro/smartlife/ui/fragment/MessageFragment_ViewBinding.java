/*
 * ButterKnife binding that fills MessageFragment's four @BindView fields from the inflated root
 * view and sets them back to null on unbind.
 */
package com.mivaro.smartlife.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.google.android.material.tabs.TabLayout;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws here, so layout changes surface at bind
    // time.
    target.mMsgTAL = Utils.findRequiredViewAsType(source, R.id.tal_fragment_msg, "field 'mMsgTAL'", TabLayout.class);
    target.mMsgVP = Utils.findRequiredViewAsType(source, R.id.vp_fragment_msg, "field 'mMsgVP'", ViewPager2.class);
    target.ivAllRead = Utils.findRequiredViewAsType(source, R.id.iv_all_read, "field 'ivAllRead'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", CommonTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // The target is cleared first, so calling unbind twice throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsgTAL = null;
    target.mMsgVP = null;
    target.ivAllRead = null;
    target.titleView = null;
  }
}
