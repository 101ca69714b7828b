/*
 * Binds VoiceHelpWebActivity's title view, WebView and open-app text view from a root view,
 * defaulting to the activity's decor view, and nulls them on unbind. Unlike the other bindings
 * here, the lookups are optional, the class is final and unbind has no @CallSuper.
 */
package com.mivaro.smartlife.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;

public final class VoiceHelpWebActivity_ViewBinding implements Unbinder {
  private VoiceHelpWebActivity target;

  @UiThread
  public VoiceHelpWebActivity_ViewBinding(VoiceHelpWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VoiceHelpWebActivity_ViewBinding(VoiceHelpWebActivity target, View source) {
    this.target = target;

    // An optional lookup returns null when the id is absent, so any of these three fields can be
    // null after binding and the activity must check before use.
    target.titleView = Utils.findOptionalViewAsType(source, R.id.titleView, "field 'titleView'", CommonTitleView.class);
    target.webView = Utils.findOptionalViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.tvOpenApp = Utils.findOptionalViewAsType(source, R.id.tv_open_app, "field 'tvOpenApp'", TextView.class);
  }

  @Override
  public void unbind() {
    VoiceHelpWebActivity target = this.target;
    // A repeated unbind throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.webView = null;
    target.tvOpenApp = null;
  }
}
