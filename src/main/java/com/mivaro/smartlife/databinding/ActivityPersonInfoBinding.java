/*
 * Holds typed references to the views of the activity_person_info layout, so callers reach the
 * avatar row, nickname row, arrow images and title view through fields instead of repeated
 * lookups. Either inflate overload builds the view tree and passes it to bind. bind looks up each
 * required view by ID and calls the private constructor only when all nine are found. The first
 * one that is absent ends the call with a NullPointerException naming that ID. Every field is
 * final and set once, and getRoot returns the LinearLayout that was bound.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityPersonInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivRight2;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final RelativeLayout rlNickname;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final TextView tvAvatar;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvNicknameShow;

  private ActivityPersonInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivRight, @NonNull ImageView ivRight2,
      @NonNull RelativeLayout rlAvatar, @NonNull RelativeLayout rlNickname,
      @NonNull CommonTitleView titleView, @NonNull TextView tvAvatar, @NonNull TextView tvNickname,
      @NonNull TextView tvNicknameShow) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivRight = ivRight;
    this.ivRight2 = ivRight2;
    this.rlAvatar = rlAvatar;
    this.rlNickname = rlNickname;
    this.titleView = titleView;
    this.tvAvatar = tvAvatar;
    this.tvNickname = tvNickname;
    this.tvNicknameShow = tvNicknameShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns the layout's own root rather than
    // parent, while a non-null parent still supplies layout params. When attachToParent is true
    // the root is added below by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_person_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonInfoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each check breaks out of this labeled block on a null lookup, and the return inside is
    // reached only when every view exists. Lookups run in this order, so if iv_avatar is present
    // and iv_right is absent, id still holds R.id.iv_right when the break fires and that name is
    // reported.
    missingId: {
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_right_2;
      ImageView ivRight2 = rootView.findViewById(id);
      if (ivRight2 == null) {
        break missingId;
      }

      id = R.id.rl_avatar;
      RelativeLayout rlAvatar = rootView.findViewById(id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.rl_nickname;
      RelativeLayout rlNickname = rootView.findViewById(id);
      if (rlNickname == null) {
        break missingId;
      }

      id = R.id.titleView;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_avatar;
      TextView tvAvatar = rootView.findViewById(id);
      if (tvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_nickname_show;
      TextView tvNicknameShow = rootView.findViewById(id);
      if (tvNicknameShow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a LinearLayout.
      return new ActivityPersonInfoBinding((LinearLayout) rootView, ivAvatar, ivRight, ivRight2,
          rlAvatar, rlNickname, titleView, tvAvatar, tvNickname, tvNicknameShow);
    }
    // getResourceName expands the failing ID to its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
