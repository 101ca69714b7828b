/*
 * Holds typed references to the item_share_user layout: a SwipeLayout root holding, among other
 * views, a cancel-share RelativeLayout, an item FrameLayout, an avatar ImageView and share state
 * and nickname TextViews. bind runs eight id lookups in a fixed order and returns the holder only
 * if every one finds a view. Otherwise it throws for the first id that failed. Both inflate
 * overloads inflate the layout and end in bind, so a holder from either path has passed the same
 * checks.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;
import com.mivaro.smartlife.R;

public final class ItemShareUserBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final View background;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout item;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final RelativeLayout cancelShare;

  /**
   * Same object as rootView, filled by casting the root in bind rather than by an id lookup.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  @NonNull
  public final TextView shareState;

  @NonNull
  public final TextView userNickname;

  private ItemShareUserBinding(@NonNull SwipeLayout rootView, @NonNull View background,
      @NonNull ConstraintLayout container, @NonNull View divider, @NonNull FrameLayout item,
      @NonNull ImageView avatar, @NonNull RelativeLayout cancelShare,
      @NonNull SwipeLayout swipeLayout, @NonNull TextView shareState,
      @NonNull TextView userNickname) {
    this.rootView = rootView;
    this.background = background;
    this.container = container;
    this.divider = divider;
    this.item = item;
    this.avatar = avatar;
    this.cancelShare = cancelShare;
    this.swipeLayout = swipeLayout;
    this.shareState = shareState;
    this.userNickname = userNickname;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareUserBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without layout params from a container and detached from any
    // view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params. Attaching is done by addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_share_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareUserBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bg_view;
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // Uses the same ids bg_view, cl_container and divider as the share message item, but each
      // search runs only within this rootView.
      id = R.id.fl_item;
      FrameLayout item = rootView.findViewById(id);
      if (item == null) {
        break missingId;
      }

      id = R.id.iv_user_avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.rl_cancel_share;
      RelativeLayout cancelShare = rootView.findViewById(id);
      if (cancelShare == null) {
        break missingId;
      }

      // A ClassCastException here means the view given to bind is not a SwipeLayout, and the two
      // text views after this point are then never checked.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.tv_share_state;
      TextView shareState = rootView.findViewById(id);
      if (shareState == null) {
        break missingId;
      }

      id = R.id.tv_user_nickname;
      TextView userNickname = rootView.findViewById(id);
      if (userNickname == null) {
        break missingId;
      }

      return new ItemShareUserBinding((SwipeLayout) rootView, background, container, divider, item,
          avatar, cancelShare, swipeLayout, shareState, userNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
