/*
 * Binds a layout whose ConstraintLayout root contains a MineItemView, a SmartRefreshLayout
 * pull-to-refresh container, a CommonTitleView and a WebView, all of them required. The two
 * inflate overloads funnel into bind. bind looks up the four children in field order and either
 * builds the holder or throws naming the first one absent. Once built, the references never
 * change.
 */
package com.mivaro.smartlife.databinding;

import android.dreame.module.view.CommonTitleView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.MineItemView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityAlexaApptoappBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MineItemView llBind;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final WebView webView;

  private ActivityAlexaApptoappBinding(@NonNull ConstraintLayout rootView,
      @NonNull MineItemView llBind, @NonNull SmartRefreshLayout srlRefresh,
      @NonNull CommonTitleView titleView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.llBind = llBind;
    this.srlRefresh = srlRefresh;
    this.titleView = titleView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlexaApptoappBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false and then calling addView keeps the parent's layout params on
   * the root while leaving one code path into bind. Passing true with a null parent fails at
   * addView.
   */
  @NonNull
  public static ActivityAlexaApptoappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_alexa_apptoapp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlexaApptoappBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // Lookups run ll_bind, srl_refresh, titleView, then webView. If both titleView and webView are
    // missing, only titleView is reported, because the block exits at the first null.
    missingId: {
      id = R.id.ll_bind;
      MineItemView llBind = ViewBindings.findChildViewById(rootView, id);
      if (llBind == null) {
        break missingId;
      }

      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }

      id = R.id.titleView;
      CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is unchecked, so any other root type throws
      // ClassCastException after all four lookups succeed.
      return new ActivityAlexaApptoappBinding((ConstraintLayout) rootView, llBind, srlRefresh,
          titleView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
