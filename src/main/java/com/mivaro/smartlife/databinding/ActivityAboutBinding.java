/*
 * Binds the layout activity_about. inflate creates the tree, then bind finds the four MineItemView
 * rows and the title view and stores them next to the LinearLayout root. All five children are
 * required: if any is absent, bind throws instead of returning a partial binding.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.mivaro.smartlife.widget.MineItemView;

public final class ActivityAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MineItemView llPrivacy;

  @NonNull
  public final MineItemView llUserExperience;

  @NonNull
  public final MineItemView llUserTerms;

  @NonNull
  public final MineItemView llVersion;

  @NonNull
  public final CommonTitleView titleView;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull MineItemView llPrivacy,
      @NonNull MineItemView llUserExperience, @NonNull MineItemView llUserTerms,
      @NonNull MineItemView llVersion, @NonNull CommonTitleView titleView) {
    this.rootView = rootView;
    this.llPrivacy = llPrivacy;
    this.llUserExperience = llUserExperience;
    this.llUserTerms = llUserTerms;
    this.llVersion = llVersion;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, which leaves the caller to place the root,
    // for example through an activity's setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true for attachToParent requires a non-null parent, because the view is added after
    // inflation rather than by the inflater.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups run in field order, so when several rows are missing, the message names the
      // earliest of them; for example, ll_privacy is reported before ll_version.
      id = R.id.ll_privacy;
      MineItemView llPrivacy = rootView.findViewById(id);
      if (llPrivacy == null) {
        break missingId;
      }

      id = R.id.ll_user_experience;
      MineItemView llUserExperience = rootView.findViewById(id);
      if (llUserExperience == null) {
        break missingId;
      }

      id = R.id.ll_user_terms;
      MineItemView llUserTerms = rootView.findViewById(id);
      if (llUserTerms == null) {
        break missingId;
      }

      id = R.id.ll_version;
      MineItemView llVersion = rootView.findViewById(id);
      if (llVersion == null) {
        break missingId;
      }

      // This id is the camel-case titleView, unlike the snake-case ids above, and it must match
      // the layout exactly.
      id = R.id.titleView;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // Casting to LinearLayout ties bind to a root of that type.
      return new ActivityAboutBinding((LinearLayout) rootView, llPrivacy, llUserExperience,
          llUserTerms, llVersion, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
