/*
 * Binds the views of the country select layout. It either inflates
 * R.layout.activity_country_select or wraps a root that is already inflated, then looks up a list,
 * a search field, the search field's container and a title view by id, and keeps them in final
 * fields. Both inflate overloads end in bind. bind checks every required id in turn and throws a
 * NullPointerException naming the first one that is absent, so a binding that is returned never
 * holds a null view.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;

public final class ActivityCountrySelectBinding implements ViewBinding {
  /**
   * bind casts the view it is given to ConstraintLayout only after all four lookups succeed, so a
   * root of any other class throws ClassCastException at that point.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView countryList;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final FrameLayout searchLayout;

  @NonNull
  public final CommonTitleView titleView;

  private ActivityCountrySelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView countryList, @NonNull EditText searchEdit,
      @NonNull FrameLayout searchLayout, @NonNull CommonTitleView titleView) {
    this.rootView = rootView;
    this.countryList = countryList;
    this.searchEdit = searchEdit;
    this.searchLayout = searchLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountrySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountrySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only supplies the layout params for the
    // root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_country_select, parent, false);
    // Passing attachToParent as true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountrySelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cv_country;
      RecyclerView countryList = rootView.findViewById(id);
      if (countryList == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText searchEdit = rootView.findViewById(id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.fl_search;
      FrameLayout searchLayout = rootView.findViewById(id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new ActivityCountrySelectBinding((ConstraintLayout) rootView, countryList, searchEdit,
          searchLayout, titleView);
    }
    // getResourceName turns the numeric id into its full resource name for the message; for
    // example, a missing et_search gives a name ending in id/et_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
