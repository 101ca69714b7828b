/*
 * Binds layout_third_part: a LinearLayout root, two plain Views, four LinearLayouts and a
 * TextView. Both inflate overloads build the tree and pass it to bind(), which resolves all seven
 * children in alphabetical order of id and builds the binding only when each is found, otherwise
 * throwing a NullPointerException with the name of the first missing id.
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

/**
 * Binding for layout_third_part; the left, right and ll_third_account ids are bound under other
 * names, the three sign-in buttons under their ids' names as the screens read them.
 */
public final class LayoutThirdPartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Plain View bound from the id left; rightView below comes from the id right.
   */
  @NonNull
  public final View leftView;

  @NonNull
  public final LinearLayout llFacebookLogin;

  @NonNull
  public final LinearLayout llGoogleLogin;

  @NonNull
  public final LinearLayout thirdAccount;

  @NonNull
  public final LinearLayout llWechatLogin;

  @NonNull
  public final View rightView;

  @NonNull
  public final TextView tvThirdTitle;

  /**
   * Private, so bind() is the only caller, and it supplies every argument after finding it, in the
   * same order as the lookups.
   */
  private LayoutThirdPartBinding(@NonNull LinearLayout rootView, @NonNull View leftView,
      @NonNull LinearLayout llFacebookLogin, @NonNull LinearLayout llGoogleLogin,
      @NonNull LinearLayout thirdAccount, @NonNull LinearLayout llWechatLogin,
      @NonNull View rightView, @NonNull TextView tvThirdTitle) {
    this.rootView = rootView;
    this.leftView = leftView;
    this.llFacebookLogin = llFacebookLogin;
    this.llGoogleLogin = llGoogleLogin;
    this.thirdAccount = thirdAccount;
    this.llWechatLogin = llWechatLogin;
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
    // Attach is forced off so parent only lends its layout params; the view is attached below when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_third_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThirdPartBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // A null rootView is not checked and fails at this first findViewById with a
      // NullPointerException that carries no id.
      id = R.id.left;
      View leftView = rootView.findViewById(id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.ll_facebook_login;
      LinearLayout llFacebookLogin = rootView.findViewById(id);
      if (llFacebookLogin == null) {
        break missingId;
      }

      id = R.id.ll_google_login;
      LinearLayout llGoogleLogin = rootView.findViewById(id);
      if (llGoogleLogin == null) {
        break missingId;
      }

      id = R.id.ll_third_account;
      // The id ll_third_account lands in the field thirdAccount; a view there that is not a
      // LinearLayout throws ClassCastException at this assignment.
      LinearLayout thirdAccount = rootView.findViewById(id);
      if (thirdAccount == null) {
        break missingId;
      }

      id = R.id.ll_wechat_login;
      LinearLayout llWechatLogin = rootView.findViewById(id);
      if (llWechatLogin == null) {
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

      // The root cast follows all seven lookups; a root of another class throws ClassCastException
      // here.
      return new LayoutThirdPartBinding((LinearLayout) rootView, leftView, llFacebookLogin,
          llGoogleLogin, thirdAccount, llWechatLogin, rightView, tvThirdTitle);
    }
    // With ll_google_login absent, the lookups stop at the third id and the message names it in
    // the form package:id/ll_google_login.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
