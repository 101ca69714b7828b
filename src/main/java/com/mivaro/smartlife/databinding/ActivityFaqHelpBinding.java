/*
 * Binds the activity_faq_help layout: a LinearLayout root holding a CommonTitleView and an
 * ExpandableListView. inflate inflates the layout and calls bind, which checks both ids in order
 * and either builds the instance or throws with the name of the first missing id.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;

public final class ActivityFaqHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final ExpandableListView appListView;

  private ActivityFaqHelpBinding(@NonNull LinearLayout rootLayout,
      @NonNull CommonTitleView titleView, @NonNull ExpandableListView appListView) {
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.appListView = appListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityFaqHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaqHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView attaches the root only when attachToParent is true, and that case
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_faq_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaqHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The CommonTitleView sits under id bbl and is checked before elv_app, so a layout lacking
      // both reports bbl.
      id = R.id.bbl;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.elv_app;
      ExpandableListView appListView = rootView.findViewById(id);
      if (appListView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException here,
      // after both lookups have succeeded.
      return new ActivityFaqHelpBinding((LinearLayout) rootView, titleView, appListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
