/*
 * Binds the item_step_fail_info_wap3_fail layout, a LinearLayout root containing one
 * PairFailGuideView, to a typed holder. Inflate builds the tree and delegates to bind. bind needs
 * that single child and throws a NullPointerException naming its ID when it is absent.
 */
package com.mivaro.smartlife.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.feature.connect.views.PairFailGuideView;
import com.mivaro.smartlife.connect.R;

public final class ItemStepFailInfoWap3FailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PairFailGuideView pairFailGuideView;

  private ItemStepFailInfoWap3FailBinding(@NonNull LinearLayout rootView,
      @NonNull PairFailGuideView pairFailGuideView) {
    this.rootView = rootView;
    this.pairFailGuideView = pairFailGuideView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStepFailInfoWap3FailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStepFailInfoWap3FailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root LayoutParams suited to that
    // parent. Attaching, if asked, follows as a separate addView.
    View root = inflater.inflate(R.layout.item_step_fail_info_wap3_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStepFailInfoWap3FailBinding bind(@NonNull View rootView) {
    int id;
    // With one required view the labelled block has a single exit, so any failure reports
    // pair_fail_guide_view.
    missingId: {
      id = R.id.pair_fail_guide_view;
      // A view with this ID that is not a PairFailGuideView makes the implicit cast of the generic
      // result throw ClassCastException.
      PairFailGuideView pairFailGuideView = ViewBindings.findChildViewById(rootView, id);
      if (pairFailGuideView == null) {
        break missingId;
      }

      return new ItemStepFailInfoWap3FailBinding((LinearLayout) rootView, pairFailGuideView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
