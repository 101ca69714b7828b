/*
 * Holds typed references to the share button and empty-state text of the shared user layout. Both
 * inflate overloads build the tree from R.layout.layout_empty_share_user and pass its root to
 * bind. bind finds btn_empty_share, then tv_empty, and stores them with the root, which must be a
 * LinearLayout. The first view that is absent ends binding with a NullPointerException naming its
 * id.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;

public final class LayoutEmptyShareUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from btn_empty_share; the cast requires that view to be a Button or a subclass of it.
   */
  @NonNull
  public final Button emptyShareButton;

  @NonNull
  public final TextView emptyText;

  private LayoutEmptyShareUserBinding(@NonNull LinearLayout rootView,
      @NonNull Button emptyShareButton, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.emptyShareButton = emptyShareButton;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyShareUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyShareUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned; addView below attaches it and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_empty_share_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyShareUserBinding bind(@NonNull View rootView) {
    int id;
    // The button is searched first, so when both views are absent the message names
    // btn_empty_share and tv_empty is never looked up.
    missingId: {
      id = R.id.btn_empty_share;
      Button emptyShareButton = (Button) rootView.findViewById(id);
      if (emptyShareButton == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView emptyText = (TextView) rootView.findViewById(id);
      if (emptyText == null) {
        break missingId;
      }

      return new LayoutEmptyShareUserBinding((LinearLayout) rootView, emptyShareButton, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
