/*
 * Binds a layout with a RelativeLayout root containing two ImageViews, two LinearLayouts, a Lottie
 * animation view, a nested RelativeLayout and an ExoPlayer StyledPlayerView. The inflate overloads
 * expand the layout and send its root to bind. bind finds all seven children in order and builds
 * an immutable holder, or throws naming the first child not found.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mivaro.smartlife.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMivaro;

  @NonNull
  public final ImageView ivSplashMivaro;

  @NonNull
  public final LinearLayout llSkip;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final RelativeLayout rlMediaBg;

  @NonNull
  public final StyledPlayerView videoView;

  @NonNull
  public final LinearLayout viewDefaultBg;

  private ActivitySplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMivaro,
      @NonNull ImageView ivSplashMivaro, @NonNull LinearLayout llSkip,
      @NonNull LottieAnimationView lottieView, @NonNull RelativeLayout rlMediaBg,
      @NonNull StyledPlayerView videoView, @NonNull LinearLayout viewDefaultBg) {
    this.rootView = rootView;
    this.ivMivaro = ivMivaro;
    this.ivSplashMivaro = ivSplashMivaro;
    this.llSkip = llSkip;
    this.lottieView = lottieView;
    this.rlMediaBg = rlMediaBg;
    this.videoView = videoView;
    this.viewDefaultBg = viewDefaultBg;
  }

  /**
   * Narrows ViewBinding.getRoot from View to RelativeLayout, so callers get RelativeLayout methods
   * without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent must be non-null when attachToParent is true. The root is inflated unattached first
   * so that bind always receives the layout's own root rather than the parent that inflate would
   * return on attach.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // If lottie_view and video_view are both absent, the break happens at lottie_view, and
    // video_view is never looked up or reported.
    missingId: {
      id = R.id.iv_mivaro;
      ImageView ivMivaro = ViewBindings.findChildViewById(rootView, id);
      if (ivMivaro == null) {
        break missingId;
      }

      id = R.id.iv_splash_mivaro;
      ImageView ivSplashMivaro = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashMivaro == null) {
        break missingId;
      }

      id = R.id.ll_skip;
      LinearLayout llSkip = ViewBindings.findChildViewById(rootView, id);
      if (llSkip == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.rl_media_bg;
      RelativeLayout rlMediaBg = ViewBindings.findChildViewById(rootView, id);
      if (rlMediaBg == null) {
        break missingId;
      }

      id = R.id.video_view;
      StyledPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.view_default_bg;
      LinearLayout viewDefaultBg = ViewBindings.findChildViewById(rootView, id);
      if (viewDefaultBg == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null. The unchecked cast still throws
      // ClassCastException for a root that is not a RelativeLayout.
      return new ActivitySplashBinding((RelativeLayout) rootView, ivMivaro, ivSplashMivaro,
          llSkip, lottieView, rlMediaBg, videoView, viewDefaultBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
