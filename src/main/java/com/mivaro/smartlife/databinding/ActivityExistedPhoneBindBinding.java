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
import com.mivaro.smartlife.widget.PromptEditLayout;

/**
 * Holds typed references to the views of the activity_existed_phone_bind layout; every field is
 * looked up once in bind and never reassigned.
 */
public final class ActivityExistedPhoneBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout countryLayout;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final PromptEditLayout codePrompt;

  @NonNull
  public final PromptEditLayout phonePrompt;

  @NonNull
  public final TextView countryNameText;

  @NonNull
  public final TextView accountPwdLoginText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View statusBarView;

  /**
   * Private so instances only come from bind, which checks that every view exists before calling
   * this.
   */
  private ActivityExistedPhoneBindBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView backImage, @NonNull LinearLayout countryLayout,
      @NonNull LinearLayout containerLayout, @NonNull PromptEditLayout codePrompt,
      @NonNull PromptEditLayout phonePrompt, @NonNull TextView countryNameText,
      @NonNull TextView accountPwdLoginText, @NonNull TextView confirmText,
      @NonNull TextView titleText, @NonNull View statusBarView) {
    this.rootLayout = rootLayout;
    this.backImage = backImage;
    this.countryLayout = countryLayout;
    this.containerLayout = containerLayout;
    this.codePrompt = codePrompt;
    this.phonePrompt = phonePrompt;
    this.countryNameText = countryNameText;
    this.accountPwdLoginText = accountPwdLoginText;
    this.confirmText = confirmText;
    this.titleText = titleText;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityExistedPhoneBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached so bind sees a standalone tree; when attachToParent is
   * true, parent must be non-null or addView throws a NullPointerException.
   */
  @NonNull
  public static ActivityExistedPhoneBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_existed_phone_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExistedPhoneBindBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up, so the code after the block can name whichever
    // lookup failed.
    int id;
    // Each lookup breaks out of this block on null; falling past its end means one required view
    // is absent.
    missingId: {
      id = R.id.img_back;
      ImageView backImage = rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.ll_country;
      LinearLayout countryLayout = rootView.findViewById(id);
      if (countryLayout == null) {
        break missingId;
      }

      // The root itself is reused as containerLayout, so binding a view that is not a LinearLayout
      // fails here with a ClassCastException rather than the missing-view error.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.prompt_code;
      PromptEditLayout codePrompt = rootView.findViewById(id);
      if (codePrompt == null) {
        break missingId;
      }

      id = R.id.prompt_phone;
      PromptEditLayout phonePrompt = rootView.findViewById(id);
      if (phonePrompt == null) {
        break missingId;
      }

      id = R.id.tv_country_name;
      TextView countryNameText = rootView.findViewById(id);
      if (countryNameText == null) {
        break missingId;
      }

      id = R.id.tv_fragment_phone_login_account_pwd_login;
      TextView accountPwdLoginText = rootView.findViewById(id);
      if (accountPwdLoginText == null) {
        break missingId;
      }

      id = R.id.tv_fragment_phone_login_confirm;
      TextView confirmText = rootView.findViewById(id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      return new ActivityExistedPhoneBindBinding((LinearLayout) rootView, backImage, countryLayout,
          containerLayout, codePrompt, phonePrompt, countryNameText, accountPwdLoginText,
          confirmText, titleText, statusBarView);
    }
    // Only reached after a break, so id is the first view ID not found in the tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
