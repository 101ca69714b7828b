/*
 * Binds AboutActivity's five view fields to views found by id and clears them again on unbind.
 */
package com.mivaro.smartlife.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.mivaro.smartlife.widget.MineItemView;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another class, so the layout must
    // keep all five ids with matching types.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", CommonTitleView.class);
    target.llVersion = Utils.findRequiredViewAsType(source, R.id.ll_version, "field 'llVersion'", MineItemView.class);
    target.llPrivacy = Utils.findRequiredViewAsType(source, R.id.ll_privacy, "field 'llPrivacy'", MineItemView.class);
    target.llUserTerms = Utils.findRequiredViewAsType(source, R.id.ll_user_terms, "field 'llUserTerms'", MineItemView.class);
    target.llUserExperience = Utils.findRequiredViewAsType(source, R.id.ll_user_experience, "field 'llUserExperience'", MineItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so the state check above catches any
    // later call.
    this.target = null;

    target.titleView = null;
    target.llVersion = null;
    target.llPrivacy = null;
    target.llUserTerms = null;
    target.llUserExperience = null;
  }
}
