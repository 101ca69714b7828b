/*
 * Binds the voice-help-web layout, rooted in a ConstraintLayout, to a CommonTitleView, a TextView
 * held as tvOpenApp and a WebView. inflate creates the root and passes it to bind. bind resolves
 * titleView, tv_open_app and webView in that order and throws naming the first id it cannot find.
 * The binding is built only after all three are found, so callers can use every field without null
 * checks.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;

public final class ActivityVoiceHelpWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final TextView tvOpenApp;

  /**
   * The platform android.webkit.WebView; the view under the webView id must be that class or a
   * subclass of it.
   */
  @NonNull
  public final WebView webView;

  private ActivityVoiceHelpWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleView titleView, @NonNull TextView tvOpenApp, @NonNull WebView webView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.tvOpenApp = tvOpenApp;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceHelpWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceHelpWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the returned root is the inflated layout itself and is attached only by
    // the addView below.
    View root = inflater.inflate(R.layout.activity_voice_help_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceHelpWebBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error below reports.
    int id;
    // Example: with tv_open_app absent, titleView resolves, the second lookup returns null, and
    // the message names tv_open_app; webView is never looked up.
    missingId: {
      id = R.id.titleView;
      CommonTitleView titleView = (CommonTitleView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_open_app;
      TextView tvOpenApp = (TextView) rootView.findViewById(id);
      if (tvOpenApp == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = (WebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout; a root of any other class throws
      // ClassCastException here.
      return new ActivityVoiceHelpWebBinding((ConstraintLayout) rootView, titleView, tvOpenApp,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
