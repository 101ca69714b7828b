/*
 * Holds a typed reference to the faqTitle TextView of the layout_app_faq_title layout, under a
 * LinearLayout root. With a single required view, bind checks it directly instead of using a
 * labeled block. The inflate overloads inflate the layout and pass its root to bind.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;

public final class LayoutAppFaqTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView faqTitle;

  private LayoutAppFaqTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView faqTitle) {
    this.rootView = rootView;
    this.faqTitle = faqTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppFaqTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppFaqTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here. When attachToParent is true, addView needs it
    // non-null.
    View root = inflater.inflate(R.layout.layout_app_faq_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppFaqTitleBinding bind(@NonNull View rootView) {
    TextView faqTitle = rootView.findViewById(R.id.tv_device_faq_title);
    if (faqTitle == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.tv_device_faq_title)));
    }

    // The cast throws ClassCastException if the root is not a LinearLayout.
    return new LayoutAppFaqTitleBinding((LinearLayout) rootView, faqTitle);
  }
}
