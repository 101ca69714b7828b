/*
 * Gives typed access to the widget-selection screen layout: a LinearLayout root holding a
 * ViewPager2, an IndicatorView, a back ImageView, two tip TextViews and a status-bar view. inflate
 * produces the root view and hands it to bind. bind resolves the six children one by one and
 * returns a binding only when all of them exist. Otherwise it throws NullPointerException naming
 * the missing id. The fields are final and set once, so a binding always refers to the same views.
 */
package com.mivaro.smartlife.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mivaro.smartlife.widget.R;
import com.zhpan.indicator.IndicatorView;

public final class ActivityAppwidgetSelectBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so this field's type fixes what the layout's top element
   * must be.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final ViewPager2 viewpager2;

  private ActivityAppwidgetSelectBinding(@NonNull LinearLayout rootView,
      @NonNull IndicatorView indicatorView, @NonNull ImageView ivBack, @NonNull TextView tvTips,
      @NonNull TextView tvTips2, @NonNull View viewStatusBar, @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.ivBack = ivBack;
    this.tvTips = tvTips;
    this.tvTips2 = tvTips2;
    this.viewStatusBar = viewStatusBar;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppwidgetSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout params come out unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppwidgetSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so the inflater returns the new root rather than parent, which is
    // the view bind must search. If attachToParent is true, the root is added by hand, and a null
    // parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_appwidget_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppwidgetSelectBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // The first id that fails to resolve is the one reported. For example, if tv_tips is found
      // but tv_tips_2 is not, id holds R.id.tv_tips_2 when the block is left.
      id = R.id.indicatorView;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_tips_2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewpager2 == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails here with ClassCastException.
      return new ActivityAppwidgetSelectBinding((LinearLayout) rootView, indicatorView, ivBack,
          tvTips, tvTips2, viewStatusBar, viewpager2);
    }
    // The message carries the full resource name, not the raw int, so the absent view can be read
    // off directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
