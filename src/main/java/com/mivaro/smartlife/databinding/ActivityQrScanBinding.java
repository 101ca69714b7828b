/*
 * Holds the QR scan layout's ConstraintLayout root and nine children found by id: a Guideline, an
 * ImageView, a nested ConstraintLayout, four TextViews, a plain View and the ZXingView. inflate
 * inflates the layout, optionally adds it to a parent, and hands the root to bind; bind resolves
 * every child and either returns the binding or throws a NullPointerException naming the first
 * absent id.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;
import com.mivaro.tools.step.qrcodecore.ZXingView;

/**
 * 扫码页面
 */
public final class ActivityQrScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ConstraintLayout title;

  @NonNull
  public final TextView tvCenterTitle;

  @NonNull
  public final TextView tvFlashlight;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTouch;

  /**
   * Typed only as View, so whatever view class carries the id view_status_bar satisfies bind.
   */
  @NonNull
  public final View viewStatusBar;

  @NonNull
  public final ZXingView zXingView;

  /**
   * Arguments follow field order; bind is the only caller and has checked each one non-null.
   */
  private ActivityQrScanBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView ivLeft, @NonNull ConstraintLayout title,
      @NonNull TextView tvCenterTitle, @NonNull TextView tvFlashlight, @NonNull TextView tvRight,
      @NonNull TextView tvTouch, @NonNull View viewStatusBar, @NonNull ZXingView zXingView) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivLeft = ivLeft;
    this.title = title;
    this.tvCenterTitle = tvCenterTitle;
    this.tvFlashlight = tvFlashlight;
    this.tvRight = tvRight;
    this.tvTouch = tvTouch;
    this.viewStatusBar = viewStatusBar;
    this.zXingView = zXingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflate call so the inflater returns the layout's own
   * root, which bind casts to ConstraintLayout; addView then attaches it when requested.
   */
  @NonNull
  public static ActivityQrScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qr_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrScanBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // Checks run from guideline to zXingView; if both iv_left and tv_touch are missing, only
    // iv_left is reported, since the block is left at the first failure and tv_touch is never
    // tried.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.title;
      ConstraintLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_center_title;
      TextView tvCenterTitle = rootView.findViewById(id);
      if (tvCenterTitle == null) {
        break missingId;
      }

      id = R.id.tv_flashlight;
      TextView tvFlashlight = rootView.findViewById(id);
      if (tvFlashlight == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_touch;
      TextView tvTouch = rootView.findViewById(id);
      if (tvTouch == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = rootView.findViewById(id);
      if (viewStatusBar == null) {
        break missingId;
      }

      id = R.id.zXingView;
      ZXingView zXingView = rootView.findViewById(id);
      if (zXingView == null) {
        break missingId;
      }

      // The root's type is not checked by the lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException here even after all nine children were found.
      return new ActivityQrScanBinding((ConstraintLayout) rootView, guideline, ivLeft, title,
          tvCenterTitle, tvFlashlight, tvRight, tvTouch, viewStatusBar, zXingView);
    }
    // getResourceName turns the numeric id into its package:id/name form, which becomes the end of
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
