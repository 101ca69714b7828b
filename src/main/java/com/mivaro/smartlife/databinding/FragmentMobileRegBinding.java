/*
 * Holds typed references to the widgets of the fragment_mobile_reg layout so callers can reach
 * each one without further lookups. An instance comes from inflate, which builds the layout and
 * hands the root to bind, or from bind called on a tree inflated elsewhere. The private
 * constructor is reached only from bind. bind resolves fourteen ids under the root, wraps the
 * layout_third_part view in its own binding, and throws on the first id it cannot find, so a
 * returned instance never holds a null field.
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

public final class FragmentMobileRegBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivCb;

  /**
   * Built by LayoutThirdPartBinding.bind from the view found under layout_third_part, so its own
   * fields come from that subtree.
   */
  @NonNull
  public final LayoutThirdPartBinding layoutThirdPart;

  @NonNull
  public final LinearLayout llCountry;

  /**
   * Same object as rootView: bind assigns the root itself here, so container and getRoot() always
   * return one view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final PromptEditLayout promptCode;

  @NonNull
  public final PromptEditLayout promptPhone;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCountryName;

  @NonNull
  public final TextView tvEmailRegister;

  @NonNull
  public final TextView tvErr3;

  @NonNull
  public final TextView tvLoginNow;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewStatusBar;

  private FragmentMobileRegBinding(@NonNull LinearLayout rootView, @NonNull TextView btnNext,
      @NonNull ImageView imgBack, @NonNull ImageView ivCb, @NonNull LayoutThirdPartBinding layoutThirdPart,
      @NonNull LinearLayout llCountry, @NonNull LinearLayout container,
      @NonNull PromptEditLayout promptCode, @NonNull PromptEditLayout promptPhone,
      @NonNull TextView tvAgreement, @NonNull TextView tvCountryName,
      @NonNull TextView tvEmailRegister, @NonNull TextView tvErr3, @NonNull TextView tvLoginNow,
      @NonNull TextView tvTitle, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imgBack = imgBack;
    this.ivCb = ivCb;
    this.layoutThirdPart = layoutThirdPart;
    this.llCountry = llCountry;
    this.container = container;
    this.promptCode = promptCode;
    this.promptPhone = promptPhone;
    this.tvAgreement = tvAgreement;
    this.tvCountryName = tvCountryName;
    this.tvEmailRegister = tvEmailRegister;
    this.tvErr3 = tvErr3;
    this.tvLoginNow = tvLoginNow;
    this.tvTitle = tvTitle;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMobileRegBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container, and the
    // view stays unattached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMobileRegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached and attached afterwards with addView, so parent only
    // supplies layout parameters; attachToParent true with a null parent fails at that addView
    // call.
    View root = inflater.inflate(R.layout.fragment_mobile_reg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMobileRegBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, while success
    // returns from inside it, so the code after the block runs only on a miss, with id holding the
    // last id tried.
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = (TextView) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = (ImageView) rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.iv_cb;
      ImageView ivCb = (ImageView) rootView.findViewById(id);
      if (ivCb == null) {
        break missingId;
      }

      id = R.id.layout_third_part;
      View layoutThirdPart = rootView.findViewById(id);
      if (layoutThirdPart == null) {
        break missingId;
      }
      LayoutThirdPartBinding binding_layoutThirdPart = LayoutThirdPartBinding.bind(layoutThirdPart);

      id = R.id.ll_country;
      LinearLayout llCountry = (LinearLayout) rootView.findViewById(id);
      if (llCountry == null) {
        break missingId;
      }

      // No lookup and no null check: the root serves as container, and a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.prompt_code;
      PromptEditLayout promptCode = (PromptEditLayout) rootView.findViewById(id);
      if (promptCode == null) {
        break missingId;
      }

      id = R.id.prompt_phone;
      PromptEditLayout promptPhone = (PromptEditLayout) rootView.findViewById(id);
      if (promptPhone == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = (TextView) rootView.findViewById(id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_country_name;
      TextView tvCountryName = (TextView) rootView.findViewById(id);
      if (tvCountryName == null) {
        break missingId;
      }

      id = R.id.tv_email_register;
      TextView tvEmailRegister = (TextView) rootView.findViewById(id);
      if (tvEmailRegister == null) {
        break missingId;
      }

      id = R.id.tv_err3;
      TextView tvErr3 = (TextView) rootView.findViewById(id);
      if (tvErr3 == null) {
        break missingId;
      }

      id = R.id.tv_login_now;
      TextView tvLoginNow = (TextView) rootView.findViewById(id);
      if (tvLoginNow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = rootView.findViewById(id);
      if (viewStatusBar == null) {
        break missingId;
      }

      return new FragmentMobileRegBinding((LinearLayout) rootView, btnNext, imgBack, ivCb,
          binding_layoutThirdPart, llCountry, container, promptCode, promptPhone, tvAgreement,
          tvCountryName, tvEmailRegister, tvErr3, tvLoginNow, tvTitle, viewStatusBar);
    }
    // Example: if only tv_err3 is absent, the ten checks before it pass, id equals R.id.tv_err3,
    // and getResourceName yields a name of the form package:id/tv_err3 for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
