/*
 * Binds the activity_logoff_account layout, a LinearLayout root holding a logoff TextView and a
 * title view. inflate builds the tree and hands its root to bind. bind resolves both ids before
 * the private constructor runs, and a failed lookup ends in a NullPointerException that names the
 * id.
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
import com.mivaro.smartlife.widget.CommonTitleView;

public final class ActivityLogoffAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView logoffButton;

  @NonNull
  public final CommonTitleView titleView;

  private ActivityLogoffAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView logoffButton, @NonNull CommonTitleView titleView) {
    this.rootView = rootView;
    this.logoffButton = logoffButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogoffAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogoffAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here leaves attaching to the addView below, and that call requires parent to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_logoff_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogoffAccountBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    // btn_logoff is searched before titleView. If both are missing, only btn_logoff is named,
    // because the first break ends the block.
    missingId: {
      id = R.id.btn_logoff;
      TextView logoffButton = rootView.findViewById(id);
      if (logoffButton == null) {
        break missingId;
      }

      id = R.id.titleView;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // Only a LinearLayout root passes this cast; any other root type throws ClassCastException.
      return new ActivityLogoffAccountBinding((LinearLayout) rootView, logoffButton, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
