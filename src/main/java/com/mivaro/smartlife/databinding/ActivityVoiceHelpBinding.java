/*
 * Binds the voice-help layout, whose root is a LinearLayout, to a RecyclerView held as rvProduct
 * and a CommonTitleView. inflate creates the root and passes it to bind. bind checks rv_product
 * first and titleView second, and throws naming the first one absent, so a binding always carries
 * both views.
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

public final class ActivityVoiceHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final CommonTitleView titleView;

  private ActivityVoiceHelpBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvProduct, @NonNull CommonTitleView titleView) {
    this.rootView = rootView;
    this.rvProduct = rvProduct;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVoiceHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. Attaching is done by the addView below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_voice_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVoiceHelpBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error below reports.
    int id;
    // If neither view is present, only rv_product is reported, because it is checked first.
    missingId: {
      id = R.id.rv_product;
      RecyclerView rvProduct = (RecyclerView) rootView.findViewById(id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.titleView;
      CommonTitleView titleView = (CommonTitleView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // Both lookups passed; the cast still fails with ClassCastException unless the root is a
      // LinearLayout.
      return new ActivityVoiceHelpBinding((LinearLayout) rootView, rvProduct, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
