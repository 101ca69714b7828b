/*
 * Binds the share-user-detail layout, whose root is a LinearLayout, to five typed view references.
 * inflate creates the layout and hands its root to bind, which finds each view by id in a fixed
 * order. bind throws, naming the first id it cannot find, before any binding exists. Two fields do
 * not follow their ids: titleBar is read from bbl and avatarImage from civ_avatar.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityShareUserDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleView titleBar;

  /**
   * Declared as a TextView rather than a Button, so the cast in bind accepts any TextView subclass
   * placed under btn_share.
   */
  @NonNull
  public final TextView btnShare;

  /**
   * Typed as the circle-image widget from the hdodenhof library, so the view under civ_avatar must
   * be that class or a subclass, or the cast in bind fails.
   */
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvUserId;

  private ActivityShareUserDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleView titleBar, @NonNull TextView btnShare,
      @NonNull CircleImageView avatarImage, @NonNull TextView tvNickname,
      @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.btnShare = btnShare;
    this.avatarImage = avatarImage;
    this.tvNickname = tvNickname;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. Attaching, if requested, happens only through the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_share_user_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareUserDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      id = R.id.bbl;
      // The lookup id is bbl even though the field is named titleBar; renaming the id in the
      // layout means changing it here too.
      CommonTitleView titleBar = (CommonTitleView) rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.btn_share;
      TextView btnShare = (TextView) rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.civ_avatar;
      CircleImageView avatarImage = (CircleImageView) rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = (TextView) rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = (TextView) rootView.findViewById(id);
      if (tvUserId == null) {
        break missingId;
      }

      // Succeeds only if the root view is itself a LinearLayout; otherwise a ClassCastException is
      // thrown after all five lookups have passed.
      return new ActivityShareUserDetailBinding((LinearLayout) rootView, titleBar, btnShare,
          avatarImage, tvNickname, tvUserId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
