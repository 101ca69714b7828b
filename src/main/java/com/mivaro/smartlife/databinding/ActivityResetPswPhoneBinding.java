/*
 * Wraps the reset-password-by-phone layout in typed, final view fields. inflate builds the view
 * tree from the layout resource and passes its root to bind, which finds each required child by ID
 * and hands them all to the private constructor. getRoot and llContainer return the same
 * LinearLayout, the inflated root, so no separate container view is searched for.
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

public final class ActivityResetPswPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCountry;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final PromptEditLayout promptCode;

  @NonNull
  public final PromptEditLayout promptPhone;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final TextView tvCountryName;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvUseEmail;

  private ActivityResetPswPhoneBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llCountry,
      @NonNull LinearLayout llContainer, @NonNull PromptEditLayout promptCode,
      @NonNull PromptEditLayout promptPhone, @NonNull CommonTitleView titleView,
      @NonNull TextView tvCountryName, @NonNull TextView tvNext, @NonNull TextView tvUseEmail) {
    this.rootView = rootView;
    this.llCountry = llCountry;
    this.llContainer = llContainer;
    this.promptCode = promptCode;
    this.promptPhone = promptPhone;
    this.titleView = titleView;
    this.tvCountryName = tvCountryName;
    this.tvNext = tvNext;
    this.tvUseEmail = tvUseEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPswPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPswPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here so the inflater never attaches; parent only shapes the root's
    // layout params. Attaching happens on the next line, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_reset_psw_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPswPhoneBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its resource ID in id before the lookup, so breaking out of this block
    // leaves id naming the first view that was not found; later lookups are skipped.
    missingId: {
      id = R.id.ll_country;
      LinearLayout llCountry = rootView.findViewById(id);
      if (llCountry == null) {
        break missingId;
      }

      // This cast runs only after ll_country is found and throws ClassCastException unless the
      // root is a LinearLayout; that root is reused for llContainer.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.prompt_code;
      PromptEditLayout promptCode = rootView.findViewById(id);
      if (promptCode == null) {
        break missingId;
      }

      id = R.id.prompt_phone;
      PromptEditLayout promptPhone = rootView.findViewById(id);
      if (promptPhone == null) {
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

      id = R.id.tv_next;
      TextView tvNext = rootView.findViewById(id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_use_email;
      TextView tvUseEmail = rootView.findViewById(id);
      if (tvUseEmail == null) {
        break missingId;
      }

      // root is passed twice, filling both rootView and llContainer.
      return new ActivityResetPswPhoneBinding(root, llCountry, root, promptCode, promptPhone,
          titleView, tvCountryName, tvNext, tvUseEmail);
    }
    // Example: if tv_next is absent, id still holds R.id.tv_next, so the message ends with the
    // resource name of that ID in package:id/tv_next form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
