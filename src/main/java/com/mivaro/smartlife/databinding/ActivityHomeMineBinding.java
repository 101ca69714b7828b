/*
 * Binds the activity_home_mine layout, a ConstraintLayout root holding one FragmentContainerView
 * that is found by fcv. Both inflate overloads inflate the layout and pass the root to bind. bind
 * is the only caller of the private constructor, so every holder has a non-null fragmentContainer.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;

public final class ActivityHomeMineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private ActivityHomeMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and false, leaving the caller to place getRoot in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; the explicit addView does it when attachToParent
    // is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_home_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeMineBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported by name if that view is missing.
    int id;
    // Only fcv is required, so a failed search always reports fcv by its resource name through the
    // code after the block.
    missingId: {
      id = R.id.fcv;
      FragmentContainerView fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The passed root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ActivityHomeMineBinding((ConstraintLayout) rootView, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
