/*
 * Connects UnbindEmailActivity's four view fields to views found by id, and clears them on unbind.
 * The one-argument constructor searches the activity's window decor view; the other accepts any
 * root view. findRequiredViewAsType fails when an id is missing or its view type differs, so the
 * layout must contain all four.
 */
package com.mivaro.smartlife.ui.activity.setemail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.mivaro.smartlife.widget.PromptEditLayout;

public class UnbindEmailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between binding and unbind; a null value means the bindings are already cleared.
   */
  private UnbindEmailActivity target;

  @UiThread
  public UnbindEmailActivity_ViewBinding(UnbindEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnbindEmailActivity_ViewBinding(UnbindEmailActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", CommonTitleView.class);
    target.promptPassword = Utils.findRequiredViewAsType(source, R.id.prompt_password, "field 'promptPassword'", PromptEditLayout.class);
    target.btnUnbind = Utils.findRequiredViewAsType(source, R.id.btn_unbind, "field 'btnUnbind'", TextView.class);
    target.tv_current = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tv_current'", TextView.class);
  }

  /**
   * Drops the target link, then nulls each field; calling it a second time throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    UnbindEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.promptPassword = null;
    target.btnUnbind = null;
    target.tv_current = null;
  }
}
