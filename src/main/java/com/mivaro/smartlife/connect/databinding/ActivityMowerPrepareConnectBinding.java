/*
 * Binds the activity_mower_prepare_connect layout: a LinearLayout root with a start button, a
 * ConstraintLayout ll_video, an ExoPlayer StyledPlayerView, a RecyclerView, a title view and two
 * video text views. inflate builds the tree, and bind resolves all seven views in a fixed order.
 * bind constructs the holder only when each view is present; otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.mivaro.smartlife.connect.databinding;

import android.dreame.module.view.CommonTitleView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.smartlife.connect.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class ActivityMowerPrepareConnectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnStartConnect;

  /**
   * The layout element ll_video must be a ConstraintLayout, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llVideo;

  /**
   * No player is attached by this class, so the caller must give the StyledPlayerView a player
   * before any video can play.
   */
  @NonNull
  public final StyledPlayerView playerView;

  /**
   * No adapter or layout manager is set here; the caller must supply both before the list shows
   * items.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final TextView tvVideoDesc;

  @NonNull
  public final TextView tvVideoTitle;

  private ActivityMowerPrepareConnectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnStartConnect, @NonNull ConstraintLayout llVideo,
      @NonNull StyledPlayerView playerView, @NonNull RecyclerView recyclerview,
      @NonNull CommonTitleView titleView, @NonNull TextView tvVideoDesc,
      @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.btnStartConnect = btnStartConnect;
    this.llVideo = llVideo;
    this.playerView = playerView;
    this.recyclerview = recyclerview;
    this.titleView = titleView;
    this.tvVideoDesc = tvVideoDesc;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMowerPrepareConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMowerPrepareConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params; the root is added to it
    // below only if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mower_prepare_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMowerPrepareConnectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_start_connect is checked first, so it is the one reported when the root holds none of
      // the seven views.
      id = R.id.btn_start_connect;
      TextView btnStartConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnStartConnect == null) {
        break missingId;
      }

      id = R.id.ll_video;
      ConstraintLayout llVideo = ViewBindings.findChildViewById(rootView, id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.player_view;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.titleView;
      CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_video_desc;
      TextView tvVideoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDesc == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // Three arguments (btnStartConnect, tvVideoDesc, tvVideoTitle) are TextViews, so misplacing
      // them would compile but bind the wrong views.
      return new ActivityMowerPrepareConnectBinding((LinearLayout) rootView, btnStartConnect,
          llVideo, playerView, recyclerview, titleView, tvVideoDesc, tvVideoTitle);
    }
    // Reached only through break, with id holding the failed lookup; getResourceName turns that
    // number into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
