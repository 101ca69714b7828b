/*
 * Gives typed access to the views of the activity_phone_login layout: back image, checkbox,
 * country row, phone and code inputs, agreement and error text, title, status bar view and an
 * included third-party section. The inflate overloads build the tree and pass it to bind. bind
 * looks up each view by ID in a fixed order and stops with a NullPointerException naming the first
 * ID it cannot find. Two fields are not plain lookups: the included section is wrapped by
 * LayoutThirdPartBinding.bind, and llDifferentLoginMode is the root itself. getRoot returns the
 * bound LinearLayout.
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
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.PromptEditLayout;

public final class ActivityPhoneLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivCb;

  /**
   * Holds the binding object for the included section, not the included view itself, so the
   * section's own views are reached through this object.
   */
  @NonNull
  public final LayoutThirdPartBinding layoutThirdPart;

  @NonNull
  public final LinearLayout llCountry;

  /**
   * Refers to the same LinearLayout that getRoot returns, because bind assigns the root to it.
   */
  @NonNull
  public final LinearLayout llDifferentLoginMode;

  @NonNull
  public final PromptEditLayout promptCode;

  @NonNull
  public final PromptEditLayout promptPhone;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCountryName;

  @NonNull
  public final TextView tvErr3;

  @NonNull
  public final TextView tvFragmentPhoneLoginAccountPwdLogin;

  @NonNull
  public final TextView tvFragmentPhoneLoginConfirm;

  @NonNull
  public final TextView tvFragmentPhoneLoginRegisterPrompt;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewStatusBar;

  /**
   * Called only from bind, once every lookup has succeeded.
   */
  private ActivityPhoneLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull ImageView ivCb, @NonNull LayoutThirdPartBinding layoutThirdPart,
      @NonNull LinearLayout llCountry, @NonNull LinearLayout llDifferentLoginMode,
      @NonNull PromptEditLayout promptCode, @NonNull PromptEditLayout promptPhone,
      @NonNull TextView tvAgreement, @NonNull TextView tvCountryName, @NonNull TextView tvErr3,
      @NonNull TextView tvFragmentPhoneLoginAccountPwdLogin,
      @NonNull TextView tvFragmentPhoneLoginConfirm,
      @NonNull TextView tvFragmentPhoneLoginRegisterPrompt, @NonNull TextView tvTitle,
      @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.ivCb = ivCb;
    this.layoutThirdPart = layoutThirdPart;
    this.llCountry = llCountry;
    this.llDifferentLoginMode = llDifferentLoginMode;
    this.promptCode = promptCode;
    this.promptPhone = promptPhone;
    this.tvAgreement = tvAgreement;
    this.tvCountryName = tvCountryName;
    this.tvErr3 = tvErr3;
    this.tvFragmentPhoneLoginAccountPwdLogin = tvFragmentPhoneLoginAccountPwdLogin;
    this.tvFragmentPhoneLoginConfirm = tvFragmentPhoneLoginConfirm;
    this.tvFragmentPhoneLoginRegisterPrompt = tvFragmentPhoneLoginRegisterPrompt;
    this.tvTitle = tvTitle;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is neither attached nor given layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout root. The add
    // below runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneLoginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Any null lookup breaks to the code after this block with id still set to the failing ID. For
    // example, if img_back and iv_cb exist but layout_third_part does not, the message names
    // layout_third_part and ll_country is never looked up.
    missingId: {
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
      // Looked up as a plain View because only its presence is checked here before it is handed to
      // LayoutThirdPartBinding.bind.
      View layoutThirdPart = rootView.findViewById(id);
      if (layoutThirdPart == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the included section is bound even when a later ID
      // turns out to be missing and this method then throws.
      LayoutThirdPartBinding binding_layoutThirdPart = LayoutThirdPartBinding.bind(layoutThirdPart);

      id = R.id.ll_country;
      LinearLayout llCountry = rootView.findViewById(id);
      if (llCountry == null) {
        break missingId;
      }

      // There is no ID lookup or null check here: the root is cast and reused, so this entry can
      // never be the one reported missing. A root that is not a LinearLayout throws
      // ClassCastException at this line.
      LinearLayout llDifferentLoginMode = (LinearLayout) rootView;

      id = R.id.prompt_code;
      PromptEditLayout promptCode = rootView.findViewById(id);
      if (promptCode == null) {
        break missingId;
      }

      id = R.id.prompt_phone;
      PromptEditLayout promptPhone = rootView.findViewById(id);
      if (promptPhone == null) {
        break missingId;
      }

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

      id = R.id.tv_fragment_phone_login_account_pwd_login;
      TextView tvFragmentPhoneLoginAccountPwdLogin = rootView.findViewById(id);
      if (tvFragmentPhoneLoginAccountPwdLogin == null) {
        break missingId;
      }

      id = R.id.tv_fragment_phone_login_confirm;
      TextView tvFragmentPhoneLoginConfirm = rootView.findViewById(id);
      if (tvFragmentPhoneLoginConfirm == null) {
        break missingId;
      }

      id = R.id.tv_fragment_phone_login_register_prompt;
      TextView tvFragmentPhoneLoginRegisterPrompt = rootView.findViewById(id);
      if (tvFragmentPhoneLoginRegisterPrompt == null) {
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

      return new ActivityPhoneLoginBinding((LinearLayout) rootView, imgBack, ivCb,
          binding_layoutThirdPart, llCountry, llDifferentLoginMode, promptCode, promptPhone,
          tvAgreement, tvCountryName, tvErr3, tvFragmentPhoneLoginAccountPwdLogin,
          tvFragmentPhoneLoginConfirm, tvFragmentPhoneLoginRegisterPrompt, tvTitle, viewStatusBar);
    }
    // Reached only through a break; getResourceName expands the ID to its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
