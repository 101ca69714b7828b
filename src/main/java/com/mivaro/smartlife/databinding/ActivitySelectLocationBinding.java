/*
 * Binds the location-picker layout to typed fields: a custom title area (back icon, title text,
 * status-bar spacer), a search box and a results list. inflate produces the root view and bind
 * resolves all six children in a fixed order, throwing on the first one absent. The finished
 * object holds final references, so a caller can keep it for the life of the view tree.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;

public final class ActivitySelectLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clCenterTitle;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvLocation;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewStatusBar;

  private ActivitySelectLocationBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clCenterTitle, @NonNull EditText etSearch,
      @NonNull ImageView ivBack, @NonNull RecyclerView rvLocation, @NonNull TextView tvTitle,
      @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.clCenterTitle = clCenterTitle;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.rvLocation = rvLocation;
    this.tvTitle = tvTitle;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching even when parent is given; parent still supplies
    // layout params. The explicit addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectLocationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run top to bottom and id always holds the ID being searched, so the exception names
    // only the first missing view, for example cl_center_title before et_search.
    missingId: {
      id = R.id.cl_center_title;
      ConstraintLayout clCenterTitle = rootView.findViewById(id);
      if (clCenterTitle == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_location;
      RecyclerView rvLocation = rootView.findViewById(id);
      if (rvLocation == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      // viewStatusBar is typed as plain View, so any widget with this ID satisfies the lookup.
      View viewStatusBar = rootView.findViewById(id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivitySelectLocationBinding((LinearLayout) rootView, clCenterTitle, etSearch,
          ivBack, rvLocation, tvTitle, viewStatusBar);
    }
    // getResourceName turns the numeric ID into a package:id/name string, for example one ending
    // in id/iv_back, used in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
