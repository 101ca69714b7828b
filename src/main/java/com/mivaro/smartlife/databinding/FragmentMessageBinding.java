/*
 * Binds the message screen layout: a ConstraintLayout root holding a CommonTitleView, an all-read
 * icon, a TabLayout and a ViewPager2. inflate creates the tree from R.layout.fragment_message and
 * delegates to bind. bind resolves the four views by ID and returns them in a holder with final
 * fields. Nothing in this class links the tabs to the pager's pages; it only exposes both.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView allReadIcon;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * bind assigns the view found under titleView to this type. That view must be a CommonTitleView
   * or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentMessageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView allReadIcon,
      @NonNull TabLayout tabLayout, @NonNull CommonTitleView titleView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.allReadIcon = allReadIcon;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached, so the parent only supplies layout params. attachToParent set to true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Lookups run iv_all_read, tal_fragment_msg, titleView, vp_fragment_msg. The first absent one
    // is the one named in the exception.
    int id;
    missingId: {
      id = R.id.iv_all_read;
      ImageView allReadIcon = rootView.findViewById(id);
      if (allReadIcon == null) {
        break missingId;
      }

      id = R.id.tal_fragment_msg;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // R.id.titleView is also looked up by FragmentMineBinding. Renaming it only in
      // fragment_message therefore still compiles, then fails here at runtime with the
      // missing-view exception.
      id = R.id.titleView;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.vp_fragment_msg;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentMessageBinding((ConstraintLayout) rootView, allReadIcon, tabLayout,
          titleView, viewPager);
    }
    // Reached only by a break. id holds the ID whose lookup returned null, and getResourceName
    // expands it to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
