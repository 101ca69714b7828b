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

/**
 * Binding for layout_third_part; field names differ from their ids, so left, right and the ll_ ids
 * are bound under other names.
 */
public final class LayoutThirdPartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View leftView;

  @NonNull
  public final LinearLayout facebookLogin;

  @NonNull
  public final LinearLayout googleLogin;

  @NonNull
  public final LinearLayout thirdAccount;

  @NonNull
  public final LinearLayout wechatLogin;

  @NonNull
  public final View rightView;

  @NonNull
  public final TextView tvThirdTitle;

  /**
   * Argument order must match the field list; four arguments are LinearLayout, so a swap would
   * still compile.
   */
  private LayoutThirdPartBinding(@NonNull LinearLayout rootView, @NonNull View leftView,
      @NonNull LinearLayout facebookLogin, @NonNull LinearLayout googleLogin,
      @NonNull LinearLayout thirdAccount, @NonNull LinearLayout wechatLogin,
      @NonNull View rightView, @NonNull TextView tvThirdTitle) {
    this.rootView = rootView;
    this.leftView = leftView;
    this.facebookLogin = facebookLogin;
    this.googleLogin = googleLogin;
    this.thirdAccount = thirdAccount;
    this.wechatLogin = wechatLogin;
    this.rightView = rightView;
    this.tvThirdTitle = tvThirdTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThirdPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThirdPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still uses the parent for layout params; attaching happens
    // below, only when asked.
    View root = inflater.inflate(R.layout.layout_third_part, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThirdPartBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.left;
      View leftView = rootView.findViewById(id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.ll_facebook_login;
      LinearLayout facebookLogin = rootView.findViewById(id);
      if (facebookLogin == null) {
        break missingId;
      }

      id = R.id.ll_google_login;
      LinearLayout googleLogin = rootView.findViewById(id);
      if (googleLogin == null) {
        break missingId;
      }

      id = R.id.ll_third_account;
      LinearLayout thirdAccount = rootView.findViewById(id);
      if (thirdAccount == null) {
        break missingId;
      }

      id = R.id.ll_wechat_login;
      LinearLayout wechatLogin = rootView.findViewById(id);
      if (wechatLogin == null) {
        break missingId;
      }

      id = R.id.right;
      View rightView = rootView.findViewById(id);
      if (rightView == null) {
        break missingId;
      }

      id = R.id.tv_third_title;
      TextView tvThirdTitle = rootView.findViewById(id);
      if (tvThirdTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the root cast throws if the layout root
      // is not a LinearLayout.
      return new LayoutThirdPartBinding((LinearLayout) rootView, leftView, facebookLogin,
          googleLogin, thirdAccount, wechatLogin, rightView, tvThirdTitle);
    }
    // id still holds the last id tried, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
