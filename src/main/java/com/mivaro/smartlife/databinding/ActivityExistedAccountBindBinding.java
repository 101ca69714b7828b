/*
 * Binds the existing account bind layout: a login button, two PromptEditLayout fields, a
 * guideline, a back image, several text views and a status bar view, all under a LinearLayout
 * root. The inflate overloads build the tree from R.layout.activity_existed_account_bind and pass
 * it to bind. bind looks up ten ids in a fixed order and throws a NullPointerException naming the
 * first missing one. The contentLayout field is not looked up at all: it is the root view itself,
 * so it and rootView always refer to the same object.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.PromptEditLayout;

public final class ActivityExistedAccountBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final PromptEditLayout etPwd;

  @NonNull
  public final PromptEditLayout etUsername;

  /**
   * Taken from the guideline id. bind requires it to be present like every other view, so removing
   * it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView tvCountryName;

  @NonNull
  public final TextView tvForgot;

  @NonNull
  public final TextView tvSmsLogin;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so whatever widget carries view_status_bar is accepted without a cast
   * failure.
   */
  @NonNull
  public final View viewStatusBar;

  private ActivityExistedAccountBindBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnLogin, @NonNull PromptEditLayout etPwd,
      @NonNull PromptEditLayout etUsername, @NonNull Guideline guideline,
      @NonNull ImageView imgBack, @NonNull LinearLayout contentLayout,
      @NonNull TextView tvCountryName, @NonNull TextView tvForgot,
      @NonNull TextView tvSmsLogin, @NonNull TextView tvTitle, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etPwd = etPwd;
    this.etUsername = etUsername;
    this.guideline = guideline;
    this.imgBack = imgBack;
    this.contentLayout = contentLayout;
    this.tvCountryName = tvCountryName;
    this.tvForgot = tvForgot;
    this.tvSmsLogin = tvSmsLogin;
    this.tvTitle = tvTitle;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExistedAccountBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExistedAccountBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; with a non-null parent, the inflater only takes layout params
    // from it.
    View root = inflater.inflate(R.layout.activity_existed_account_bind, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExistedAccountBindBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_login;
      TextView btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      PromptEditLayout etPwd = rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_username;
      PromptEditLayout etUsername = rootView.findViewById(id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      // There is no lookup and no null check here: the root is reused, so this step cannot break
      // out. A root that is not a LinearLayout throws ClassCastException here, before the
      // remaining lookups run.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.tv_country_name;
      TextView tvCountryName = rootView.findViewById(id);
      if (tvCountryName == null) {
        break missingId;
      }

      id = R.id.tv_forgot;
      TextView tvForgot = rootView.findViewById(id);
      if (tvForgot == null) {
        break missingId;
      }

      id = R.id.tv_sms_login;
      TextView tvSmsLogin = rootView.findViewById(id);
      if (tvSmsLogin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = rootView.findViewById(id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The root is cast a second time here. It already passed the cast into contentLayout, so
      // this cast cannot fail.
      return new ActivityExistedAccountBindBinding((LinearLayout) rootView, btnLogin,
          etPwd, etUsername, guideline, imgBack, contentLayout, tvCountryName,
          tvForgot, tvSmsLogin, tvTitle, viewStatusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
