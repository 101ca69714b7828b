/*
 * Binds the unbind-phone layout, rooted in a LinearLayout, to seven typed views, among them
 * btnBind, etContent, ivDelete and a PromptEditLayout held as promptCode. Both inflate overloads
 * end in bind. bind resolves the ids in the order btn_bind, et_content, iv_delete, prompt_code,
 * titleView, tv_country_code and tv_current, and breaks out at the first one it cannot find. Only
 * when all seven resolve does it build the binding, so every field is non-null afterwards.
 */
package com.mivaro.smartlife.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivaro.smartlife.R;
import com.mivaro.smartlife.widget.CommonTitleView;
import com.mivaro.smartlife.widget.PromptEditLayout;

public final class ActivityUnbindPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a TextView, so the view under btn_bind may be any TextView subclass.
   */
  @NonNull
  public final TextView btnBind;

  /**
   * Declared as a TextView, so an editable subclass placed under et_content is accepted, but
   * callers see only the TextView API unless they cast it.
   */
  @NonNull
  public final TextView etContent;

  @NonNull
  public final ImageView ivDelete;

  /**
   * Must be a PromptEditLayout, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final PromptEditLayout promptCode;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvCurrent;

  private ActivityUnbindPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBind,
      @NonNull TextView etContent, @NonNull ImageView ivDelete,
      @NonNull PromptEditLayout promptCode, @NonNull CommonTitleView titleView,
      @NonNull TextView tvCountryCode, @NonNull TextView tvCurrent) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.etContent = etContent;
    this.ivDelete = ivDelete;
    this.promptCode = promptCode;
    this.titleView = titleView;
    this.tvCountryCode = tvCountryCode;
    this.tvCurrent = tvCurrent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnbindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnbindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the root comes back unattached. The addView below is the only attach
    // step, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_unbind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnbindPhoneBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error below reports.
    int id;
    // Example: if both tv_country_code and tv_current are absent, the first six lookups run, the
    // sixth returns null, and the error names tv_country_code, because id is not updated after the
    // break.
    missingId: {
      id = R.id.btn_bind;
      TextView btnBind = (TextView) rootView.findViewById(id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.et_content;
      TextView etContent = (TextView) rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.prompt_code;
      PromptEditLayout promptCode = (PromptEditLayout) rootView.findViewById(id);
      if (promptCode == null) {
        break missingId;
      }

      id = R.id.titleView;
      CommonTitleView titleView = (CommonTitleView) rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView tvCountryCode = (TextView) rootView.findViewById(id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_current;
      TextView tvCurrent = (TextView) rootView.findViewById(id);
      if (tvCurrent == null) {
        break missingId;
      }

      // All seven children were found; the cast still requires the root to be a LinearLayout.
      return new ActivityUnbindPhoneBinding((LinearLayout) rootView, btnBind, etContent, ivDelete,
          promptCode, titleView, tvCountryCode, tvCurrent);
    }
    // The resource name is read from the root's Resources, so the id must exist in those resources
    // for the name to resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
