/*
 * Binds the device FAQ layout, R.layout.activity_device_faq, to a LinearLayout root that holds an
 * expandable list and a title view. Both inflate overloads lead into bind, which looks the two
 * views up by id. It either returns a binding with every field set or throws naming the first
 * missing id.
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

public final class ActivityDeviceFaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up under elv_device. findViewById infers ExpandableListView from the assignment, so a
   * view with that id but another class throws ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  public final ExpandableListView faqList;

  @NonNull
  public final CommonTitleView titleView;

  private ActivityDeviceFaqBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView faqList, @NonNull CommonTitleView titleView) {
    this.rootView = rootView;
    this.faqList = faqList;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_device_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceFaqBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.elv_device;
      ExpandableListView faqList = rootView.findViewById(id);
      if (faqList == null) {
        break missingId;
      }

      id = R.id.titleView;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of the wrong class shows up
      // here as a ClassCastException.
      return new ActivityDeviceFaqBinding((LinearLayout) rootView, faqList, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
