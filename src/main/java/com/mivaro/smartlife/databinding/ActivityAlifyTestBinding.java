/*
 * Binds a layout with a ConstraintLayout root holding four Buttons, two EditTexts, a
 * CommonTitleView and a result TextView, giving callers typed handles to all eight. inflate builds
 * the view tree and passes its root to bind. bind finds the children one by one in a fixed order
 * and constructs the holder only when every one is present. The holder keeps no other state, and
 * its fields are final.
 */
package com.mivaro.smartlife.databinding;

import android.dreame.module.view.CommonTitleView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivaro.smartlife.R;

public final class ActivityAlifyTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCheck;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnLogoff;

  @NonNull
  public final Button btnLogout;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etCountry;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final TextView tvResult;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityAlifyTestBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCheck,
      @NonNull Button btnLogin, @NonNull Button btnLogoff, @NonNull Button btnLogout,
      @NonNull EditText etCode, @NonNull EditText etCountry, @NonNull CommonTitleView titleView,
      @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.btnCheck = btnCheck;
    this.btnLogin = btnLogin;
    this.btnLogoff = btnLogoff;
    this.btnLogout = btnLogout;
    this.etCode = etCode;
    this.etCountry = etCountry;
    this.titleView = titleView;
    this.tvResult = tvResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlifyTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater's attachToRoot argument is always false. When attachToParent is true, the root is
   * added afterwards with addView, which requires a non-null parent. Either way, the layout's own
   * root, not the parent, is what reaches bind.
   */
  @NonNull
  public static ActivityAlifyTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_alify_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlifyTestBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported below.
    int id;
    // With eight lookups in sequence, a layout lacking both et_code and tv_result throws naming
    // et_code, the earlier of the two. Adding that view back may expose tv_result on the next run.
    missingId: {
      id = R.id.btn_check;
      Button btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_logoff;
      Button btnLogoff = ViewBindings.findChildViewById(rootView, id);
      if (btnLogoff == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_country;
      EditText etCountry = ViewBindings.findChildViewById(rootView, id);
      if (etCountry == null) {
        break missingId;
      }

      id = R.id.titleView;
      CommonTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      return new ActivityAlifyTestBinding((ConstraintLayout) rootView, btnCheck, btnLogin,
          btnLogoff, btnLogout, etCode, etCountry, titleView, tvResult);
    }
    // The message is built from resource data, so it carries the full id name of the missing child
    // rather than only its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
