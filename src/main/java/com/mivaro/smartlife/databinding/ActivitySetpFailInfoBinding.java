/*
 * Binds the failure-info layout, whose root is a ConstraintLayout rather than a LinearLayout, to
 * typed fields: a retry button, a list, a title bar and two text views for the reason and a tip.
 * inflate builds the tree and calls bind, which resolves the five children by ID in order and
 * throws on the first one absent. getRoot returns that ConstraintLayout.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;

public final class ActivitySetpFailInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final TextView tvFailReason;

  @NonNull
  public final TextView tvFailTip;

  private ActivitySetpFailInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnRetry, @NonNull RecyclerView recyclerView,
      @NonNull CommonTitleView titleView, @NonNull TextView tvFailReason,
      @NonNull TextView tvFailTip) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.tvFailReason = tvFailReason;
    this.tvFailTip = tvFailTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetpFailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetpFailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; it is added to parent afterwards only if requested,
    // so parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_setp_fail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetpFailInfoBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its ID into id first, so leaving the block by break keeps the missing
    // view's ID for the message.
    missingId: {
      id = R.id.btn_retry;
      TextView btnRetry = rootView.findViewById(id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleView;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_fail_reason;
      TextView tvFailReason = rootView.findViewById(id);
      if (tvFailReason == null) {
        break missingId;
      }

      id = R.id.tv_fail_tip;
      TextView tvFailTip = rootView.findViewById(id);
      if (tvFailTip == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new ActivitySetpFailInfoBinding((ConstraintLayout) rootView, btnRetry, recyclerView,
          titleView, tvFailReason, tvFailTip);
    }
    // Example: if tv_fail_tip is the only view missing, all earlier lookups pass and the message
    // ends with the resource name for R.id.tv_fail_tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
