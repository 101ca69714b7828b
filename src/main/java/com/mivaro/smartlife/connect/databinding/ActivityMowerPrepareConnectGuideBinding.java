/*
 * Wraps the activity_mower_prepare_connect_guide layout, whose root is a ScrollView holding a
 * CommonTitleView. Both inflate overloads hand the new view tree to bind. So does a caller that
 * already has a root view. bind looks up the title view and either returns one object holding the
 * root and the title, or throws naming the missing id.
 */
package com.mivaro.smartlife.connect.databinding;

import android.dreame.module.view.CommonTitleView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.smartlife.connect.R;

public final class ActivityMowerPrepareConnectGuideBinding implements ViewBinding {
  /**
   * Held as ScrollView so getRoot can return that type. The cast in bind throws ClassCastException
   * if the layout root is any other view class.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CommonTitleView titleView;

  private ActivityMowerPrepareConnectGuideBinding(@NonNull ScrollView rootView,
      @NonNull CommonTitleView titleView) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMowerPrepareConnectGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMowerPrepareConnectGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the parent only supplies layout params. Attaching is
    // done by hand below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mower_prepare_connect_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMowerPrepareConnectGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.titleView;
      CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ActivityMowerPrepareConnectGuideBinding((ScrollView) rootView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
