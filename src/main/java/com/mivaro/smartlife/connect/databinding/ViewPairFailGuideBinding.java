/*
 * Keeps typed references to the root LinearLayout of the view_pair_fail_guide layout and to its
 * five TextViews, so callers reach them without repeated lookups. Both inflate overloads expand
 * the layout and hand the root to bind. bind is the only place that finds the children and builds
 * an instance, and it can also be given a root inflated elsewhere. All fields are final and
 * non-null, because bind throws rather than return a partial binding.
 */
package com.mivaro.smartlife.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.smartlife.connect.R;

public final class ViewPairFailGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle1Content;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle2Content;

  @NonNull
  public final TextView tvTitle3;

  private ViewPairFailGuideBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle1Content, @NonNull TextView tvTitle2,
      @NonNull TextView tvTitle2Content, @NonNull TextView tvTitle3) {
    this.rootView = rootView;
    this.tvTitle1 = tvTitle1;
    this.tvTitle1Content = tvTitle1Content;
    this.tvTitle2 = tvTitle2;
    this.tvTitle2Content = tvTitle2Content;
    this.tvTitle3 = tvTitle3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPairFailGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater, and attaching is done by the explicit
   * addView. That way bind always receives the layout's own root; inflating with attachToRoot true
   * would return the parent instead. The parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ViewPairFailGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_pair_fail_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPairFailGuideBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // A failed lookup leaves id on the view that was not found. For example, if tv_title_1 exists
    // but tv_title_1_content does not, the break happens with id equal to R.id.tv_title_1_content.
    missingId: {
      id = R.id.tv_title_1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title_1_content;
      TextView tvTitle1Content = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1Content == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title_2_content;
      TextView tvTitle2Content = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2Content == null) {
        break missingId;
      }

      id = R.id.tv_title_3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      // The cast is unchecked, so a root that is not a LinearLayout throws ClassCastException here
      // even when all five children exist.
      return new ViewPairFailGuideBinding((LinearLayout) rootView, tvTitle1, tvTitle1Content,
          tvTitle2, tvTitle2Content, tvTitle3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
