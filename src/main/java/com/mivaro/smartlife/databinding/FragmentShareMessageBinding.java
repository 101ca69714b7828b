/*
 * Binds the fragment_share_message layout, exposing its refresh_layout and rv_share_message views
 * beside a ConstraintLayout root. inflate creates the view tree and passes it to bind, and bind
 * can also be used on a tree inflated elsewhere; either way an instance exists only if both ids
 * resolve.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentShareMessageBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, typed as ConstraintLayout to match the cast
   * in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvShareMessage;

  private FragmentShareMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvShareMessage) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvShareMessage = rvShareMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; attaching happens through addView instead
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_share_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check jumps past the return to the throw, carrying the failing id in id.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_share_message;
      RecyclerView rvShareMessage = (RecyclerView) rootView.findViewById(id);
      if (rvShareMessage == null) {
        break missingId;
      }

      return new FragmentShareMessageBinding((ConstraintLayout) rootView, refreshLayout,
          rvShareMessage);
    }
    // getResourceName resolves the id against the root's resources, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
