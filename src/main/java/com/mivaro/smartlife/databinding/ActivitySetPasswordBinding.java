/*
 * Binds the set-password layout to typed fields: two prompt edit fields for the password and its
 * confirmation, a title bar and a confirm text view, all under a LinearLayout root. inflate turns
 * the layout into views and bind resolves each child by ID before building the immutable holder.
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

public final class ActivitySetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PromptEditLayout etConfirmPwd;

  @NonNull
  public final PromptEditLayout etPwd;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final TextView tvFragmentSetPwdConfirm;

  private ActivitySetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull PromptEditLayout etConfirmPwd, @NonNull PromptEditLayout etPwd,
      @NonNull CommonTitleView titleView, @NonNull TextView tvFragmentSetPwdConfirm) {
    this.rootView = rootView;
    this.etConfirmPwd = etConfirmPwd;
    this.etPwd = etPwd;
    this.titleView = titleView;
    this.tvFragmentSetPwdConfirm = tvFragmentSetPwdConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never allowed to attach; attaching is done by hand just below, and only then
    // is parent dereferenced.
    View root = inflater.inflate(R.layout.activity_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPasswordBinding bind(@NonNull View rootView) {
    int id;
    // etConfirmPwd is searched before etPwd, so if both are missing the error names
    // et_confirm_pwd; id is updated before every search to keep that ID.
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

      // Constructor arguments follow the field order, not the lookup order; the root cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new ActivitySetPasswordBinding((LinearLayout) rootView, etConfirmPwd, etPwd, titleView,
          tvFragmentSetPwdConfirm);
    }
    // The numeric id is converted into its package:id/name form so the message names the missing
    // view, for example one ending in id/et_pwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
