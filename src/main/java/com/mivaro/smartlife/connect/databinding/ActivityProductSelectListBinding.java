/*
 * Binds the activity_product_select_list layout: a LinearLayout root holding a LinearLayout, three
 * RecyclerViews and a CommonTitleView. inflate builds the tree and passes it to bind. bind
 * resolves the five children by id in a fixed order, then either returns an object exposing them
 * as final fields or throws naming the first missing id. The fields are set once in the private
 * constructor, so a screen can read them but never replace them.
 */
package com.mivaro.smartlife.connect.databinding;

import android.dreame.module.view.CommonTitleView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.smartlife.connect.R;

public final class ActivityProductSelectListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llScan;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final RecyclerView rvScanList;

  @NonNull
  public final CommonTitleView titleView;

  private ActivityProductSelectListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llScan, @NonNull RecyclerView rvCategory,
      @NonNull RecyclerView rvProduct, @NonNull RecyclerView rvScanList,
      @NonNull CommonTitleView titleView) {
    this.rootView = rootView;
    this.llScan = llScan;
    this.rvCategory = rvCategory;
    this.rvProduct = rvProduct;
    this.rvScanList = rvScanList;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProductSelectListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root from the XML, and the
    // view is returned unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProductSelectListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_product_select_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProductSelectListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each lookup sets id before its null test, so a break carries the right id. If ll_scan is
    // found but rv_category is not, id stays R.id.rv_category, the lookups from rv_product on
    // never run, and the message names rv_category.
    missingId: {
      id = R.id.ll_scan;
      LinearLayout llScan = ViewBindings.findChildViewById(rootView, id);
      if (llScan == null) {
        break missingId;
      }

      id = R.id.rv_category;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rv_product;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.rv_scan_list;
      RecyclerView rvScanList = ViewBindings.findChildViewById(rootView, id);
      if (rvScanList == null) {
        break missingId;
      }

      id = R.id.titleView;
      CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ActivityProductSelectListBinding((LinearLayout) rootView, llScan, rvCategory,
          rvProduct, rvScanList, titleView);
    }
    // getResourceName gives the full package:type/entry name of the id. A missing view is reported
    // as a NullPointerException instead of yielding a binding with null fields.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
