/*
 * Holds the email password-reset layout's LinearLayout root, two PromptEditLayout fields, a
 * CommonTitleView, two TextViews and contentLayout, which is the root itself. bind first casts the
 * root, then looks up the five children by id, and either returns the binding or throws a
 * NullPointerException naming the first id not found.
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
 * 重置密码
 */
public final class ActivityResetPswEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Always the same object as rootView, since bind assigns it the cast root instead of looking it
   * up.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final PromptEditLayout promptCode;

  @NonNull
  public final PromptEditLayout promptEmail;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvUsePhone;

  private ActivityResetPswEmailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull PromptEditLayout promptCode,
      @NonNull PromptEditLayout promptEmail, @NonNull CommonTitleView titleView,
      @NonNull TextView tvNext, @NonNull TextView tvUsePhone) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.promptCode = promptCode;
    this.promptEmail = promptEmail;
    this.titleView = titleView;
    this.tvNext = tvNext;
    this.tvUsePhone = tvUsePhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPswEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters during inflation even when attachToParent is false; the view
   * is added to it only when attachToParent is true.
   */
  @NonNull
  public static ActivityResetPswEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reset_psw_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPswEmailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // For example, if tv_next and tv_use_phone are both missing, the first three lookups pass and
    // only tv_next is reported.
    missingId: {
      // Runs before any lookup and sets no id, so a root that is not a LinearLayout throws
      // ClassCastException before any child is searched.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.prompt_code;
      PromptEditLayout promptCode = rootView.findViewById(id);
      if (promptCode == null) {
        break missingId;
      }

      id = R.id.prompt_email;
      PromptEditLayout promptEmail = rootView.findViewById(id);
      if (promptEmail == null) {
        break missingId;
      }

      id = R.id.titleView;
      CommonTitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_use_phone;
      TextView tvUsePhone = rootView.findViewById(id);
      if (tvUsePhone == null) {
        break missingId;
      }

      // rootView and contentLayout receive the same LinearLayout.
      return new ActivityResetPswEmailBinding((LinearLayout) rootView, contentLayout, promptCode,
          promptEmail, titleView, tvNext, tvUsePhone);
    }
    // id here always names the lookup that broke the block, since the contentLayout cast never
    // assigns it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
