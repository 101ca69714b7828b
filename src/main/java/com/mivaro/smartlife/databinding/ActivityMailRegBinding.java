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

/**
 * A view binding for the activity_mail_reg.xml layout, which displays the mail registration interface.
 * This class implements the ViewBinding interface and provides a way to access the views in the layout.
 */
public final class ActivityMailRegBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnReg;

  @NonNull
  public final PromptEditLayout etMail;

  @NonNull
  public final PromptEditLayout etMailConfirmPwd;

  @NonNull
  public final PromptEditLayout etMailPwd;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivCb;

  @NonNull
  public final LayoutThirdPartBinding layoutThirdPart;

  @NonNull
  public final LinearLayout llCountry;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvCountryName;

  @NonNull
  public final TextView tvErr3;

  @NonNull
  public final TextView tvLoginNow;

  @NonNull
  public final TextView tvSmsRegister;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewStatusBar;

  /**
   * Constructs a new ActivityMailRegBinding instance with the given root view and views.
   *
   * @param rootView The root view of the layout.
   * @param btnReg The registration button.
   * @param etMail The email edit text.
   * @param etMailConfirmPwd The confirm password edit text.
   * @param etMailPwd The password edit text.
   * @param imgBack The back button.
   * @param ivCb The checkbox image view.
   * @param layoutThirdPart The third-party login layout.
   * @param llCountry The country selection linear layout.
   * @param rootLayout The root linear layout.
   * @param tvAgreement The agreement text view.
   * @param tvCountryName The country name text view.
   * @param tvErr3 The error message text view.
   * @param tvLoginNow The login now text view.
   * @param tvSmsRegister The SMS registration text view.
   * @param tvTitle The title text view.
   * @param viewStatusBar The status bar view.
   */
  private ActivityMailRegBinding(@NonNull LinearLayout rootView, @NonNull TextView btnReg,
      @NonNull PromptEditLayout etMail, @NonNull PromptEditLayout etMailConfirmPwd,
      @NonNull PromptEditLayout etMailPwd, @NonNull ImageView imgBack, @NonNull ImageView ivCb,
      @NonNull LayoutThirdPartBinding layoutThirdPart, @NonNull LinearLayout llCountry,
      @NonNull LinearLayout rootLayout, @NonNull TextView tvAgreement,
      @NonNull TextView tvCountryName, @NonNull TextView tvErr3, @NonNull TextView tvLoginNow,
      @NonNull TextView tvSmsRegister, @NonNull TextView tvTitle, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.btnReg = btnReg;
    this.etMail = etMail;
    this.etMailConfirmPwd = etMailConfirmPwd;
    this.etMailPwd = etMailPwd;
    this.imgBack = imgBack;
    this.ivCb = ivCb;
    this.layoutThirdPart = layoutThirdPart;
    this.llCountry = llCountry;
    this.rootLayout = rootLayout;
    this.tvAgreement = tvAgreement;
    this.tvCountryName = tvCountryName;
    this.tvErr3 = tvErr3;
    this.tvLoginNow = tvLoginNow;
    this.tvSmsRegister = tvSmsRegister;
    this.tvTitle = tvTitle;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of ActivityMailRegBinding from the given LayoutInflater without a parent.
   *
   * @param inflater The LayoutInflater.
   * @return A new instance of ActivityMailRegBinding.
   */
  @NonNull
  public static ActivityMailRegBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of ActivityMailRegBinding from the given LayoutInflater and parent ViewGroup.
   * If attachToParent is true, the layout is attached to the parent.
   *
   * @param inflater The LayoutInflater.
   * @param parent The parent ViewGroup.
   * @param attachToParent Whether to attach the layout to the parent.
   * @return A new instance of ActivityMailRegBinding.
   */
  @NonNull
  public static ActivityMailRegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached so that bind sees the layout's own root; attaching,
    // when asked, is done by hand afterwards.
    View root = inflater.inflate(R.layout.activity_mail_reg, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null, since the call
      // is made unchecked.
      parent.addView(root);
    }
    // Any exception from bind here happens after the root has already been added to the parent
    // when attachToParent is true.
    return bind(root);
  }

  /**
   * Binds the given view to an ActivityMailRegBinding instance.
   *
   * @param rootView The view to bind.
   * @return An ActivityMailRegBinding instance.
   */
  @NonNull
  public static ActivityMailRegBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first view
    // that was not found.
    missingId: {
      // Lookups run in a fixed order and stop at the first missing view; later views are never
      // checked once one fails.
      id = R.id.btn_reg;
      TextView btnReg = rootView.findViewById(id);
      if (btnReg == null) {
        break missingId;
      }

      id = R.id.et_mail;
      PromptEditLayout etMail = rootView.findViewById(id);
      if (etMail == null) {
        break missingId;
      }

      id = R.id.et_mail_confirm_pwd;
      PromptEditLayout etMailConfirmPwd = rootView.findViewById(id);
      if (etMailConfirmPwd == null) {
        break missingId;
      }

      id = R.id.et_mail_pwd;
      PromptEditLayout etMailPwd = rootView.findViewById(id);
      if (etMailPwd == null) {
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
      // The included layout is found as a plain View and then wrapped, so its own bind enforces
      // the views inside it.
      View layoutThirdPart = rootView.findViewById(id);
      if (layoutThirdPart == null) {
        break missingId;
      }
      // Fails here, with that binding's own exception, if the included layout lacks any view its
      // binding requires.
      LayoutThirdPartBinding binding_layoutThirdPart = LayoutThirdPartBinding.bind(layoutThirdPart);

      id = R.id.ll_country;
      LinearLayout llCountry = rootView.findViewById(id);
      if (llCountry == null) {
        break missingId;
      }

      // The root doubles as rootLayout without a lookup; a root that is not a LinearLayout throws
      // ClassCastException, not the missing-ID exception.
      LinearLayout rootLayout = (LinearLayout) rootView;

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

      id = R.id.tv_login_now;
      TextView tvLoginNow = rootView.findViewById(id);
      if (tvLoginNow == null) {
        break missingId;
      }

      id = R.id.tv_sms_register;
      TextView tvSmsRegister = rootView.findViewById(id);
      if (tvSmsRegister == null) {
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

      // The same root object is passed twice, once as rootView and once as rootLayout.
      return new ActivityMailRegBinding((LinearLayout) rootView, btnReg, etMail, etMailConfirmPwd,
          etMailPwd, imgBack, ivCb, binding_layoutThirdPart, llCountry, rootLayout, tvAgreement,
          tvCountryName, tvErr3, tvLoginNow, tvSmsRegister, tvTitle, viewStatusBar);
    }
    // Reached only through a break; getResourceName throws its own exception if id has no resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that no longer matches this binding, naming the view by its full resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
