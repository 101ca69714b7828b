/*
 * Gives typed access to the views of the third-party binding layout: a title view and five text
 * views. inflate builds the tree and passes it to bind, which finds six children by id. bind
 * builds an instance only when all six exist, and otherwise throws an exception naming the missing
 * id. The root is a ConstraintLayout, so getRoot returns that type.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;

public final class ActivityBindThirdPartyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bindHelpText;

  @NonNull
  public final TextView bindTipText;

  @NonNull
  public final TextView tvCreateNewAccount;

  @NonNull
  public final TextView tvExistedAccount;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final CommonTitleView titleView;

  /**
   * Parameters are positional, and titleView comes second here even though its field is declared
   * last. bind passes the arguments in this parameter order, so adding a view means changing the
   * signature, the assignments and the call in bind together.
   */
  private ActivityBindThirdPartyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleView titleView, @NonNull TextView bindHelpText,
      @NonNull TextView bindTipText, @NonNull TextView tvCreateNewAccount,
      @NonNull TextView tvExistedAccount, @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.bindHelpText = bindHelpText;
    this.bindTipText = bindTipText;
    this.tvCreateNewAccount = tvCreateNewAccount;
    this.tvExistedAccount = tvExistedAccount;
    this.tvSkip = tvSkip;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindThirdPartyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, which leaves placing getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindThirdPartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bind_third_party, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindThirdPartyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The checks run in this order, titleView first and then the tv_ ids, and that order decides
      // which id is named when more than one is missing.
      id = R.id.titleView;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // Some field names differ from their ids: bindHelpText comes from tv_bind_help and
      // bindTipText from tv_bind_tip.
      id = R.id.tv_bind_help;
      TextView bindHelpText = rootView.findViewById(id);
      if (bindHelpText == null) {
        break missingId;
      }

      id = R.id.tv_bind_tip;
      TextView bindTipText = rootView.findViewById(id);
      if (bindTipText == null) {
        break missingId;
      }

      id = R.id.tv_create_new_account;
      TextView tvCreateNewAccount = rootView.findViewById(id);
      if (tvCreateNewAccount == null) {
        break missingId;
      }

      id = R.id.tv_existed_account;
      TextView tvExistedAccount = rootView.findViewById(id);
      if (tvExistedAccount == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = rootView.findViewById(id);
      if (tvSkip == null) {
        break missingId;
      }

      // If the layout root is not a ConstraintLayout, this cast throws ClassCastException.
      return new ActivityBindThirdPartyBinding((ConstraintLayout) rootView, titleView,
          bindHelpText, bindTipText, tvCreateNewAccount, tvExistedAccount, tvSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
