/*
 * Holds the password reset layout's LinearLayout root with a confirm TextView, three
 * PromptEditLayout fields and a CommonTitleView. bind finds these five children by id in field
 * order and builds the binding; the first child it cannot find ends the lookups with a
 * NullPointerException carrying that id's resource name.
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
 * 重置密码页面
 */
public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  /**
   * etConfirmPassword, etNewPassword and etPassword share one type; each is tied to its view only
   * by the id bind uses, et_confirm_password, et_new_password and et_password.
   */
  @NonNull
  public final PromptEditLayout etConfirmPassword;

  @NonNull
  public final PromptEditLayout etNewPassword;

  @NonNull
  public final PromptEditLayout etPassword;

  @NonNull
  public final CommonTitleView titleView;

  /**
   * Only bind calls this, after all five children passed their null checks.
   */
  private ActivityResetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnConfirm, @NonNull PromptEditLayout etConfirmPassword,
      @NonNull PromptEditLayout etNewPassword, @NonNull PromptEditLayout etPassword,
      @NonNull CommonTitleView titleView) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etConfirmPassword = etConfirmPassword;
    this.etNewPassword = etNewPassword;
    this.etPassword = etPassword;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Both the one-argument overload and direct callers pass through here; the return value comes
   * from bind, so a missing child fails the whole inflate call.
   */
  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // For example, with every view present except titleView, the four earlier checks pass and the
    // message ends with the resource name of titleView.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_confirm_password;
      PromptEditLayout etConfirmPassword = rootView.findViewById(id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_new_password;
      PromptEditLayout etNewPassword = rootView.findViewById(id);
      if (etNewPassword == null) {
        break missingId;
      }

      id = R.id.et_password;
      PromptEditLayout etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.titleView;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // Casts the root without a type check; a non-LinearLayout root throws ClassCastException
      // even when all children were found.
      return new ActivityResetPasswordBinding((LinearLayout) rootView, btnConfirm,
          etConfirmPassword, etNewPassword, etPassword, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
