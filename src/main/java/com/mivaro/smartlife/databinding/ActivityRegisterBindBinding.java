/*
 * Holds the registration layout's LinearLayout root and eight children: the btn_reg TextView, four
 * PromptEditLayout fields, the ll_country row, its tv_country_name TextView and a CommonTitleView.
 * Callers get an instance only through inflate or bind; bind finds each child by id in field order
 * and throws a NullPointerException naming the first id it cannot find.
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
import com.mivaro.smartlife.widget.PromptEditLayout;

/**
 * 注册页面
 */
public final class ActivityRegisterBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnReg;

  @NonNull
  public final PromptEditLayout etAccount;

  @NonNull
  public final PromptEditLayout etMailConfirmPwd;

  @NonNull
  public final PromptEditLayout etMailPwd;

  /**
   * Both llCountry and the root are LinearLayouts, but only rootView is what getRoot returns;
   * llCountry comes from the id ll_country.
   */
  @NonNull
  public final LinearLayout llCountry;

  @NonNull
  public final PromptEditLayout promptCode;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final TextView tvCountryName;

  /**
   * Takes the root plus eight children in field order; reached only from bind.
   */
  private ActivityRegisterBindBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnReg, @NonNull PromptEditLayout etAccount,
      @NonNull PromptEditLayout etMailConfirmPwd, @NonNull PromptEditLayout etMailPwd,
      @NonNull LinearLayout llCountry, @NonNull PromptEditLayout promptCode,
      @NonNull CommonTitleView titleView, @NonNull TextView tvCountryName) {
    this.rootView = rootView;
    this.btnReg = btnReg;
    this.etAccount = etAccount;
    this.etMailConfirmPwd = etMailConfirmPwd;
    this.etMailPwd = etMailPwd;
    this.llCountry = llCountry;
    this.promptCode = promptCode;
    this.titleView = titleView;
    this.tvCountryName = tvCountryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Both overloads share this path; the one-argument form passes a null parent and false, so the
   * root gets no parent-based layout parameters and stays detached.
   */
  @NonNull
  public static ActivityRegisterBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_register_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBindBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // For example, if ll_country and prompt_code are both absent, the first four lookups succeed,
    // the block breaks at ll_country, and prompt_code is never searched.
    missingId: {
      id = R.id.btn_reg;
      TextView btnReg = rootView.findViewById(id);
      if (btnReg == null) {
        break missingId;
      }

      id = R.id.et_account;
      PromptEditLayout etAccount = rootView.findViewById(id);
      if (etAccount == null) {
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

      id = R.id.ll_country;
      LinearLayout llCountry = rootView.findViewById(id);
      if (llCountry == null) {
        break missingId;
      }

      id = R.id.prompt_code;
      PromptEditLayout promptCode = rootView.findViewById(id);
      if (promptCode == null) {
        break missingId;
      }

      id = R.id.titleView;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_country_name;
      TextView tvCountryName = rootView.findViewById(id);
      if (tvCountryName == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the LinearLayout cast still fails
      // with ClassCastException if the layout root has another type.
      return new ActivityRegisterBindBinding((LinearLayout) rootView, btnReg, etAccount,
          etMailConfirmPwd, etMailPwd, llCountry, promptCode, titleView, tvCountryName);
    }
    // The message is the fixed prefix followed by the resource name of the id left in the
    // variable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
