/*
 * Binds the layout activity_account_login. inflate creates the tree, and bind looks up fifteen
 * children by id and passes them with the root to the private constructor. One child,
 * layout_third_part, is not kept as a view; it is wrapped in its own LayoutThirdPartBinding, so
 * its inner views are reached through that nested binding. rootContainer is never looked up: it is
 * the root cast to LinearLayout, so it and getRoot() refer to the same object.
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

public final class ActivityAccountLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final PromptEditLayout etPwd;

  @NonNull
  public final PromptEditLayout etUsername;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivCb;

  /**
   * This is the nested binding for the included section, built by LayoutThirdPartBinding.bind from
   * the view found under layout_third_part.
   */
  @NonNull
  public final LayoutThirdPartBinding layoutThirdPart;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCountryName;

  @NonNull
  public final TextView tvErr3;

  @NonNull
  public final TextView tvForgot;

  @NonNull
  public final TextView tvRegNow;

  @NonNull
  public final TextView tvSmsLogin;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view class in the layout under view_status_bar satisfies bind.
   */
  @NonNull
  public final View viewStatusBar;

  private ActivityAccountLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView btnLogin,
      @NonNull PromptEditLayout etPwd, @NonNull PromptEditLayout etUsername,
      @NonNull Guideline guideline, @NonNull ImageView imgBack, @NonNull ImageView ivCb,
      @NonNull LayoutThirdPartBinding layoutThirdPart, @NonNull LinearLayout rootContainer,
      @NonNull TextView tvAgreement, @NonNull TextView tvCountryName, @NonNull TextView tvErr3,
      @NonNull TextView tvForgot, @NonNull TextView tvRegNow, @NonNull TextView tvSmsLogin,
      @NonNull TextView tvTitle, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etPwd = etPwd;
    this.etUsername = etUsername;
    this.guideline = guideline;
    this.imgBack = imgBack;
    this.ivCb = ivCb;
    this.layoutThirdPart = layoutThirdPart;
    this.rootContainer = rootContainer;
    this.tvAgreement = tvAgreement;
    this.tvCountryName = tvCountryName;
    this.tvErr3 = tvErr3;
    this.tvForgot = tvForgot;
    this.tvRegNow = tvRegNow;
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
  public static ActivityAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly after inflation.
    View root = inflater.inflate(R.layout.activity_account_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountLoginBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // For example, if both tv_forgot and view_status_bar are absent, the exception names
      // tv_forgot, because it is checked first.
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
      // A constraint Guideline is required here even though the root is a LinearLayout.
      // findViewById searches the whole subtree, so the guideline may sit in any nested layout.
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv_cb;
      ImageView ivCb = rootView.findViewById(id);
      if (ivCb == null) {
        break missingId;
      }

      id = R.id.layout_third_part;
      // The include is found as a plain View and null-checked here, so a missing include is
      // reported as layout_third_part before the nested bind runs.
      View layoutThirdPart = rootView.findViewById(id);
      if (layoutThirdPart == null) {
        break missingId;
      }
      LayoutThirdPartBinding binding_layoutThirdPart = LayoutThirdPartBinding.bind(layoutThirdPart);

      // There is no lookup or null check here: the root itself serves as rootContainer, so this
      // step can never trigger the missing-id exception. The cast fails only if the root is not a
      // LinearLayout.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.tv_agreement;
      TextView tvAgreement = rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_country_name;
      TextView tvCountryName = rootView.findViewById(id);
      if (tvCountryName == null) {
        break missingId;
      }

      id = R.id.tv_err3;
      TextView tvErr3 = rootView.findViewById(id);
      if (tvErr3 == null) {
        break missingId;
      }

      id = R.id.tv_forgot;
      TextView tvForgot = rootView.findViewById(id);
      if (tvForgot == null) {
        break missingId;
      }

      id = R.id.tv_reg_now;
      TextView tvRegNow = rootView.findViewById(id);
      if (tvRegNow == null) {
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

      return new ActivityAccountLoginBinding((LinearLayout) rootView, btnLogin, etPwd, etUsername,
          guideline, imgBack, ivCb, binding_layoutThirdPart, rootContainer, tvAgreement,
          tvCountryName, tvErr3, tvForgot, tvRegNow, tvSmsLogin, tvTitle, viewStatusBar);
    }
    // This point is reached only through a break. id still holds the last id assigned, which is
    // the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
