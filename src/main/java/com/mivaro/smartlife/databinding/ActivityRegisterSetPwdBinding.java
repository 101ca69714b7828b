/*
 * Holds the set-password layout's LinearLayout root, two PromptEditLayout fields, a
 * CommonTitleView and a confirm TextView, plus fragmentSetPwd, which is the root itself rather
 * than a looked-up child. inflate produces the root and bind resolves the four children by id,
 * throwing a NullPointerException naming the first missing one.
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
 * 设置密码页面
 */
public final class ActivityRegisterSetPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PromptEditLayout etConfirmPwd;

  @NonNull
  public final PromptEditLayout etPwd;

  /**
   * Always the same object as rootView, so changes made through either field affect the one root
   * view.
   */
  @NonNull
  public final LinearLayout fragmentSetPwd;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final TextView tvFragmentSetPwdConfirm;

  private ActivityRegisterSetPwdBinding(@NonNull LinearLayout rootView,
      @NonNull PromptEditLayout etConfirmPwd, @NonNull PromptEditLayout etPwd,
      @NonNull LinearLayout fragmentSetPwd, @NonNull CommonTitleView titleView,
      @NonNull TextView tvFragmentSetPwdConfirm) {
    this.rootView = rootView;
    this.etConfirmPwd = etConfirmPwd;
    this.etPwd = etPwd;
    this.fragmentSetPwd = fragmentSetPwd;
    this.titleView = titleView;
    this.tvFragmentSetPwdConfirm = tvFragmentSetPwdConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterSetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterSetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root; attaching, if
    // requested, is done afterwards.
    View root = inflater.inflate(R.layout.activity_register_set_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterSetPwdBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // For example, if et_pwd is missing, et_confirm_pwd passes, id becomes et_pwd, and the block
    // breaks before titleView is tried.
    missingId: {
      id = R.id.et_confirm_pwd;
      PromptEditLayout etConfirmPwd = rootView.findViewById(id);
      if (etConfirmPwd == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      PromptEditLayout etPwd = rootView.findViewById(id);
      if (etPwd == null) {
        break missingId;
      }

      // Not an id lookup and cannot break the block, so it never changes which id is reported; a
      // root that is not a LinearLayout throws ClassCastException here, before titleView is
      // checked.
      LinearLayout fragmentSetPwd = (LinearLayout) rootView;

      id = R.id.titleView;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_fragment_set_pwd_confirm;
      TextView tvFragmentSetPwdConfirm = rootView.findViewById(id);
      if (tvFragmentSetPwdConfirm == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as fragmentSetPwd.
      return new ActivityRegisterSetPwdBinding((LinearLayout) rootView, etConfirmPwd, etPwd,
          fragmentSetPwd, titleView, tvFragmentSetPwdConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
