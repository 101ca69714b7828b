/*
 * Binds the activity_phone_register_bind layout to typed fields for its next button, country row,
 * phone and code inputs, title view and country name text. inflate builds the tree and hands it to
 * bind. bind looks up all six views by ID in order and builds the object only if every one is
 * found; otherwise it throws a NullPointerException naming the first missing ID. The fields are
 * final and the constructor is private, so bind is the only path to an instance.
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

public final class ActivityPhoneRegisterBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final LinearLayout llCountry;

  @NonNull
  public final PromptEditLayout promptCode;

  @NonNull
  public final PromptEditLayout promptPhone;

  @NonNull
  public final CommonTitleView titleView;

  @NonNull
  public final TextView tvCountryName;

  private ActivityPhoneRegisterBindBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnNext, @NonNull LinearLayout llCountry,
      @NonNull PromptEditLayout promptCode, @NonNull PromptEditLayout promptPhone,
      @NonNull CommonTitleView titleView, @NonNull TextView tvCountryName) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.llCountry = llCountry;
    this.promptCode = promptCode;
    this.promptPhone = promptPhone;
    this.titleView = titleView;
    this.tvCountryName = tvCountryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneRegisterBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneRegisterBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root. Attaching happens
    // below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_phone_register_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneRegisterBindBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A null lookup breaks out with id left at the failing ID. For example, a layout that has
    // btn_next and ll_country but lacks prompt_code reports prompt_code. The return inside runs
    // only when all six views are found.
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ll_country;
      LinearLayout llCountry = rootView.findViewById(id);
      if (llCountry == null) {
        break missingId;
      }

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

      // The cast requires the bound view to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new ActivityPhoneRegisterBindBinding((LinearLayout) rootView, btnNext, llCountry,
          promptCode, promptPhone, titleView, tvCountryName);
    }
    // Turns the failing ID into its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
