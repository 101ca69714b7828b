/*
 * Binds activity_router_connect_guide: a LinearLayout root whose only bound child is a
 * CommonTitleView. Both inflate overloads hand their view to bind. bind returns the binding, or
 * throws a NullPointerException naming titleView when that id is missing.
 */
package com.mivaro.smartlife.connect.databinding;

import android.dreame.module.view.CommonTitleView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.smartlife.connect.R;

public final class ActivityRouterConnectGuideBinding implements ViewBinding {
  /**
   * Held as LinearLayout so getRoot can return that type. The cast in bind throws
   * ClassCastException if the layout root is another view class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleView titleView;

  private ActivityRouterConnectGuideBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleView titleView) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRouterConnectGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRouterConnectGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params. Attaching
    // happens by hand below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_router_connect_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRouterConnectGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.titleView;
      CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ActivityRouterConnectGuideBinding((LinearLayout) rootView, titleView);
    }
    // getResourceName yields the full package:type/entry name of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
