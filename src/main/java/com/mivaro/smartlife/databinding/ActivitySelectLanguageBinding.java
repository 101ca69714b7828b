/*
 * Binds the language-selection layout, a LinearLayout root holding a RecyclerView and a title bar,
 * to typed fields. inflate creates the views and calls bind, which either finds both children or
 * throws; callers then reach views only through this object.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;

public final class ActivitySelectLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvLanguage;

  @NonNull
  public final CommonTitleView titleView;

  private ActivitySelectLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvLanguage, @NonNull CommonTitleView titleView) {
    this.rootView = rootView;
    this.rvLanguage = rvLanguage;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always created unattached; it is added to parent only when asked, and parent is
    // then required.
    View root = inflater.inflate(R.layout.activity_select_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectLanguageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so a failed check leaves the missing view's ID for the error
    // message below.
    missingId: {
      id = R.id.rv_language;
      RecyclerView rvLanguage = rootView.findViewById(id);
      if (rvLanguage == null) {
        break missingId;
      }

      id = R.id.titleView;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout; it runs only once
      // both children were found.
      return new ActivitySelectLanguageBinding((LinearLayout) rootView, rvLanguage, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
