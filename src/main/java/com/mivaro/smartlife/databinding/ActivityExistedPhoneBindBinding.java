/*
 * Holds direct references to the views of the activity_existed_phone_bind layout, so callers can
 * reach them without repeated lookups. Either inflate overload inflates the layout and hands the
 * root to bind. bind finds each required child by id, checks that it is present and passes all of
 * them to the private constructor. bind can also be called on a root inflated elsewhere. The
 * instance only stores these references and never changes them, and getRoot gives back the same
 * LinearLayout that bind received.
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

public final class ActivityExistedPhoneBindBinding implements ViewBinding {
  /**
   * Root passed to bind; it is kept private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout llCountry;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final PromptEditLayout promptCode;

  @NonNull
  public final PromptEditLayout promptPhone;

  @NonNull
  public final TextView tvCountryName;

  @NonNull
  public final TextView tvFragmentPhoneLoginAccountPwdLogin;

  @NonNull
  public final TextView tvFragmentPhoneLoginConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewStatusBar;

  private ActivityExistedPhoneBindBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView imgBack, @NonNull LinearLayout llCountry,
      @NonNull LinearLayout containerLayout, @NonNull PromptEditLayout promptCode,
      @NonNull PromptEditLayout promptPhone, @NonNull TextView tvCountryName,
      @NonNull TextView tvFragmentPhoneLoginAccountPwdLogin, @NonNull TextView tvFragmentPhoneLoginConfirm,
      @NonNull TextView tvTitle, @NonNull View viewStatusBar) {
    this.rootLayout = rootLayout;
    this.imgBack = imgBack;
    this.llCountry = llCountry;
    this.containerLayout = containerLayout;
    this.promptCode = promptCode;
    this.promptPhone = promptPhone;
    this.tvCountryName = tvCountryName;
    this.tvFragmentPhoneLoginAccountPwdLogin = tvFragmentPhoneLoginAccountPwdLogin;
    this.tvFragmentPhoneLoginConfirm = tvFragmentPhoneLoginConfirm;
    this.tvTitle = tvTitle;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityExistedPhoneBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExistedPhoneBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always given to the inflater as false, so the parent only supplies layout
    // parameters and addView below does the attaching. When attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_existed_phone_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExistedPhoneBindBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, then breaks out of this labelled block if the view is
    // absent, so id names the first missing view. For example, if img_back is found but ll_country
    // is not, id stays R.id.ll_country and the exception reports that name.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.ll_country;
      LinearLayout llCountry = rootView.findViewById(id);
      if (llCountry == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and it does so
      // before the remaining ids are checked.
      LinearLayout containerLayout = (LinearLayout) rootView;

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

      id = R.id.tv_country_name;
      TextView tvCountryName = rootView.findViewById(id);
      if (tvCountryName == null) {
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

      return new ActivityExistedPhoneBindBinding((LinearLayout) rootView, imgBack, llCountry,
          containerLayout, promptCode, promptPhone, tvCountryName, tvFragmentPhoneLoginAccountPwdLogin,
          tvFragmentPhoneLoginConfirm, tvTitle, viewStatusBar);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
