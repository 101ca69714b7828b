/*
 * Binds VoiceHelpActivity's title view and product RecyclerView from a root view, the activity's
 * decor view by default, and nulls both fields on unbind.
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

public class VoiceHelpActivity_ViewBinding implements Unbinder {
  private VoiceHelpActivity target;

  @UiThread
  public VoiceHelpActivity_ViewBinding(VoiceHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceHelpActivity_ViewBinding(VoiceHelpActivity target, View source) {
    this.target = target;

    // Required lookups: a missing id throws while the binding is constructed.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", CommonTitleView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceHelpActivity target = this.target;
    // The target reference is cleared first, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.rvProduct = null;
  }
}
