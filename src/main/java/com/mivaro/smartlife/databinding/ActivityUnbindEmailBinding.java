/*
 * Binds the unbind-email layout, rooted in a LinearLayout, to four views: a TextView used as
 * btnUnbind, a PromptEditLayout, a CommonTitleView and a TextView for tvCurrent. inflate produces
 * the root and passes it to bind, which checks the ids in a fixed order. bind throws a
 * NullPointerException naming the first absent id, so a binding is never built with a null field.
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

public final class ActivityUnbindEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView, not a Button; any TextView subclass under btn_unbind passes the cast in bind.
   */
  @NonNull
  public final TextView btnUnbind;

  /**
   * The view under prompt_password must be a PromptEditLayout or a subclass of it, or the cast in
   * bind throws ClassCastException.
   */
  @NonNull
  public final PromptEditLayout promptPassword;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final TextView tvCurrent;

  private ActivityUnbindEmailBinding(@NonNull LinearLayout rootView, @NonNull TextView btnUnbind,
      @NonNull PromptEditLayout promptPassword, @NonNull CommonTitleView titleView,
      @NonNull TextView tvCurrent) {
    this.rootView = rootView;
    this.btnUnbind = btnUnbind;
    this.promptPassword = promptPassword;
    this.titleView = titleView;
    this.tvCurrent = tvCurrent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnbindEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnbindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the inflater returns the inflated root and not the parent; that root is
    // what bind receives.
    View root = inflater.inflate(R.layout.activity_unbind_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnbindEmailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error below reports.
    int id;
    // Example: with prompt_password absent, btn_unbind resolves, then the second lookup returns
    // null, id equals R.id.prompt_password, and the error names prompt_password.
    missingId: {
      id = R.id.btn_unbind;
      TextView btnUnbind = (TextView) rootView.findViewById(id);
      if (btnUnbind == null) {
        break missingId;
      }

      id = R.id.prompt_password;
      PromptEditLayout promptPassword = (PromptEditLayout) rootView.findViewById(id);
      if (promptPassword == null) {
        break missingId;
      }

      id = R.id.titleView;
      CommonTitleView titleView = (CommonTitleView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView tvCurrent = (TextView) rootView.findViewById(id);
      if (tvCurrent == null) {
        break missingId;
      }

      // The root cast needs rootView itself to be a LinearLayout; the child lookups do not check
      // this.
      return new ActivityUnbindEmailBinding((LinearLayout) rootView, btnUnbind, promptPassword,
          titleView, tvCurrent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
