/*
 * Holds typed references to the item_recent_contact layout's views: a CircleImageView avatar, a
 * more ImageView, nickname and user id TextViews and a divider View, all under a ConstraintLayout
 * root. bind finds each child by id in turn and builds the holder only if all five lookups
 * succeed. The inflate overloads inflate the layout first and then call bind.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemRecentContactBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView more;

  /**
   * Refers to the same object as rootView, exposed publicly where rootView is private.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView userId;

  @NonNull
  public final View divider;

  private ItemRecentContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatar, @NonNull ImageView more, @NonNull ConstraintLayout container,
      @NonNull TextView nickname, @NonNull TextView userId, @NonNull View divider) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.more = more;
    this.container = container;
    this.nickname = nickname;
    this.userId = userId;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater only uses parent for layout params, so the addView
    // below needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_recent_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentContactBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.civ_avatar;
      CircleImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView more = rootView.findViewById(id);
      if (more == null) {
        break missingId;
      }

      // The container is the root itself, so it is cast rather than looked up and can never be the
      // missing view.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_nickname;
      TextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView userId = rootView.findViewById(id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      return new ItemRecentContactBinding((ConstraintLayout) rootView, avatar, more, container,
          nickname, userId, divider);
    }
    // Example: with the avatar, more icon and nickname present but tv_user_id absent, id still
    // holds R.id.tv_user_id and the thrown message names it. The divider is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
